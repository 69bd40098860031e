/*
 * Gives typed access to the video options toolbar's three icons (alt, background colour, link)
 * under a ConstraintLayout root. inflate creates R.layout.view_editor_video_options_toolbar, adds
 * it to a parent if asked, and passes the result to bind. bind resolves each id in order and
 * builds the binding, or throws a NullPointerException naming the first id not found.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;

public final class ViewEditorVideoOptionsToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView altEVOT;

  @NonNull
  public final ImageView backgroundColorEVOT;

  @NonNull
  public final ImageView linkEVOT;

  /**
   * Stores the views without checks. bind is what guarantees they are present.
   */
  public ViewEditorVideoOptionsToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView altEVOT, @NonNull ImageView backgroundColorEVOT,
      @NonNull ImageView linkEVOT) {
    this.rootView = rootView;
    this.altEVOT = altEVOT;
    this.backgroundColorEVOT = backgroundColorEVOT;
    this.linkEVOT = linkEVOT;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent only provides layout parameters during inflation. The view is added afterwards when
   * attachToParent is true, which requires parent to be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ViewEditorVideoOptionsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_editor_video_options_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run alt, background colour, link. The first null result breaks out of the block with
   * id pointing at that view, and later ids are not checked.
   */
  @NonNull
  public static ViewEditorVideoOptionsToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.altEVOT;
      ImageView altEVOT = ViewBindings.findChildViewById(rootView, id);
      if (altEVOT == null) {
        break missingId;
      }

      id = R.id.backgroundColorEVOT;
      ImageView backgroundColorEVOT = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorEVOT == null) {
        break missingId;
      }

      id = R.id.linkEVOT;
      ImageView linkEVOT = ViewBindings.findChildViewById(rootView, id);
      if (linkEVOT == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ViewEditorVideoOptionsToolbarBinding((ConstraintLayout) rootView, altEVOT,
          backgroundColorEVOT, linkEVOT);
    }
    // Converts the failed id to its package:id/entry name. A missing alt icon, for example, yields
    // a message ending in id/altEVOT.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
