/*
 * Gives typed access to the labeled logo cell layout, whose root is a LinearLayout holding two
 * text views, a progress bar and two images. inflate builds the tree without attaching it during
 * inflation, adds it to parent on request, then calls bind. bind looks up the five children in
 * turn and throws at the first one that is missing.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;

public final class ViewCellLogoLabeledBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView logoEmptyText;

  @NonNull
  public final TextView logoErrorText;

  @NonNull
  public final ProgressBar logoProgress;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ImageView optionalRightImage;

  /**
   * Same object as rootView; bind fills it by casting the view it receives instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Stores the views unchecked; bind calls this only once every lookup has returned a view.
   */
  public ViewCellLogoLabeledBinding(@NonNull LinearLayout rootView,
      @NonNull TextView logoEmptyText, @NonNull TextView logoErrorText,
      @NonNull ProgressBar logoProgress, @NonNull ImageView logoView,
      @NonNull ImageView optionalRightImage, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.logoEmptyText = logoEmptyText;
    this.logoErrorText = logoErrorText;
    this.logoProgress = logoProgress;
    this.logoView = logoView;
    this.optionalRightImage = optionalRightImage;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCellLogoLabeledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, which bind needs; attachToParent true
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_cell_logo_labeled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCellLogoLabeledBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Breaking out leaves id on the view that was not found. If logoProgress is missing, the third
    // lookup exits and logoView and optionalRightImage are never searched.
    missingId: {
      id = R.id.logoEmptyText;
      TextView logoEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (logoEmptyText == null) {
        break missingId;
      }

      id = R.id.logoErrorText;
      TextView logoErrorText = ViewBindings.findChildViewById(rootView, id);
      if (logoErrorText == null) {
        break missingId;
      }

      id = R.id.logoProgress;
      ProgressBar logoProgress = ViewBindings.findChildViewById(rootView, id);
      if (logoProgress == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.optionalRightImage;
      ImageView optionalRightImage = ViewBindings.findChildViewById(rootView, id);
      if (optionalRightImage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all five lookups
      // have succeeded.
      LinearLayout root = (LinearLayout) rootView;

      return new ViewCellLogoLabeledBinding((LinearLayout) rootView, logoEmptyText, logoErrorText,
          logoProgress, logoView, optionalRightImage, root);
    }
    // Only the first missing view in lookup order appears in the message, as a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
