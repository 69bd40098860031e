/*
 * Binds the import-history row layout. inflate creates the row and passes its root to bind. bind
 * resolves seven required child views by ID, reuses the root itself as importCell, and returns a
 * binding of final references. If any view cannot be found, bind throws a NullPointerException
 * naming the first missing ID in lookup order.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge;

public final class ViewImportHistoryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cellSubtitle;

  @NonNull
  public final TextView cellTitle;

  @NonNull
  public final TextView comment;

  @NonNull
  public final DividerView dividerView;

  /**
   * Points to the same ConstraintLayout as rootView, since bind fills both from the one root.
   */
  @NonNull
  public final ConstraintLayout importCell;

  @NonNull
  public final MCMessagingBadge messagingBadge;

  @NonNull
  public final ImageButton undoButton;

  @NonNull
  public final ImageView viewContactsButton;

  /**
   * Only assigns fields. It performs no lookup and no null check of its own.
   */
  public ViewImportHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cellSubtitle, @NonNull TextView cellTitle, @NonNull TextView comment,
      @NonNull DividerView dividerView, @NonNull ConstraintLayout importCell,
      @NonNull MCMessagingBadge messagingBadge, @NonNull ImageButton undoButton,
      @NonNull ImageView viewContactsButton) {
    this.rootView = rootView;
    this.cellSubtitle = cellSubtitle;
    this.cellTitle = cellTitle;
    this.comment = comment;
    this.dividerView = dividerView;
    this.importCell = importCell;
    this.messagingBadge = messagingBadge;
    this.undoButton = undoButton;
    this.viewContactsButton = viewContactsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImportHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters without receiving the row yet. Adding the row only when
    // attachToParent is true lets a caller, such as a list adapter, attach it later itself.
    View root = inflater.inflate(R.layout.view_import_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImportHistoryItemBinding bind(@NonNull View rootView) {
    // Keeps the most recently attempted ID, so the exception after the block names exactly the
    // view that was missing.
    int id;
    // Lookups run in this order and stop at the first null. For example, a layout lacking both
    // comment and undoButton reports only comment.
    missingId: {
      id = R.id.cellSubtitle;
      TextView cellSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cellSubtitle == null) {
        break missingId;
      }

      id = R.id.cellTitle;
      TextView cellTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellTitle == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.dividerView;
      DividerView dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root's own ID is invisible to findChildViewById, which looks only at descendants, so
      // importCell is the root cast directly. A root of any other type fails here with
      // ClassCastException.
      ConstraintLayout importCell = (ConstraintLayout) rootView;

      id = R.id.messagingBadge;
      MCMessagingBadge messagingBadge = ViewBindings.findChildViewById(rootView, id);
      if (messagingBadge == null) {
        break missingId;
      }

      id = R.id.undoButton;
      ImageButton undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      id = R.id.viewContactsButton;
      ImageView viewContactsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewContactsButton == null) {
        break missingId;
      }

      return new ViewImportHistoryItemBinding((ConstraintLayout) rootView, cellSubtitle, cellTitle,
          comment, dividerView, importCell, messagingBadge, undoButton, viewContactsButton);
    }
    // Converts the numeric ID left in id into its resource name, so the message identifies the
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
