/*
 * Binds the oob_dialog_layout layout: a LinearLayout root with a Button and an ImageView. The
 * one-argument inflate passes a null parent and false to the three-argument one. That overload
 * inflates, attaches on request and hands the root to bind. bind finds cancel_button, then
 * qr_image, and throws naming whichever is missing first.
 */
package com.dorrotro.android.client.appsdk.adaptive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk.adaptive.R;

public final class OobDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView qrImage;

  public OobDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull ImageView qrImage) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.qrImage = qrImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OobDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unparented root, so the layout is inflated without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OobDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.oob_dialog_layout, parent, false);
    // Attaching here rather than inside inflate keeps the returned view the inflated root; with
    // attachToRoot true, LayoutInflater would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OobDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.qr_image;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups succeed.
      return new OobDialogLayoutBinding((LinearLayout) rootView, cancelButton, qrImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
