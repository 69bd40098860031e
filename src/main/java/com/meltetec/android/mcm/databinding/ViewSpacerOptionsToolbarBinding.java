/*
 * Binds a ConstraintLayout-rooted toolbar layout with two ImageViews, colorSTOV and
 * spacerHeightSTOV. inflate creates the layout without attaching it, optionally adds it to parent,
 * and binds the new root, so getRoot returns the inflated layout itself rather than parent.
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

public final class ViewSpacerOptionsToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorSTOV;

  @NonNull
  public final ImageView spacerHeightSTOV;

  public ViewSpacerOptionsToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorSTOV, @NonNull ImageView spacerHeightSTOV) {
    this.rootView = rootView;
    this.colorSTOV = colorSTOV;
    this.spacerHeightSTOV = spacerHeightSTOV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpacerOptionsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent. The attach decision is left to attachToParent.
    View root = inflater.inflate(R.layout.view_spacer_options_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpacerOptionsToolbarBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The order sets the reported id: if both image views are missing, the error names colorSTOV.
    missingId: {
      id = R.id.colorSTOV;
      ImageView colorSTOV = ViewBindings.findChildViewById(rootView, id);
      if (colorSTOV == null) {
        break missingId;
      }

      id = R.id.spacerHeightSTOV;
      ImageView spacerHeightSTOV = ViewBindings.findChildViewById(rootView, id);
      if (spacerHeightSTOV == null) {
        break missingId;
      }

      // The cast assumes rootView is a ConstraintLayout. It runs only after both lookups succeed,
      // so a missing child is reported before any cast failure.
      return new ViewSpacerOptionsToolbarBinding((ConstraintLayout) rootView, colorSTOV,
          spacerHeightSTOV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
