/*
 * Gives typed access to the QR code screen's image, progress bar and toolbar under a
 * ConstraintLayout root. inflate builds the fragment_qr_code tree and calls bind. bind resolves
 * the three children in order, stops at the first absent one and otherwise hands them to the
 * constructor.
 */
package com.meltetec.android.mcm.ui.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.R;

public final class FragmentQrCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView qrImage;

  @NonNull
  public final ProgressBar qrProgress;

  @NonNull
  public final Toolbar toolbar;

  public FragmentQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView qrImage, @NonNull ProgressBar qrProgress,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.qrImage = qrImage;
    this.qrProgress = qrProgress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. parent only shapes its layout params until the optional
    // addView below.
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
  
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
  
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one exception path serve every lookup. A break jumps past the return
    // while id still names the view that was not found.
    missingId: {
      id = R.id.qrImage;
      AppCompatImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.qrProgress;
      ProgressBar qrProgress = ViewBindings.findChildViewById(rootView, id);
      if (qrProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, so a wrong root type only shows up once all
      // three children have been found.
      return new FragmentQrCodeBinding((ConstraintLayout) rootView, qrImage, qrProgress, toolbar);
    }
    // For example, if qrImage is found but qrProgress is not, id is R.id.qrProgress, and its full
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
