/*
 * Binds the view_facebook_abstracted_ad_preview_single_image layout. inflate builds the tree
 * detached, optionally attaches it to the parent and passes it to bind. bind requires three bottom
 * block views and one ImageView by id, in that order, and throws a NullPointerException naming the
 * first id absent. The resulting binding keeps only the ConstraintLayout root and imageADFSIP.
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

public final class ViewFacebookAbstractedAdPreviewSingleImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageADFSIP;

  public ViewFacebookAbstractedAdPreviewSingleImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomBlock1ADFSIP, @NonNull View bottomBlock2ADFSIP,
      @NonNull View bottomBlock3ADFSIP, @NonNull ImageView imageADFSIP) {
    this.rootView = rootView;
    this.imageADFSIP = imageADFSIP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFacebookAbstractedAdPreviewSingleImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left off here so the parent only supplies layout parameters; with
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_facebook_abstracted_ad_preview_single_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFacebookAbstractedAdPreviewSingleImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If bottomBlock1ADFSIP and imageADFSIP are both absent, the lookup order means the message
      // names bottomBlock1ADFSIP.
      id = R.id.bottomBlock1ADFSIP;
      View bottomBlock1ADFSIP = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlock1ADFSIP == null) {
        break missingId;
      }

      id = R.id.bottomBlock2ADFSIP;
      View bottomBlock2ADFSIP = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlock2ADFSIP == null) {
        break missingId;
      }

      id = R.id.bottomBlock3ADFSIP;
      View bottomBlock3ADFSIP = ViewBindings.findChildViewById(rootView, id);
      if (bottomBlock3ADFSIP == null) {
        break missingId;
      }

      id = R.id.imageADFSIP;
      ImageView imageADFSIP = ViewBindings.findChildViewById(rootView, id);
      if (imageADFSIP == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all four lookups succeed.
      return new ViewFacebookAbstractedAdPreviewSingleImageBinding((ConstraintLayout) rootView,
          bottomBlock1ADFSIP, bottomBlock2ADFSIP, bottomBlock3ADFSIP, imageADFSIP);
    }
    // getResourceName yields the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
