/*
 * Binds the view tree of the feature_facebook_abstracted_ad_preview layout. inflate builds the
 * tree without attaching it, optionally adds it to the parent, then passes it to bind. bind looks
 * up nine required children by id and throws a NullPointerException naming the first id it cannot
 * find. The finished binding holds the FrameLayout root and four of those children; the rest are
 * only checked for presence.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;

public final class FeatureFacebookAbstractedAdPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout constraintRootADFP;

  @NonNull
  public final View overlayADFP;

  @NonNull
  public final ConstraintLayout previewErrorRootADFP;

  @NonNull
  public final View topLeftBlockADFP;

  public FeatureFacebookAbstractedAdPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintRootADFP, @NonNull TextView errorMessageADFP,
      @NonNull TextView errorTitleADFP, @NonNull View overlayADFP,
      @NonNull ConstraintLayout previewErrorRootADFP, @NonNull View topLeftBlockADFP,
      @NonNull View topMiddleBlock1ADFP, @NonNull View topMiddleBlock2ADFP,
      @NonNull View topRightBlockADFP) {
    this.rootView = rootView;
    this.constraintRootADFP = constraintRootADFP;
    this.overlayADFP = overlayADFP;
    this.previewErrorRootADFP = previewErrorRootADFP;
    this.topLeftBlockADFP = topLeftBlockADFP;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureFacebookAbstractedAdPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while the parent still supplies layout
    // parameters. A null parent is allowed only when attachToParent is false, because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.feature_facebook_abstracted_ad_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeatureFacebookAbstractedAdPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every null lookup breaks out of this block, and only full success reaches the return inside
    // it, so the lines after the block run solely for a missing view.
    missingId: {
      id = R.id.constraintRootADFP;
      // findChildViewById searches only the root's descendants and returns null if the root is not
      // a ViewGroup; in that case this first lookup fails and its id is reported.
      ConstraintLayout constraintRootADFP = ViewBindings.findChildViewById(rootView, id);
      if (constraintRootADFP == null) {
        break missingId;
      }

      id = R.id.errorMessageADFP;
      TextView errorMessageADFP = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageADFP == null) {
        break missingId;
      }

      id = R.id.errorTitleADFP;
      TextView errorTitleADFP = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleADFP == null) {
        break missingId;
      }

      id = R.id.overlayADFP;
      View overlayADFP = ViewBindings.findChildViewById(rootView, id);
      if (overlayADFP == null) {
        break missingId;
      }

      id = R.id.previewErrorRootADFP;
      ConstraintLayout previewErrorRootADFP = ViewBindings.findChildViewById(rootView, id);
      if (previewErrorRootADFP == null) {
        break missingId;
      }

      id = R.id.topLeftBlockADFP;
      View topLeftBlockADFP = ViewBindings.findChildViewById(rootView, id);
      if (topLeftBlockADFP == null) {
        break missingId;
      }

      id = R.id.topMiddleBlock1ADFP;
      View topMiddleBlock1ADFP = ViewBindings.findChildViewById(rootView, id);
      if (topMiddleBlock1ADFP == null) {
        break missingId;
      }

      id = R.id.topMiddleBlock2ADFP;
      View topMiddleBlock2ADFP = ViewBindings.findChildViewById(rootView, id);
      if (topMiddleBlock2ADFP == null) {
        break missingId;
      }

      id = R.id.topRightBlockADFP;
      View topRightBlockADFP = ViewBindings.findChildViewById(rootView, id);
      if (topRightBlockADFP == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all nine lookups succeed, so a root of another type
      // throws ClassCastException here rather than the missing-view error.
      return new FeatureFacebookAbstractedAdPreviewBinding((FrameLayout) rootView,
          constraintRootADFP, errorMessageADFP, errorTitleADFP, overlayADFP,
          previewErrorRootADFP, topLeftBlockADFP, topMiddleBlock1ADFP, topMiddleBlock2ADFP,
          topRightBlockADFP);
    }
    // getResourceName gives the full name in package:type/entry form, for example one ending in
    // :id/overlayADFP when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
