/*
 * View binding for adaptive_verify_get_code_dialog with a LinearLayout root: bind resolves a
 * cancel image, an OK button and four text views, and both inflate overloads end in bind, so a
 * layout lacking any of these fails with a NullPointerException that names it.
 */
package com.dorrotro.android.client.appsdk.adaptive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk.adaptive.R;

public final class AdaptiveVerifyGetCodeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvAdaptiveData;

  @NonNull
  public final TextView tvVerifySendingOtpDesc;

  @NonNull
  public final TextView tvVerifySendingOtpSubDesc;

  @NonNull
  public final TextView tvVerifySendingOtpTitle;

  /**
   * Takes views already found and checks nothing; bind or inflate is the way to get a binding
   * whose fields are known to be present.
   */
  public AdaptiveVerifyGetCodeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCancel, @NonNull Button btnOk, @NonNull TextView tvAdaptiveData,
      @NonNull TextView tvVerifySendingOtpDesc, @NonNull TextView tvVerifySendingOtpSubDesc,
      @NonNull TextView tvVerifySendingOtpTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvAdaptiveData = tvAdaptiveData;
    this.tvVerifySendingOtpDesc = tvVerifySendingOtpDesc;
    this.tvVerifySendingOtpSubDesc = tvVerifySendingOtpSubDesc;
    this.tvVerifySendingOtpTitle = tvVerifySendingOtpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptiveVerifyGetCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent and no attaching, so the view comes back detached and the
    // root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptiveVerifyGetCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument to inflate is always false; attaching happens below instead, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.adaptive_verify_get_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptiveVerifyGetCodeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in order; id is set before each so that after a break it names the first missing
    // view, for example tv_adaptive_data when the cancel image and OK button exist but it does
    // not.
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_adaptive_data;
      TextView tvAdaptiveData = ViewBindings.findChildViewById(rootView, id);
      if (tvAdaptiveData == null) {
        break missingId;
      }

      id = R.id.tv_verify_sending_otp_desc;
      TextView tvVerifySendingOtpDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifySendingOtpDesc == null) {
        break missingId;
      }

      id = R.id.tv_verify_sending_otp_sub_desc;
      TextView tvVerifySendingOtpSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifySendingOtpSubDesc == null) {
        break missingId;
      }

      id = R.id.tv_verify_sending_otp_title;
      TextView tvVerifySendingOtpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifySendingOtpTitle == null) {
        break missingId;
      }

      // Reached only with all six views found; the root must be a LinearLayout for this cast to
      // succeed.
      return new AdaptiveVerifyGetCodeDialogBinding((LinearLayout) rootView, btnCancel, btnOk,
          tvAdaptiveData, tvVerifySendingOtpDesc, tvVerifySendingOtpSubDesc,
          tvVerifySendingOtpTitle);
    }
    // getResourceName converts the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
