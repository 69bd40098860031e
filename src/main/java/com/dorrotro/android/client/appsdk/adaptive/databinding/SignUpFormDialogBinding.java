/*
 * Gives typed access to the sign-up form dialog's views, so callers reach each child without their
 * own lookups. inflate builds the view tree from R.layout.sign_up_form_dialog, adds it to the
 * parent if asked, and passes the root to bind. bind finds each required child by id in a fixed
 * order and stops at the first one that is absent. The root must be a ScrollView, since bind casts
 * it. Once built, an instance only holds the references it was given.
 */
package com.dorrotro.android.client.appsdk.adaptive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.appsdk.adaptive.R;

/**
 * Holds final references to the root and nineteen child views, all set once in the constructor and
 * never reassigned.
 */
public final class SignUpFormDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as ScrollView because bind casts the layout root to that class.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView iconCancel;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputFullName;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final EditText inputUserName;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llFullName;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final TextView messageEmail;

  @NonNull
  public final TextView messageError;

  @NonNull
  public final TextView messageFullName;

  @NonNull
  public final TextView messagePhone;

  @NonNull
  public final TextView messageUserName;

  @NonNull
  public final TextView titleEmail;

  @NonNull
  public final TextView titleFullName;

  @NonNull
  public final TextView titlePhone;

  @NonNull
  public final TextView titleUserName;

  /**
   * Stores the views exactly as passed; bind is the caller that has already checked each one is
   * non-null.
   */
  public SignUpFormDialogBinding(@NonNull ScrollView rootView, @NonNull Button btnNext,
      @NonNull ImageView iconCancel, @NonNull EditText inputEmail, @NonNull EditText inputFullName,
      @NonNull EditText inputPhone, @NonNull EditText inputUserName,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llFullName,
      @NonNull LinearLayout llPhone, @NonNull LinearLayout llUserName,
      @NonNull TextView messageEmail, @NonNull TextView messageError,
      @NonNull TextView messageFullName, @NonNull TextView messagePhone,
      @NonNull TextView messageUserName, @NonNull TextView titleEmail,
      @NonNull TextView titleFullName, @NonNull TextView titlePhone,
      @NonNull TextView titleUserName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.iconCancel = iconCancel;
    this.inputEmail = inputEmail;
    this.inputFullName = inputFullName;
    this.inputPhone = inputPhone;
    this.inputUserName = inputUserName;
    this.llEmail = llEmail;
    this.llFullName = llFullName;
    this.llPhone = llPhone;
    this.llUserName = llUserName;
    this.messageEmail = messageEmail;
    this.messageError = messageError;
    this.messageFullName = messageFullName;
    this.messagePhone = messagePhone;
    this.messageUserName = messageUserName;
    this.titleEmail = titleEmail;
    this.titleFullName = titleFullName;
    this.titlePhone = titlePhone;
    this.titleUserName = titleUserName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the inflater has no parent
   * from which to build the root's layout params.
   */
  @NonNull
  public static SignUpFormDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpFormDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true, and then adds the
    // root itself; with true the inflater would return the parent instead of the inflated root,
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.sign_up_form_dialog, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpFormDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every missing-view case; the code after it runs only
    // when a lookup returned null.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.icon_cancel;
      ImageView iconCancel = ViewBindings.findChildViewById(rootView, id);
      if (iconCancel == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_full_name;
      EditText inputFullName = ViewBindings.findChildViewById(rootView, id);
      if (inputFullName == null) {
        break missingId;
      }

      id = R.id.input_phone;
      EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.input_user_name;
      EditText inputUserName = ViewBindings.findChildViewById(rootView, id);
      if (inputUserName == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_full_name;
      LinearLayout llFullName = ViewBindings.findChildViewById(rootView, id);
      if (llFullName == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_user_name;
      LinearLayout llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.message_email;
      TextView messageEmail = ViewBindings.findChildViewById(rootView, id);
      if (messageEmail == null) {
        break missingId;
      }

      id = R.id.message_error;
      TextView messageError = ViewBindings.findChildViewById(rootView, id);
      if (messageError == null) {
        break missingId;
      }

      id = R.id.message_full_name;
      TextView messageFullName = ViewBindings.findChildViewById(rootView, id);
      if (messageFullName == null) {
        break missingId;
      }

      id = R.id.message_phone;
      TextView messagePhone = ViewBindings.findChildViewById(rootView, id);
      if (messagePhone == null) {
        break missingId;
      }

      id = R.id.message_user_name;
      TextView messageUserName = ViewBindings.findChildViewById(rootView, id);
      if (messageUserName == null) {
        break missingId;
      }

      id = R.id.title_email;
      TextView titleEmail = ViewBindings.findChildViewById(rootView, id);
      if (titleEmail == null) {
        break missingId;
      }

      id = R.id.title_full_name;
      TextView titleFullName = ViewBindings.findChildViewById(rootView, id);
      if (titleFullName == null) {
        break missingId;
      }

      id = R.id.title_phone;
      TextView titlePhone = ViewBindings.findChildViewById(rootView, id);
      if (titlePhone == null) {
        break missingId;
      }

      id = R.id.title_user_name;
      TextView titleUserName = ViewBindings.findChildViewById(rootView, id);
      if (titleUserName == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a ScrollView.
      return new SignUpFormDialogBinding((ScrollView) rootView, btnNext, iconCancel, inputEmail,
          inputFullName, inputPhone, inputUserName, llEmail, llFullName, llPhone, llUserName,
          messageEmail, messageError, messageFullName, messagePhone, messageUserName, titleEmail,
          titleFullName, titlePhone, titleUserName);
    }
    // Turns the numeric id into its full resource name. For example, if the layout lacked
    // input_phone, the lookups for btn_next, icon_cancel, input_email and input_full_name pass,
    // the fifth breaks, and the message ends with the package name followed by ":id/input_phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
