/*
 * Wraps the views of the fragment_inbox_attachments_bottomsheet layout in one object that holds
 * the root ConstraintLayout and five child views as final fields. A caller either uses inflate,
 * which builds the view tree and passes it to bind, or calls bind on a tree it already has. bind
 * looks up each child by id in a fixed order and either returns an instance with every field set
 * or throws, so a returned binding never holds a null view.
 */
package com.meltetec.android.mcm.ui.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.customview.ErrantStateView;
import com.meltetec.android.mcm.ui.inbox.R;

public final class FragmentInboxAttachmentsBottomsheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addAttachmentButton;

  @NonNull
  public final TextView attachmentsTitle;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ErrantStateView emptyStateView;

  @NonNull
  public final RecyclerView uploadsList;

  public FragmentInboxAttachmentsBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addAttachmentButton, @NonNull TextView attachmentsTitle,
      @NonNull Button doneButton, @NonNull ErrantStateView emptyStateView,
      @NonNull RecyclerView uploadsList) {
    this.rootView = rootView;
    this.addAttachmentButton = addAttachmentButton;
    this.attachmentsTitle = attachmentsTitle;
    this.doneButton = doneButton;
    this.emptyStateView = emptyStateView;
    this.uploadsList = uploadsList;
  }

  /**
   * Returns the same object bind received as its root, narrowed to ConstraintLayout from the View
   * type that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attaching, so parent only supplies layout params
   * and the view is then added by hand. When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static FragmentInboxAttachmentsBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inbox_attachments_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxAttachmentsBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so breaking out of the labelled block leaves id set
    // to the first missing view. If doneButton and uploadsList are both absent, only doneButton is
    // reported.
    missingId: {
      id = R.id.addAttachmentButton;
      ImageButton addAttachmentButton = ViewBindings.findChildViewById(rootView, id);
      if (addAttachmentButton == null) {
        break missingId;
      }

      id = R.id.attachmentsTitle;
      TextView attachmentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsTitle == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      ErrantStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.uploadsList;
      RecyclerView uploadsList = ViewBindings.findChildViewById(rootView, id);
      if (uploadsList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // five children were found.
      return new FragmentInboxAttachmentsBottomsheetBinding((ConstraintLayout) rootView,
          addAttachmentButton, attachmentsTitle, doneButton, emptyStateView, uploadsList);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
