/*
 * Binds the contact header list item layout to typed fields for its ConstraintLayout root and
 * fourteen views found beneath it, with headerLayout naming the root a second time. Callers either
 * call inflate, which builds the view tree and hands it to bind, or pass an already inflated view
 * straight to bind. bind looks up each required child by id in a fixed order and constructs the
 * binding only when every lookup succeeds. Otherwise it throws with the resource name of the first
 * id it could not find, so a binding is never returned with a view left empty.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.cells.basiccells.LabeledIconCell;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge;

public final class ListItemContactHeaderBinding implements ViewBinding {
  /**
   * The inflated layout's top view, returned by getRoot and also stored as headerLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MCMessagingBadge VIPBadge;

  /**
   * Barrier is a ConstraintLayout helper that positions itself from the views it references rather
   * than drawing anything; it is bound here like the other children.
   */
  @NonNull
  public final Barrier actionsBarrier;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final Barrier badgesBarrier;

  @NonNull
  public final DividerView bottomDivider;

  @NonNull
  public final LabeledIconCell callAction;

  @NonNull
  public final LabeledIconCell emailAction;

  /**
   * Same object as rootView; bind assigns the cast root here instead of searching for it by id.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LabeledIconCell inboxAction;

  @NonNull
  public final LabeledIconCell noteAction;

  @NonNull
  public final LinearLayout noteSingleAction;

  @NonNull
  public final TextView sourceTextView;

  @NonNull
  public final MCMessagingBadge statusBadge;

  @NonNull
  public final LabeledIconCell textAction;

  @NonNull
  public final TextView titleTextView;

  /**
   * Stores the given views as they are, without checking them; bind is the path that confirms each
   * one exists before calling this.
   */
  public ListItemContactHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MCMessagingBadge VIPBadge, @NonNull Barrier actionsBarrier,
      @NonNull ImageView backgroundImage, @NonNull Barrier badgesBarrier,
      @NonNull DividerView bottomDivider, @NonNull LabeledIconCell callAction,
      @NonNull LabeledIconCell emailAction, @NonNull ConstraintLayout headerLayout,
      @NonNull LabeledIconCell inboxAction, @NonNull LabeledIconCell noteAction,
      @NonNull LinearLayout noteSingleAction, @NonNull TextView sourceTextView,
      @NonNull MCMessagingBadge statusBadge, @NonNull LabeledIconCell textAction,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.VIPBadge = VIPBadge;
    this.actionsBarrier = actionsBarrier;
    this.backgroundImage = backgroundImage;
    this.badgesBarrier = badgesBarrier;
    this.bottomDivider = bottomDivider;
    this.callAction = callAction;
    this.emailAction = emailAction;
    this.headerLayout = headerLayout;
    this.inboxAction = inboxAction;
    this.noteAction = noteAction;
    this.noteSingleAction = noteSingleAction;
    this.sourceTextView = sourceTextView;
    this.statusBadge = statusBadge;
    this.textAction = textAction;
    this.titleTextView = titleTextView;
  }

  /**
   * Satisfies ViewBinding and narrows the return type to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout parameters, then adds
   * the view itself when asked; passing true with a null parent fails at parent.addView.
   */
  @NonNull
  public static ListItemContactHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_contact_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order written below, so the exception names the first one absent:
   * if callAction and titleTextView were both missing, the message names callAction. A root that
   * is not a ConstraintLayout throws ClassCastException at the casts.
   */
  @NonNull
  public static ListItemContactHeaderBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // Each break leaves this labeled block past the return and lands on the throw below, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.VIPBadge;
      MCMessagingBadge VIPBadge = ViewBindings.findChildViewById(rootView, id);
      if (VIPBadge == null) {
        break missingId;
      }

      id = R.id.actionsBarrier;
      Barrier actionsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (actionsBarrier == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.badgesBarrier;
      Barrier badgesBarrier = ViewBindings.findChildViewById(rootView, id);
      if (badgesBarrier == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      DividerView bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.callAction;
      LabeledIconCell callAction = ViewBindings.findChildViewById(rootView, id);
      if (callAction == null) {
        break missingId;
      }

      id = R.id.emailAction;
      LabeledIconCell emailAction = ViewBindings.findChildViewById(rootView, id);
      if (emailAction == null) {
        break missingId;
      }

      // The root itself serves as headerLayout, because findChildViewById searches only beneath
      // the view it is given and would not find the root.
      ConstraintLayout headerLayout = (ConstraintLayout) rootView;

      id = R.id.inboxAction;
      LabeledIconCell inboxAction = ViewBindings.findChildViewById(rootView, id);
      if (inboxAction == null) {
        break missingId;
      }

      id = R.id.noteAction;
      LabeledIconCell noteAction = ViewBindings.findChildViewById(rootView, id);
      if (noteAction == null) {
        break missingId;
      }

      id = R.id.noteSingleAction;
      LinearLayout noteSingleAction = ViewBindings.findChildViewById(rootView, id);
      if (noteSingleAction == null) {
        break missingId;
      }

      id = R.id.sourceTextView;
      TextView sourceTextView = ViewBindings.findChildViewById(rootView, id);
      if (sourceTextView == null) {
        break missingId;
      }

      id = R.id.statusBadge;
      MCMessagingBadge statusBadge = ViewBindings.findChildViewById(rootView, id);
      if (statusBadge == null) {
        break missingId;
      }

      id = R.id.textAction;
      LabeledIconCell textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ListItemContactHeaderBinding((ConstraintLayout) rootView, VIPBadge, actionsBarrier,
          backgroundImage, badgesBarrier, bottomDivider, callAction, emailAction, headerLayout,
          inboxAction, noteAction, noteSingleAction, sourceTextView, statusBadge, textAction,
          titleTextView);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the
    // missing view by name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception needs no throws clause, and because it is thrown here no partly
    // filled binding ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
