/*
 * Binds a modal layout built around a CircleLayout, with a header and description text, two
 * MCButtons and three images under a FrameLayout root. inflate accepts a parent marked nullable
 * and inflates detached. It adds the root to parent when attachToParent is set, then binds the new
 * root. bind walks eight ids in a fixed order and stops at the first one not found, reporting it
 * by name; otherwise it wraps all eight views together with the root.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.blobview.CircleLayout;
import com.meltetec.android.uicomponents.buttons.MCButton;

public final class ViewBlobModalBinding implements ViewBinding {
  /**
   * Stored with its FrameLayout type so that getRoot returns it without callers needing a cast.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView blobBottomImageBMF;

  @NonNull
  public final CircleLayout blobCircleBMF;

  @NonNull
  public final MCButton buttonBMF;

  @NonNull
  public final TextView descriptionBMF;

  @NonNull
  public final ImageView firstImageBMF;

  @NonNull
  public final TextView headerBMF;

  @NonNull
  public final ImageView secondImageBMF;

  @NonNull
  public final MCButton textButtonBMF;

  public ViewBlobModalBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView blobBottomImageBMF, @NonNull CircleLayout blobCircleBMF,
      @NonNull MCButton buttonBMF, @NonNull TextView descriptionBMF,
      @NonNull ImageView firstImageBMF, @NonNull TextView headerBMF,
      @NonNull ImageView secondImageBMF, @NonNull MCButton textButtonBMF) {
    this.rootView = rootView;
    this.blobBottomImageBMF = blobBottomImageBMF;
    this.blobCircleBMF = blobCircleBMF;
    this.buttonBMF = buttonBMF;
    this.descriptionBMF = descriptionBMF;
    this.firstImageBMF = firstImageBMF;
    this.headerBMF = headerBMF;
    this.secondImageBMF = secondImageBMF;
    this.textButtonBMF = textButtonBMF;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlobModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null, the inflater returns the root without parent-derived layout params.
    // When parent is given, its params are applied, but the view is still not attached.
    View root = inflater.inflate(R.layout.view_blob_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root, not parent, is what the eight lookups search under.
    return bind(root);
  }

  @NonNull
  public static ViewBlobModalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order is bottom image, circle, button, description, first image, header, second
      // image, text button; it fixes which id a failure reports.
      id = R.id.blobBottomImageBMF;
      ImageView blobBottomImageBMF = ViewBindings.findChildViewById(rootView, id);
      if (blobBottomImageBMF == null) {
        break missingId;
      }

      id = R.id.blobCircleBMF;
      CircleLayout blobCircleBMF = ViewBindings.findChildViewById(rootView, id);
      if (blobCircleBMF == null) {
        break missingId;
      }

      id = R.id.buttonBMF;
      MCButton buttonBMF = ViewBindings.findChildViewById(rootView, id);
      if (buttonBMF == null) {
        break missingId;
      }

      id = R.id.descriptionBMF;
      TextView descriptionBMF = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBMF == null) {
        break missingId;
      }

      id = R.id.firstImageBMF;
      ImageView firstImageBMF = ViewBindings.findChildViewById(rootView, id);
      if (firstImageBMF == null) {
        break missingId;
      }

      id = R.id.headerBMF;
      TextView headerBMF = ViewBindings.findChildViewById(rootView, id);
      if (headerBMF == null) {
        break missingId;
      }

      id = R.id.secondImageBMF;
      ImageView secondImageBMF = ViewBindings.findChildViewById(rootView, id);
      if (secondImageBMF == null) {
        break missingId;
      }

      id = R.id.textButtonBMF;
      MCButton textButtonBMF = ViewBindings.findChildViewById(rootView, id);
      if (textButtonBMF == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after every child is found, so a wrong root type fails
      // with ClassCastException instead of the missing-view message.
      return new ViewBlobModalBinding((FrameLayout) rootView, blobBottomImageBMF, blobCircleBMF,
          buttonBMF, descriptionBMF, firstImageBMF, headerBMF, secondImageBMF, textButtonBMF);
    }
    // id is the last value assigned before the break. For example, if the first five views are
    // present and headerBMF is absent, the message names headerBMF, and secondImageBMF and
    // textButtonBMF are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
