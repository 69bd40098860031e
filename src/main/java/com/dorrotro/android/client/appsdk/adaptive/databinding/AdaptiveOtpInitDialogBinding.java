/*
 * View binding for adaptive_otp_init_dialog with a ScrollView root; bind collects the cancel
 * image, the OK button, the input field and three text views, and inflate goes through bind, so a
 * layout missing any of them fails at inflation with a NullPointerException.
 */
package com.dorrotro.android.client.appsdk.adaptive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk.adaptive.R;

public final class AdaptiveOtpInitDialogBinding implements ViewBinding {
  /**
   * Typed ScrollView, so bind casts the view it gets and throws ClassCastException for any other
   * root type.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etAddRecoveryInput;

  @NonNull
  public final TextView otpDialogTitle;

  @NonNull
  public final TextView tvAddRecoveryTitle;

  @NonNull
  public final TextView tvInitErrorMessage;

  /**
   * The constructor checks nothing; bind is the path that ensures every field is non-null.
   */
  public AdaptiveOtpInitDialogBinding(@NonNull ScrollView rootView, @NonNull ImageView btnCancel,
      @NonNull Button btnOk, @NonNull EditText etAddRecoveryInput,
      @NonNull TextView otpDialogTitle, @NonNull TextView tvAddRecoveryTitle,
      @NonNull TextView tvInitErrorMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etAddRecoveryInput = etAddRecoveryInput;
    this.otpDialogTitle = otpDialogTitle;
    this.tvAddRecoveryTitle = tvAddRecoveryTitle;
    this.tvInitErrorMessage = tvInitErrorMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdaptiveOtpInitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, returning a detached view whose XML root layout params are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdaptiveOtpInitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adaptive_otp_init_dialog, parent, false);
    // The view is inflated unattached and added to parent here, so parent must not be null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptiveOtpInitDialogBinding bind(@NonNull View rootView) {
    int id;
    // The six required views are checked in declaration order; the first null breaks out with id
    // set to that view's id.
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

      id = R.id.et_add_recovery_input;
      EditText etAddRecoveryInput = ViewBindings.findChildViewById(rootView, id);
      if (etAddRecoveryInput == null) {
        break missingId;
      }

      id = R.id.otp_dialog_title;
      TextView otpDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (otpDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_recovery_title;
      TextView tvAddRecoveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRecoveryTitle == null) {
        break missingId;
      }

      id = R.id.tv_init_error_message;
      TextView tvInitErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInitErrorMessage == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new AdaptiveOtpInitDialogBinding((ScrollView) rootView, btnCancel, btnOk,
          etAddRecoveryInput, otpDialogTitle, tvAddRecoveryTitle, tvInitErrorMessage);
    }
    // The thrown message joins the fixed prefix with the missing view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
