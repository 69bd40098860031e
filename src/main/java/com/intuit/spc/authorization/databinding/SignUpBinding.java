/*
 * Holds direct references to the views of the sign-up layout so callers can reach them without
 * repeated lookups. inflate builds the layout from R.layout.sign_up and hands its root to bind.
 * bind looks up each required descendant by ID in a fixed order and wraps the included legal and
 * privacy section in its own LicenseAndPrivacyBinding, then passes everything to the constructor.
 * The first required view that cannot be found stops the lookups and raises a NullPointerException
 * naming that view's resource. Every field is final, so one binding describes one view tree for
 * its whole life.
 */
package com.intuit.spc.authorization.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.intuit.identity.custom.widget.TypeFacedEditText;
import com.intuit.spc.authorization.R;
import com.intuit.spc.authorization.ui.common.view.createpassword.CreatePasswordView;
import com.intuit.spc.authorization.ui.common.view.phoneinput.PhoneInputView;

public final class SignUpBinding implements ViewBinding {
  /**
   * Top-level LinearLayout that getRoot returns; bind fills it by casting the view it was given,
   * not by an ID lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView alreadyHaveAccountTV;

  @NonNull
  public final AppCompatTextView cardTitleHeaderTV;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final CreatePasswordView createPasswordView;

  @NonNull
  public final LinearLayout dummyLayout;

  /**
   * emailEditText and emailTextInputLayout are found by separate IDs, so each is its own
   * reference; the postal, security-answer and user-ID fields are paired the same way.
   */
  @NonNull
  public final TypeFacedEditText emailEditText;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final LinearLayout inputLayouts;

  @NonNull
  public final AppCompatImageView intuitLogo;

  @NonNull
  public final AppCompatCheckBox marketingConsentSwitch;

  @NonNull
  public final PhoneInputView phoneInputView;

  @NonNull
  public final TypeFacedEditText postalEditText;

  @NonNull
  public final TextInputLayout postalTextInputLayout;

  @NonNull
  public final TypeFacedEditText securityAnswerEditText;

  @NonNull
  public final TextInputLayout securityAnswerTextInputLayout;

  @NonNull
  public final LinearLayout securityQuestionLayout;

  @NonNull
  public final Spinner securityQuestionsSpinner;

  @NonNull
  public final LinearLayout signInLayout;

  @NonNull
  public final MaterialButton signUpButton;

  /**
   * A nested binding rather than a plain view: bind passes the found included view to
   * LicenseAndPrivacyBinding.bind, so that section's children are reached through this object's
   * fields.
   */
  @NonNull
  public final LicenseAndPrivacyBinding signUpLegalPrivacyLayout;

  @NonNull
  public final MaterialButton testAccountButton;

  @NonNull
  public final TypeFacedEditText userIdEditText;

  @NonNull
  public final TextInputLayout userIdTextInputLayout;

