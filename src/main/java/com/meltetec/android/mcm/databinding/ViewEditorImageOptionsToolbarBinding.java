/*
 * Gives typed access to the image options toolbar: one EditorToggleImageView for alignment and
 * five ImageView actions under a ConstraintLayout root. inflate creates
 * R.layout.view_editor_image_options_toolbar, attaches it if asked, and returns what bind builds.
 * bind resolves each id in turn and constructs the binding, whose fields are final and never
 * change afterwards.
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
import com.meltetec.android.mcm.ui.neweditor.EditorToggleImageView;

public final class ViewEditorImageOptionsToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as EditorToggleImageView, so the view with this id must be of that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditorToggleImageView alignmentITOV;

  @NonNull
  public final ImageView altITOV;

  @NonNull
  public final ImageView backgroundColorITOV;

  @NonNull
  public final ImageView cornerRadiusITOV;

  @NonNull
  public final ImageView linkITOV;

  @NonNull
  public final ImageView replaceImageITOV;

  /**
   * Assigns the arguments unchecked. The non-null guarantees come from bind.
   */
  public ViewEditorImageOptionsToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditorToggleImageView alignmentITOV, @NonNull ImageView altITOV,
      @NonNull ImageView backgroundColorITOV, @NonNull ImageView cornerRadiusITOV,
      @NonNull ImageView linkITOV, @NonNull ImageView replaceImageITOV) {
    this.rootView = rootView;
    this.alignmentITOV = alignmentITOV;
    this.altITOV = altITOV;
    this.backgroundColorITOV = backgroundColorITOV;
    this.cornerRadiusITOV = cornerRadiusITOV;
    this.linkITOV = linkITOV;
    this.replaceImageITOV = replaceImageITOV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used for layout parameters during inflation, and the view is added to it only when
   * attachToParent is true. In that case parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ViewEditorImageOptionsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_editor_image_options_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves six ids in order: alignment, alt, background colour, corner radius, link, replace
   * image. The first null lookup breaks out with id still set to that id, so only that view is
   * named in the exception.
   */
  @NonNull
  public static ViewEditorImageOptionsToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.alignmentITOV;
      EditorToggleImageView alignmentITOV = ViewBindings.findChildViewById(rootView, id);
      if (alignmentITOV == null) {
        break missingId;
      }

      id = R.id.altITOV;
      ImageView altITOV = ViewBindings.findChildViewById(rootView, id);
      if (altITOV == null) {
        break missingId;
      }

      id = R.id.backgroundColorITOV;
      ImageView backgroundColorITOV = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorITOV == null) {
        break missingId;
      }

      id = R.id.cornerRadiusITOV;
      ImageView cornerRadiusITOV = ViewBindings.findChildViewById(rootView, id);
      if (cornerRadiusITOV == null) {
        break missingId;
      }

      id = R.id.linkITOV;
      ImageView linkITOV = ViewBindings.findChildViewById(rootView, id);
      if (linkITOV == null) {
        break missingId;
      }

      id = R.id.replaceImageITOV;
      ImageView replaceImageITOV = ViewBindings.findChildViewById(rootView, id);
      if (replaceImageITOV == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded. The root itself must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new ViewEditorImageOptionsToolbarBinding((ConstraintLayout) rootView, alignmentITOV,
          altITOV, backgroundColorITOV, cornerRadiusITOV, linkITOV, replaceImageITOV);
    }
    // getResourceName renders the failed id as package:id/entry for the NullPointerException text.
    // For example, a missing link icon gives a message ending in id/linkITOV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
