/*
 * Holds typed references to the views of the identity-proofing form layout, so callers reach the
 * name, birth date, street, city, state, zip code and social security number fields, their
 * TextInputLayout wrappers, the texts and the continue button without their own id lookups. The
 * static bind() takes an inflated root, finds each child by its R.id constant and hands them all
 * to the constructor, which only stores them. The root must be a ScrollView, and getRoot() returns
 * that same object.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.intuit.identity.custom.widget.TypeFacedEditText;
import com.intuit.spc.authorization.R;

/**
 * Every field is final and set once in the constructor, so one binding describes one inflated view
 * tree; a new tree needs a new bind() call.
 */
public final class FragmentChallengeIdentityProofingFormBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Each edit text and the input layout with the same prefix are found by two separate ids; bind()
   * does not check that one sits inside the other.
   */
  @NonNull
  public final TypeFacedEditText birthDateEditText;

  @NonNull
  public final TextInputLayout birthDateTextInputLayout;

  @NonNull
  public final TypeFacedEditText cityEditText;

  @NonNull
  public final TextInputLayout cityTextInputLayout;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final TypeFacedEditText firstNameEditText;

  @NonNull
  public final TextInputLayout firstNameTextInputLayout;

  @NonNull
  public final TypeFacedEditText lastNameEditText;

  @NonNull
  public final TextInputLayout lastNameTextInputLayout;

  /**
   * Bound from the layout id mfa_footer_text. Renaming that id changes the R.id constant the
   * lookup in bind() uses.
   */
  @NonNull
  public final AppCompatTextView mfaFooterText;

  @NonNull
  public final LinearLayout mfaIdentityQuestionFormTableLayout;

  /**
   * A LinearLayout found by id among the ScrollView's descendants, so it is a different object
   * from rootView, unlike the root-layout fields of the other bindings here.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TypeFacedEditText socialSecurityNumberEditText;

  @NonNull
  public final TextInputLayout socialSecurityNumberTextInputLayout;

  @NonNull
  public final TypeFacedEditText stateEditText;

  @NonNull
  public final TextInputLayout stateTextInputLayout;

  @NonNull
  public final TypeFacedEditText streetEditText;

  @NonNull
  public final TextInputLayout streetTextInputLayout;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final TypeFacedEditText zipCodeEditText;

  @NonNull
  public final TextInputLayout zipCodeTextInputLayout;

  public FragmentChallengeIdentityProofingFormBinding(@NonNull ScrollView rootView,
      @NonNull TypeFacedEditText birthDateEditText,
      @NonNull TextInputLayout birthDateTextInputLayout, @NonNull TypeFacedEditText cityEditText,
      @NonNull TextInputLayout cityTextInputLayout, @NonNull MaterialButton continueButton,
      @NonNull AppCompatTextView descriptionTextView,
      @NonNull TypeFacedEditText firstNameEditText,
      @NonNull TextInputLayout firstNameTextInputLayout,
      @NonNull TypeFacedEditText lastNameEditText, @NonNull TextInputLayout lastNameTextInputLayout,
      @NonNull AppCompatTextView mfaFooterText,
      @NonNull LinearLayout mfaIdentityQuestionFormTableLayout, @NonNull LinearLayout rootLayout,
      @NonNull TypeFacedEditText socialSecurityNumberEditText,
      @NonNull TextInputLayout socialSecurityNumberTextInputLayout,
      @NonNull TypeFacedEditText stateEditText, @NonNull TextInputLayout stateTextInputLayout,
      @NonNull TypeFacedEditText streetEditText, @NonNull TextInputLayout streetTextInputLayout,
      @NonNull AppCompatTextView titleTextView, @NonNull TypeFacedEditText zipCodeEditText,
      @NonNull TextInputLayout zipCodeTextInputLayout) {
    this.rootView = rootView;
    this.birthDateEditText = birthDateEditText;
    this.birthDateTextInputLayout = birthDateTextInputLayout;
    this.cityEditText = cityEditText;
    this.cityTextInputLayout = cityTextInputLayout;
    this.continueButton = continueButton;
    this.descriptionTextView = descriptionTextView;
    this.firstNameEditText = firstNameEditText;
    this.firstNameTextInputLayout = firstNameTextInputLayout;
    this.lastNameEditText = lastNameEditText;
    this.lastNameTextInputLayout = lastNameTextInputLayout;
    this.mfaFooterText = mfaFooterText;
    this.mfaIdentityQuestionFormTableLayout = mfaIdentityQuestionFormTableLayout;
    this.rootLayout = rootLayout;
    this.socialSecurityNumberEditText = socialSecurityNumberEditText;
    this.socialSecurityNumberTextInputLayout = socialSecurityNumberTextInputLayout;
    this.stateEditText = stateEditText;
    this.stateTextInputLayout = stateTextInputLayout;
    this.streetEditText = streetEditText;
    this.streetTextInputLayout = streetTextInputLayout;
    this.titleTextView = titleTextView;
    this.zipCodeEditText = zipCodeEditText;
    this.zipCodeTextInputLayout = zipCodeTextInputLayout;
  }

  /**
   * Returns the ScrollView given to the constructor, which bind() takes from the view it was
   * handed, so the binding root and the inflated root are one object.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Looks up 22 child views in a fixed order and returns a binding only if every one is found; the
   * labeled block lets any failed lookup jump past the return to the error path.
   */
  @NonNull
  public static FragmentChallengeIdentityProofingFormBinding bind(@NonNull View rootView) {
    // Assigned before each search, so after a break it names exactly the first view that was not
    // found.
    int id;
    missingId: {
      // Worked case: if the birth date field is found but no view carries
      // R.id.birthDateTextInputLayout, the second lookup returns null, the block is left with id
      // equal to that constant, and the later 20 lookups never run.
      id = R.id.birthDateEditText;
      // findChildViewById searches the root's descendants and returns null when the id is absent;
      // its generic result is cast to the variable's type on assignment, so a view of another
      // class under this id throws ClassCastException instead of yielding null.
      TypeFacedEditText birthDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (birthDateEditText == null) {
        break missingId;
      }

      id = R.id.birthDateTextInputLayout;
      TextInputLayout birthDateTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthDateTextInputLayout == null) {
        break missingId;
      }

      id = R.id.cityEditText;
      TypeFacedEditText cityEditText = ViewBindings.findChildViewById(rootView, id);
      if (cityEditText == null) {
        break missingId;
      }

      id = R.id.cityTextInputLayout;
      TextInputLayout cityTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityTextInputLayout == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.firstNameEditText;
      TypeFacedEditText firstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditText == null) {
        break missingId;
      }

      id = R.id.firstNameTextInputLayout;
      TextInputLayout firstNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameTextInputLayout == null) {
        break missingId;
      }

      id = R.id.lastNameEditText;
      TypeFacedEditText lastNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditText == null) {
        break missingId;
      }

      id = R.id.lastNameTextInputLayout;
      TextInputLayout lastNameTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTextInputLayout == null) {
        break missingId;
      }

      // The only id here in snake case, so the R.id constant is spelled differently from the field
      // it fills.
      id = R.id.mfa_footer_text;
      AppCompatTextView mfaFooterText = ViewBindings.findChildViewById(rootView, id);
      if (mfaFooterText == null) {
        break missingId;
      }

      id = R.id.mfaIdentityQuestionFormTableLayout;
      LinearLayout mfaIdentityQuestionFormTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (mfaIdentityQuestionFormTableLayout == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.socialSecurityNumberEditText;
      TypeFacedEditText socialSecurityNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (socialSecurityNumberEditText == null) {
        break missingId;
      }

      id = R.id.socialSecurityNumberTextInputLayout;
      TextInputLayout socialSecurityNumberTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialSecurityNumberTextInputLayout == null) {
        break missingId;
      }

      id = R.id.stateEditText;
      TypeFacedEditText stateEditText = ViewBindings.findChildViewById(rootView, id);
      if (stateEditText == null) {
        break missingId;
      }

      id = R.id.stateTextInputLayout;
      TextInputLayout stateTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateTextInputLayout == null) {
        break missingId;
      }

      id = R.id.streetEditText;
      TypeFacedEditText streetEditText = ViewBindings.findChildViewById(rootView, id);
      if (streetEditText == null) {
        break missingId;
      }

      id = R.id.streetTextInputLayout;
      TextInputLayout streetTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetTextInputLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.zipCodeEditText;
      TypeFacedEditText zipCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeEditText == null) {
        break missingId;
      }

      id = R.id.zipCodeTextInputLayout;
      TextInputLayout zipCodeTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeTextInputLayout == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported first
      // and a root that is not a ScrollView surfaces as ClassCastException only on an otherwise
      // complete layout.
      return new FragmentChallengeIdentityProofingFormBinding((ScrollView) rootView, birthDateEditText,
          birthDateTextInputLayout, cityEditText, cityTextInputLayout, continueButton,
          descriptionTextView, firstNameEditText, firstNameTextInputLayout, lastNameEditText,
          lastNameTextInputLayout, mfaFooterText, mfaIdentityQuestionFormTableLayout, rootLayout,
          socialSecurityNumberEditText, socialSecurityNumberTextInputLayout, stateEditText,
          stateTextInputLayout, streetEditText, streetTextInputLayout, titleTextView,
          zipCodeEditText, zipCodeTextInputLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name of the
    // form package:id/entry, so a missing city field gives a message ending in id/cityEditText
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, and a layout that lacks a view stops
    // at bind time instead of failing later on a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
