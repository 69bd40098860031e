/*
 * Gives typed access to the views of the adaptive_verify_otp_prompt_dialog layout, so callers do
 * not repeat id lookups. Either inflate overload inflates the layout and passes its root to bind.
 * bind finds the nine child views by id and hands them, with the root, to the constructor, or
 * throws naming the first id it could not find. The fields are final and set once, so a binding
 * stays tied to the one view tree it was made from.
 */
package com.dorrotro.android.client.appsdk.adaptive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk.adaptive.R;

public final class AdaptiveVerifyOtpPromptDialogBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the given view to LinearLayout, so a layout whose
   * top view is another type fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnResend;

  @NonNull
  public final EditText etOtpPromptOtp;

  @NonNull
  public final TextView tvAdaptiveData;

  @NonNull
  public final TextView tvOtpErrorMessage;

  @NonNull
  public final TextView tvOtpPromptTitle;

  @NonNull
  public final TextView tvVerifySendingOtpDesc;

  @NonNull
  public final TextView tvVerifySendingOtpSubDesc;

  /**
   * Stores the views as given without checking them; bind is the path that confirms each one
   * exists before calling this.
   */
  public AdaptiveVerifyOtpPromptDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCancel, @NonNull Button btnOk, @NonNull Button btnResend,
      @NonNull EditText etOtpPromptOtp, @NonNull TextView tvAdaptiveData,
      @NonNull TextView tvOtpErrorMessage, @NonNull TextView tvOtpPromptTitle,
      @NonNull TextView tvVerifySendingOtpDesc, @NonNull TextView tvVerifySendingOtpSubDesc) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnResend = btnResend;
    this.etOtpPromptOtp = etOtpPromptOtp;
    this.tvAdaptiveData = tvAdaptiveData;
    this.tvOtpErrorMessage = tvOtpErrorMessage;
    this.tvOtpPromptTitle = tvOtpPromptTitle;
    this.tvVerifySendingOtpDesc = tvVerifySendingOtpDesc;
    this.tvVerifySendingOtpSubDesc = tvVerifySendingOtpSubDesc;
  }

  /**
   * Meets the ViewBinding contract by returning the top view, which holds the whole layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static AdaptiveVerifyOtpPromptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root itself only when attachToParent is
   * true. Passing a parent still lets LayoutInflater derive the root's layout params from it. If
   * attachToParent is true and parent is null, addView throws a NullPointerException.
   */
  @NonNull
  public static AdaptiveVerifyOtpPromptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adaptive_verify_otp_prompt_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdaptiveVerifyOtpPromptDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    // Any failed lookup breaks straight to the throw below, and id still holds the last id that
    // was searched for.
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

      id = R.id.btn_resend;
      Button btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.et_otp_prompt_otp;
      EditText etOtpPromptOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtpPromptOtp == null) {
        break missingId;
      }

      id = R.id.tv_adaptive_data;
      TextView tvAdaptiveData = ViewBindings.findChildViewById(rootView, id);
      if (tvAdaptiveData == null) {
        break missingId;
      }

      id = R.id.tv_otp_error_message;
      TextView tvOtpErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_otp_prompt_title;
      TextView tvOtpPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpPromptTitle == null) {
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

      // Reached only when all nine lookups found a view.
      return new AdaptiveVerifyOtpPromptDialogBinding((LinearLayout) rootView, btnCancel, btnOk,
          btnResend, etOtpPromptOtp, tvAdaptiveData, tvOtpErrorMessage, tvOtpPromptTitle,
          tvVerifySendingOtpDesc, tvVerifySendingOtpSubDesc);
    }
    // getResourceName gives the full package:type/entry name, so a layout lacking btn_ok gives a
    // message ending in :id/btn_ok. If btn_ok and btn_resend were both missing, btn_ok is named
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
