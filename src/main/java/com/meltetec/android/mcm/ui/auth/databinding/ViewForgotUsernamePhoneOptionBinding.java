package com.meltetec.android.mcm.ui.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.auth.R$id;
import com.meltetec.android.mcm.ui.auth.R$layout;
import com.meltetec.android.mcm.ui.customview.PhoneNumberView;

/**
 * Binding for the phone option layout, which has one required child, phoneNumberView.
 */
public final class ViewForgotUsernamePhoneOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhoneNumberView phoneNumberView;

  public ViewForgotUsernamePhoneOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhoneNumberView phoneNumberView) {
    this.rootView = rootView;
    this.phoneNumberView = phoneNumberView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForgotUsernamePhoneOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation, but the view is added to it only when
    // attachToParent is set.
    View root = inflater.inflate(R$layout.view_forgot_username_phone_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForgotUsernamePhoneOptionBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, id can only be phoneNumberView's id when the exception is
    // thrown.
    missingId: {
      id = R$id.phoneNumberView;
      PhoneNumberView phoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and any other root type throws ClassCastException.
      return new ViewForgotUsernamePhoneOptionBinding((ConstraintLayout) rootView, phoneNumberView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
