/*
 * inflate builds the layout's view tree and passes it to bind. bind looks up the eight child views
 * by id and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final, so a binding keeps the
 * same views for its whole life. getRoot returns the view that bind was given.
 */
package com.intuit.spc.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.intuit.spc.authorization.R;
import com.intuit.spc.authorization.ui.common.view.phoneinput.PhoneInputView;
import com.intuit.spc.authorization.ui.common.view.validatededittext.ValidatedEditText;

/**
 * A view binding implementation for a layout with filename: {@code welcome_back.xml}.
 */
public final class WelcomeBackBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout; it is not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView wbTitleTV;

  @NonNull
  public final AppCompatTextView wbMessageTV;

  @NonNull
  public final ValidatedEditText firstnameValidatedEditText;

  @NonNull
  public final ValidatedEditText lastnameValidatedEditText;

  @NonNull
  public final ValidatedEditText emailValidatedEditText;

  @NonNull
  public final PhoneInputView phoneInputView;

  @NonNull
  public final MaterialButton wbContinueButton;

  @NonNull
  public final AppCompatTextView skipTV;

  /**
   * Private, so instances come only from bind, after every child view has been found.
   */
  private WelcomeBackBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView wbTitleTV, @NonNull AppCompatTextView wbMessageTV, @NonNull ValidatedEditText firstnameValidatedEditText, @NonNull ValidatedEditText lastnameValidatedEditText, @NonNull ValidatedEditText emailValidatedEditText, @NonNull PhoneInputView phoneInputView, @NonNull MaterialButton wbContinueButton, @NonNull AppCompatTextView skipTV) {
    this.rootView = rootView;
    this.wbTitleTV = wbTitleTV;
    this.wbMessageTV = wbMessageTV;
    this.firstnameValidatedEditText = firstnameValidatedEditText;
    this.lastnameValidatedEditText = lastnameValidatedEditText;
    this.emailValidatedEditText = emailValidatedEditText;
    this.phoneInputView = phoneInputView;
    this.wbContinueButton = wbContinueButton;
    this.skipTV = skipTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false, and parent only supplies its layout params.
    // It is added to parent below only when asked, and parent must then be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.welcome_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBackBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Labeled block: any failed lookup breaks out to the error below. The block never falls
    // through its end, because its last step returns.
    missingId: {
      id = R.id.wbTitleTV;
      // Lookups run in field order, and the first one that is not found stops the rest.
      AppCompatTextView wbTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (wbTitleTV == null) {
        break missingId;
      }

      id = R.id.wbMessageTV;
      AppCompatTextView wbMessageTV = ViewBindings.findChildViewById(rootView, id);
      if (wbMessageTV == null) {
        break missingId;
      }

      id = R.id.firstnameValidatedEditText;
      ValidatedEditText firstnameValidatedEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstnameValidatedEditText == null) {
        break missingId;
      }

      id = R.id.lastnameValidatedEditText;
      ValidatedEditText lastnameValidatedEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastnameValidatedEditText == null) {
        break missingId;
      }

      id = R.id.emailValidatedEditText;
      ValidatedEditText emailValidatedEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailValidatedEditText == null) {
        break missingId;
      }

      id = R.id.phoneInputView;
      PhoneInputView phoneInputView = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputView == null) {
        break missingId;
      }

      id = R.id.wbContinueButton;
      MaterialButton wbContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (wbContinueButton == null) {
        break missingId;
      }

      id = R.id.skipTV;
      AppCompatTextView skipTV = ViewBindings.findChildViewById(rootView, id);
      if (skipTV == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout. It is reached only
      // after all eight children have been found.
      return new WelcomeBackBinding((LinearLayout) rootView, wbTitleTV, wbMessageTV, firstnameValidatedEditText, lastnameValidatedEditText, emailValidatedEditText, phoneInputView, wbContinueButton, skipTV);
    }
    // getResourceName gives the full resource name (package, type and entry), which reads more
    // clearly in the message than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout without one of these views fails at bind time, not when a field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
