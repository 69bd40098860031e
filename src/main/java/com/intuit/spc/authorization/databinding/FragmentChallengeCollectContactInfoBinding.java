/*
 * Binds the contact-info screen's layout, which has a LinearLayout root holding a logo, title and
 * message text, username and email validated fields, a phone input, a continue button and an
 * included legal-text layout. bind walks the required children in a fixed order, stops at the
 * first missing one and throws with its resource name. Otherwise it builds an instance whose
 * fields all point into the same view tree. The included legal-text view is wrapped in its own
 * binding object, so callers reach its children through legalText.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.intuit.spc.authorization.R;
import com.intuit.spc.authorization.ui.common.view.phoneinput.PhoneInputView;
import com.intuit.spc.authorization.ui.common.view.validatededittext.ValidatedEditText;

public final class FragmentChallengeCollectContactInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView, because bind fills both from the root.
   */
  @NonNull
  public final LinearLayout challengeRootLayout;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ValidatedEditText emailValidatedEditText;

  @NonNull
  public final AppCompatImageView intuitLogo;

  /**
   * A nested binding for an included layout rather than a view; its root is the child found under
   * R.id.legalText.
   */
  @NonNull
  public final LicenseAndPrivacyBinding legalText;

  @NonNull
  public final AppCompatTextView messageTextView;

  @NonNull
  public final PhoneInputView phoneInputView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final ValidatedEditText usernameValidatedEditText;

  public FragmentChallengeCollectContactInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout challengeRootLayout, @NonNull MaterialButton continueButton,
      @NonNull ValidatedEditText emailValidatedEditText, @NonNull AppCompatImageView intuitLogo,
      @NonNull LicenseAndPrivacyBinding legalText, @NonNull AppCompatTextView messageTextView,
      @NonNull PhoneInputView phoneInputView, @NonNull AppCompatTextView titleTextView,
      @NonNull ValidatedEditText usernameValidatedEditText) {
    this.rootView = rootView;
    this.challengeRootLayout = challengeRootLayout;
    this.continueButton = continueButton;
    this.emailValidatedEditText = emailValidatedEditText;
    this.intuitLogo = intuitLogo;
    this.legalText = legalText;
    this.messageTextView = messageTextView;
    this.phoneInputView = phoneInputView;
    this.titleTextView = titleTextView;
    this.usernameValidatedEditText = usernameValidatedEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeCollectContactInfoBinding bind(@NonNull View rootView) {
    // id tracks the id most recently looked up, so the thrown message names the view that was
    // missing.
    int id;
    missingId: {
      // The root is cast instead of looked up because findChildViewById searches only the root's
      // descendants. A root that is not a LinearLayout throws ClassCastException here, before any
      // lookup.
      LinearLayout challengeRootLayout = (LinearLayout) rootView;
      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.emailValidatedEditText;
      ValidatedEditText emailValidatedEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailValidatedEditText == null) {
        break missingId;
      }

      id = R.id.intuitLogo;
      AppCompatImageView intuitLogo = ViewBindings.findChildViewById(rootView, id);
      if (intuitLogo == null) {
        break missingId;
      }

      id = R.id.legalText;
      // Found as a plain View because it is the root of an included layout; the null check happens
      // before it is bound.
      View legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }
      // An exception thrown by the nested bind propagates directly instead of going through the
      // missingId message below.
      LicenseAndPrivacyBinding binding_legalText = LicenseAndPrivacyBinding.bind(legalText);

      id = R.id.messageTextView;
      AppCompatTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.phoneInputView;
      PhoneInputView phoneInputView = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.usernameValidatedEditText;
      ValidatedEditText usernameValidatedEditText = ViewBindings.findChildViewById(rootView, id);
      if (usernameValidatedEditText == null) {
        break missingId;
      }

      return new FragmentChallengeCollectContactInfoBinding((LinearLayout) rootView,
          challengeRootLayout, continueButton, emailValidatedEditText, intuitLogo,
          binding_legalText, messageTextView, phoneInputView, titleTextView,
          usernameValidatedEditText);
    }
    // Reached only through a break. For example, a layout lacking phoneInputView fails here after
    // the five earlier lookups succeed, with id still set to R.id.phoneInputView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
