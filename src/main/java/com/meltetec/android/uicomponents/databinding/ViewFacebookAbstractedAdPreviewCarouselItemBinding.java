/*
 * Binds the view_facebook_abstracted_ad_preview_carousel_item layout. inflate builds it detached
 * and optionally attaches it, and bind requires three child views by id before building the
 * binding. A NullPointerException names the first id missing. Only the ConstraintLayout root and
 * imageADFPCI are kept as fields.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;

public final class ViewFacebookAbstractedAdPreviewCarouselItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageADFPCI;

  public ViewFacebookAbstractedAdPreviewCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blockAdDetailFacebookPreviewCarouselItem, @NonNull ImageView frameADFPCI,
      @NonNull ImageView imageADFPCI) {
    this.rootView = rootView;
    this.imageADFPCI = imageADFPCI;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFacebookAbstractedAdPreviewCarouselItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off so that layout parameters come from the parent. With
    // attachToParent true, the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.view_facebook_abstracted_ad_preview_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFacebookAbstractedAdPreviewCarouselItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null from any lookup breaks out of this block, leaving id set to that view's id for the
    // message built below.
    missingId: {
      id = R.id.blockAdDetailFacebookPreviewCarouselItem;
      View blockAdDetailFacebookPreviewCarouselItem = ViewBindings.findChildViewById(rootView, id);
      if (blockAdDetailFacebookPreviewCarouselItem == null) {
        break missingId;
      }

      id = R.id.frameADFPCI;
      ImageView frameADFPCI = ViewBindings.findChildViewById(rootView, id);
      if (frameADFPCI == null) {
        break missingId;
      }

      id = R.id.imageADFPCI;
      // imageADFPCI is looked up last, so it is reported only when the block and frame views are
      // both present.
      ImageView imageADFPCI = ViewBindings.findChildViewById(rootView, id);
      if (imageADFPCI == null) {
        break missingId;
      }

      return new ViewFacebookAbstractedAdPreviewCarouselItemBinding((ConstraintLayout) rootView,
          blockAdDetailFacebookPreviewCarouselItem, frameADFPCI, imageADFPCI);
    }
    // The returned name has package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
