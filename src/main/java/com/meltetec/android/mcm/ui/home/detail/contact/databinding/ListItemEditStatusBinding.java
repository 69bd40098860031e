/*
 * Binds the edit status list item, whose ConstraintLayout root holds a single ComposeView. bind
 * finds that ComposeView by id and wraps it together with the root, throwing with the id's name
 * when it is absent. inflate inflates the layout first and then delegates to bind.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.contact.R;

public final class ListItemEditStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Hosts Jetpack Compose content inside this View-based item; the binding only locates it and
   * sets no content.
   */
  @NonNull
  public final ComposeView editContactComposeView;

  public ListItemEditStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView editContactComposeView) {
    this.rootView = rootView;
    this.editContactComposeView = editContactComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEditStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here lets the parent shape the layout parameters without adding the
    // view twice when the flag below is true.
    View root = inflater.inflate(R.layout.list_item_edit_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEditStatusBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // The block has one lookup, so a break here can only mean editContactComposeView is missing.
    missingId: {
      id = R.id.editContactComposeView;
      ComposeView editContactComposeView = ViewBindings.findChildViewById(rootView, id);
      if (editContactComposeView == null) {
        break missingId;
      }

      // The root is cast only after the ComposeView is found, so a missing child is reported
      // before a wrong root type.
      return new ListItemEditStatusBinding((ConstraintLayout) rootView, editContactComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
