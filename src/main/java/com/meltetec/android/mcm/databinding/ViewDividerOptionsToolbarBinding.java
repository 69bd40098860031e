/*
 * Binds the divider options toolbar, a ConstraintLayout root with six ImageView children. inflate
 * creates the tree without attaching it during inflation, adds it to parent on request, and then
 * calls bind. bind resolves the six images in declaration order and builds the binding only when
 * all are present; otherwise it throws, naming the first one missing.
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

public final class ViewDividerOptionsToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundColorDTOV;

  @NonNull
  public final ImageView colorDTOV;

  @NonNull
  public final ImageView dividerSizeDTOV;

  @NonNull
  public final ImageView lineStyleDTOV;

  @NonNull
  public final ImageView paddingAboveDTOV;

  @NonNull
  public final ImageView paddingBelowDTOV;

  /**
   * Stores the views without checks; the NonNull contract is met by bind, which calls this only
   * after every lookup succeeded.
   */
  public ViewDividerOptionsToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundColorDTOV, @NonNull ImageView colorDTOV,
      @NonNull ImageView dividerSizeDTOV, @NonNull ImageView lineStyleDTOV,
      @NonNull ImageView paddingAboveDTOV, @NonNull ImageView paddingBelowDTOV) {
    this.rootView = rootView;
    this.backgroundColorDTOV = backgroundColorDTOV;
    this.colorDTOV = colorDTOV;
    this.dividerSizeDTOV = dividerSizeDTOV;
    this.lineStyleDTOV = lineStyleDTOV;
    this.paddingAboveDTOV = paddingAboveDTOV;
    this.paddingBelowDTOV = paddingBelowDTOV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDividerOptionsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the layout root; attachToParent true then needs
    // a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.view_divider_options_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a failed lookup throws with the view possibly already
    // in parent.
    return bind(root);
  }

  @NonNull
  public static ViewDividerOptionsToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Each failed lookup breaks out with id still set. For example, if lineStyleDTOV is missing,
    // id holds R.id.lineStyleDTOV and the two padding images are never searched.
    missingId: {
      id = R.id.backgroundColorDTOV;
      ImageView backgroundColorDTOV = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorDTOV == null) {
        break missingId;
      }

      id = R.id.colorDTOV;
      ImageView colorDTOV = ViewBindings.findChildViewById(rootView, id);
      if (colorDTOV == null) {
        break missingId;
      }

      id = R.id.dividerSizeDTOV;
      ImageView dividerSizeDTOV = ViewBindings.findChildViewById(rootView, id);
      if (dividerSizeDTOV == null) {
        break missingId;
      }

      id = R.id.lineStyleDTOV;
      ImageView lineStyleDTOV = ViewBindings.findChildViewById(rootView, id);
      if (lineStyleDTOV == null) {
        break missingId;
      }

      id = R.id.paddingAboveDTOV;
      ImageView paddingAboveDTOV = ViewBindings.findChildViewById(rootView, id);
      if (paddingAboveDTOV == null) {
        break missingId;
      }

      id = R.id.paddingBelowDTOV;
      ImageView paddingBelowDTOV = ViewBindings.findChildViewById(rootView, id);
      if (paddingBelowDTOV == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all six images were found.
      return new ViewDividerOptionsToolbarBinding((ConstraintLayout) rootView, backgroundColorDTOV,
          colorDTOV, dividerSizeDTOV, lineStyleDTOV, paddingAboveDTOV, paddingBelowDTOV);
    }
    // Converts the failed id to its resource name so the exception message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
