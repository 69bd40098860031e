/*
 * Binds the view_facebook_abstracted_ad_preview_multi_image layout, whose ConstraintLayout root
 * holds two PreviewCarouselItem children. inflate builds the tree detached and optionally attaches
 * it. bind looks up both children by id and throws a NullPointerException naming the first one
 * absent; otherwise it builds the binding with the root and both items as fields.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;
import com.meltetec.android.uicomponents.feature.ads.PreviewCarouselItem;

public final class ViewFacebookAbstractedAdPreviewMultiImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PreviewCarouselItem carouselItem1ADFMIP;

  @NonNull
  public final PreviewCarouselItem carouselItem2ADFMIP;

  public ViewFacebookAbstractedAdPreviewMultiImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewCarouselItem carouselItem1ADFMIP,
      @NonNull PreviewCarouselItem carouselItem2ADFMIP,
      @NonNull ConstraintLayout multiImageRootADFMIP) {
    this.rootView = rootView;
    this.carouselItem1ADFMIP = carouselItem1ADFMIP;
    this.carouselItem2ADFMIP = carouselItem2ADFMIP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFacebookAbstractedAdPreviewMultiImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.view_facebook_abstracted_ad_preview_multi_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFacebookAbstractedAdPreviewMultiImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Both lookups break out on null, and the return at the end of the block runs only when both
    // items are found.
    missingId: {
      id = R.id.carouselItem1ADFMIP;
      // A view with this id that is not a PreviewCarouselItem throws ClassCastException at this
      // assignment.
      PreviewCarouselItem carouselItem1ADFMIP = ViewBindings.findChildViewById(rootView, id);
      if (carouselItem1ADFMIP == null) {
        break missingId;
      }

      id = R.id.carouselItem2ADFMIP;
      PreviewCarouselItem carouselItem2ADFMIP = ViewBindings.findChildViewById(rootView, id);
      if (carouselItem2ADFMIP == null) {
        break missingId;
      }

      // multiImageRootADFMIP is the root itself, which findChildViewById cannot return since it
      // searches only descendants. A root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout multiImageRootADFMIP = (ConstraintLayout) rootView;

      return new ViewFacebookAbstractedAdPreviewMultiImageBinding((ConstraintLayout) rootView,
          carouselItem1ADFMIP, carouselItem2ADFMIP, multiImageRootADFMIP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