  /**
   * Stores each argument as given, without further checks; bind proves every view exists before
   * calling this, so code calling it directly must supply non-null views itself.
   */
  public SignUpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView alreadyHaveAccountTV,
      @NonNull AppCompatTextView cardTitleHeaderTV, @NonNull LinearLayout countryLayout,
      @NonNull Spinner countrySpinner, @NonNull CreatePasswordView createPasswordView,
      @NonNull LinearLayout dummyLayout, @NonNull TypeFacedEditText emailEditText,
      @NonNull TextInputLayout emailTextInputLayout, @NonNull LinearLayout inputLayouts,
      @NonNull AppCompatImageView intuitLogo, @NonNull AppCompatCheckBox marketingConsentSwitch,
      @NonNull PhoneInputView phoneInputView, @NonNull TypeFacedEditText postalEditText,
      @NonNull TextInputLayout postalTextInputLayout,
      @NonNull TypeFacedEditText securityAnswerEditText,
      @NonNull TextInputLayout securityAnswerTextInputLayout,
      @NonNull LinearLayout securityQuestionLayout, @NonNull Spinner securityQuestionsSpinner,
      @NonNull LinearLayout signInLayout, @NonNull MaterialButton signUpButton,
      @NonNull LicenseAndPrivacyBinding signUpLegalPrivacyLayout,
      @NonNull MaterialButton testAccountButton, @NonNull TypeFacedEditText userIdEditText,
      @NonNull TextInputLayout userIdTextInputLayout) {
    this.rootView = rootView;
    this.alreadyHaveAccountTV = alreadyHaveAccountTV;
    this.cardTitleHeaderTV = cardTitleHeaderTV;
    this.countryLayout = countryLayout;
    this.countrySpinner = countrySpinner;
    this.createPasswordView = createPasswordView;
    this.dummyLayout = dummyLayout;
    this.emailEditText = emailEditText;
    this.emailTextInputLayout = emailTextInputLayout;
    this.inputLayouts = inputLayouts;
    this.intuitLogo = intuitLogo;
    this.marketingConsentSwitch = marketingConsentSwitch;
    this.phoneInputView = phoneInputView;
    this.postalEditText = postalEditText;
    this.postalTextInputLayout = postalTextInputLayout;
    this.securityAnswerEditText = securityAnswerEditText;
    this.securityAnswerTextInputLayout = securityAnswerTextInputLayout;
    this.securityQuestionLayout = securityQuestionLayout;
    this.securityQuestionsSpinner = securityQuestionsSpinner;
    this.signInLayout = signInLayout;
    this.signUpButton = signUpButton;
    this.signUpLegalPrivacyLayout = signUpLegalPrivacyLayout;
    this.testAccountButton = testAccountButton;
    this.userIdEditText = userIdEditText;
    this.userIdTextInputLayout = userIdTextInputLayout;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to inflate only so the root gets layout parameters suited to it;
   * attaching happens afterwards through addView, and only when attachToParent is true, which then
   * requires a non-null parent.
   */
  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the result refers to the same tree that was added to the
    // parent.
    return bind(root);
  }

  /**
   * findChildViewById searches only the descendants of rootView, and each result is assigned to
   * its declared type. A view with a matching ID but an unexpected type therefore fails with a
   * ClassCastException rather than the missing-view error. rootView itself must be a LinearLayout
   * for the final cast to succeed.
   */
  @NonNull
  public static SignUpBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    // Lookups follow the constructor's parameter order; for example, if alreadyHaveAccount_TV is
    // found but cardTitleHeader_TV is absent, the second check breaks out with id holding
    // R.id.cardTitleHeader_TV, and no later view is searched.
    missingId: {
      id = R.id.alreadyHaveAccount_TV;
      AppCompatTextView alreadyHaveAccountTV = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHaveAccountTV == null) {
        break missingId;
      }

      id = R.id.cardTitleHeader_TV;
      AppCompatTextView cardTitleHeaderTV = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleHeaderTV == null) {
        break missingId;
      }

      id = R.id.country_layout;
      LinearLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.country_spinner;
      Spinner countrySpinner = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.create_password_View;
      CreatePasswordView createPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (createPasswordView == null) {
        break missingId;
      }

      id = R.id.dummy_layout;
      LinearLayout dummyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dummyLayout == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TypeFacedEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailTextInputLayout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.inputLayouts;
      LinearLayout inputLayouts = ViewBindings.findChildViewById(rootView, id);
      if (inputLayouts == null) {
        break missingId;
      }

      id = R.id.intuitLogo;
      AppCompatImageView intuitLogo = ViewBindings.findChildViewById(rootView, id);
      if (intuitLogo == null) {
        break missingId;
      }

      id = R.id.marketing_consent_Switch;
      AppCompatCheckBox marketingConsentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (marketingConsentSwitch == null) {
        break missingId;
      }

      id = R.id.phone_input_view;
      PhoneInputView phoneInputView = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputView == null) {
        break missingId;
      }

      id = R.id.postalEditText;
      TypeFacedEditText postalEditText = ViewBindings.findChildViewById(rootView, id);
      if (postalEditText == null) {
        break missingId;
      }

      id = R.id.postalTextInputLayout;
      TextInputLayout postalTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (postalTextInputLayout == null) {
        break missingId;
      }

      id = R.id.securityAnswerEditText;
      TypeFacedEditText securityAnswerEditText = ViewBindings.findChildViewById(rootView, id);
      if (securityAnswerEditText == null) {
        break missingId;
      }

      id = R.id.securityAnswerTextInputLayout;
      TextInputLayout securityAnswerTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (securityAnswerTextInputLayout == null) {
        break missingId;
      }

      id = R.id.security_question_layout;
      LinearLayout securityQuestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (securityQuestionLayout == null) {
        break missingId;
      }

      id = R.id.securityQuestions_spinner;
      Spinner securityQuestionsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (securityQuestionsSpinner == null) {
        break missingId;
      }

      id = R.id.signIn_Layout;
      LinearLayout signInLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInLayout == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      MaterialButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // The only lookup kept as a plain View, because it is the root of an included layout; it is
      // checked for null before being wrapped.
      id = R.id.signUpLegalPrivacyLayout;
      View signUpLegalPrivacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpLegalPrivacyLayout == null) {
        break missingId;
      }
      // Built at once, before testAccountButton is looked up, so anything
      // LicenseAndPrivacyBinding.bind throws surfaces ahead of the checks on the remaining views.
      LicenseAndPrivacyBinding binding_signUpLegalPrivacyLayout = LicenseAndPrivacyBinding.bind(signUpLegalPrivacyLayout);

      id = R.id.testAccountButton;
      MaterialButton testAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (testAccountButton == null) {
        break missingId;
      }

      id = R.id.userIdEditText;
      TypeFacedEditText userIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (userIdEditText == null) {
        break missingId;
      }

      id = R.id.userIdTextInputLayout;
      TextInputLayout userIdTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (userIdTextInputLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast here, after all child checks,
      // and the nested binding takes the place of the raw included view.
      return new SignUpBinding((LinearLayout) rootView, alreadyHaveAccountTV, cardTitleHeaderTV,
          countryLayout, countrySpinner, createPasswordView, dummyLayout, emailEditText,
          emailTextInputLayout, inputLayouts, intuitLogo, marketingConsentSwitch, phoneInputView,
          postalEditText, postalTextInputLayout, securityAnswerEditText,
          securityAnswerTextInputLayout, securityQuestionLayout, securityQuestionsSpinner,
          signInLayout, signUpButton, binding_signUpLegalPrivacyLayout, testAccountButton,
          userIdEditText, userIdTextInputLayout);
    }
    // Reached only by a break. getResourceName turns the numeric id into a package:type/entry
    // string, so the example above gives a message ending in id/cardTitleHeader_TV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
