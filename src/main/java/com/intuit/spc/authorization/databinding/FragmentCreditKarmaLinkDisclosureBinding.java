/*
 * Wraps an inflated tree rooted at a ConstraintLayout, giving typed, final references to its top
 * and bottom areas, the email and phone rows with their display texts and edit image views, a
 * logo, two title texts and a continue button. bind is the only path that checks the tree. It
 * looks up twelve children by id in alphabetical field order, stops at the first absent one and
 * throws with its resource name, and constructs the holder only when all are present. getRoot
 * hands back that same root, and every other field is a view found beneath it.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.intuit.spc.authorization.R;

public final class FragmentCreditKarmaLinkDisclosureBinding implements ViewBinding {
  /**
   * The root passed to bind; each other field is a view found beneath it by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final AppCompatTextView displayEmail;

  @NonNull
  public final AppCompatTextView displayPhone;

  @NonNull
  public final AppCompatImageView editEmailButton;

  @NonNull
  public final AppCompatImageView editPhoneButton;

  /**
   * Held apart from displayEmail and editEmailButton, which are found by their own ids rather than
   * through this layout, so the row and its contents are independent references.
   */
  @NonNull
  public final ConstraintLayout emailLayout;

  @NonNull
  public final AppCompatImageView intuitLogo;

  @NonNull
  public final ConstraintLayout phoneLayout;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout topArea;

  /**
   * Arguments must follow the declared order. Several share a type: four ConstraintLayouts
   * counting the root, three image views and four text views. Swapping two of the same type would
   * still compile but would store the wrong view in each field.
   */
  public FragmentCreditKarmaLinkDisclosureBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomArea, @NonNull MaterialButton continueButton,
      @NonNull AppCompatTextView displayEmail, @NonNull AppCompatTextView displayPhone,
      @NonNull AppCompatImageView editEmailButton, @NonNull AppCompatImageView editPhoneButton,
      @NonNull ConstraintLayout emailLayout, @NonNull AppCompatImageView intuitLogo,
      @NonNull ConstraintLayout phoneLayout, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title, @NonNull ConstraintLayout topArea) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.continueButton = continueButton;
    this.displayEmail = displayEmail;
    this.displayPhone = displayPhone;
    this.editEmailButton = editEmailButton;
    this.editPhoneButton = editPhoneButton;
    this.emailLayout = emailLayout;
    this.intuitLogo = intuitLogo;
    this.phoneLayout = phoneLayout;
    this.subtitle = subtitle;
    this.title = title;
    this.topArea = topArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditKarmaLinkDisclosureBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // bottomArea comes first only because lookups run in field order; the order matters just for
      // which id the exception names when several are absent.
      id = R.id.bottomArea;
      LinearLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.displayEmail;
      AppCompatTextView displayEmail = ViewBindings.findChildViewById(rootView, id);
      if (displayEmail == null) {
        break missingId;
      }

      id = R.id.displayPhone;
      AppCompatTextView displayPhone = ViewBindings.findChildViewById(rootView, id);
      if (displayPhone == null) {
        break missingId;
      }

      id = R.id.editEmailButton;
      AppCompatImageView editEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (editEmailButton == null) {
        break missingId;
      }

      id = R.id.editPhoneButton;
      AppCompatImageView editPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneButton == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      ConstraintLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.intuitLogo;
      AppCompatImageView intuitLogo = ViewBindings.findChildViewById(rootView, id);
      if (intuitLogo == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      ConstraintLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // topArea is the last check; passing it means all twelve children were found and the block
      // reaches the return.
      id = R.id.topArea;
      ConstraintLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      // The root is cast only here, so a ConstraintLayout root is a precondition; any other root
      // type gives a ClassCastException, not the missing-view message.
      return new FragmentCreditKarmaLinkDisclosureBinding((ConstraintLayout) rootView, bottomArea,
          continueButton, displayEmail, displayPhone, editEmailButton, editPhoneButton, emailLayout,
          intuitLogo, phoneLayout, subtitle, title, topArea);
    }
    // If, say, displayPhone were absent, id still holds R.id.displayPhone and the message ends
    // with ":id/displayPhone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
