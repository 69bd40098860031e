/*
 * Binds one file item of a list: a SquareFrameLayout root holding a container, a thumbnail and a
 * checked icon. inflate creates the item without attaching it, adds it to parent if asked, and
 * hands the new root to bind. bind finds the three children by id and wraps them together with the
 * root.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.helperviews.SquareFrameLayout;

public final class ListItemContentStudioFileBinding implements ViewBinding {
  @NonNull
  public final SquareFrameLayout rootView;

  @NonNull
  public final ImageView checkedIconCSF;

  @NonNull
  public final ConstraintLayout containerCSF;

  @NonNull
  public final ImageView thumbnailCSF;

  public ListItemContentStudioFileBinding(@NonNull SquareFrameLayout rootView,
      @NonNull ImageView checkedIconCSF, @NonNull ConstraintLayout containerCSF,
      @NonNull ImageView thumbnailCSF) {
    this.rootView = rootView;
    this.checkedIconCSF = checkedIconCSF;
    this.containerCSF = containerCSF;
    this.thumbnailCSF = thumbnailCSF;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContentStudioFileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout params, and
    // attachment is decided below by attachToParent.
    View root = inflater.inflate(R.layout.list_item_content_studio_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not parent, so the lookups search the new item's own
    // subtree.
    return bind(root);
  }

  @NonNull
  public static ListItemContentStudioFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkedIcon_CSF;
      ImageView checkedIconCSF = ViewBindings.findChildViewById(rootView, id);
      if (checkedIconCSF == null) {
        break missingId;
      }

      id = R.id.container_CSF;
      ConstraintLayout containerCSF = ViewBindings.findChildViewById(rootView, id);
      if (containerCSF == null) {
        break missingId;
      }

      id = R.id.thumbnail_CSF;
      ImageView thumbnailCSF = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCSF == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root that is not a
      // SquareFrameLayout throws ClassCastException rather than the missing-view error.
      return new ListItemContentStudioFileBinding((SquareFrameLayout) rootView, checkedIconCSF,
          containerCSF, thumbnailCSF);
    }
    // id holds whichever lookup failed first, in the order checked icon, container, thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
