/*
 * Binds the one-time-password code entry layout: the code edit text with its icon and the
 * CodeEntryIndicatorView, title, description and sub text, a product logo, and the link and skip
 * text views. bind() fetches each child by id and passes them to the constructor, which only
 * stores them, and getRoot() returns the ConstraintLayout root. The root doubles as
 * challengeRootLayout, so both fields point at one object.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuit.spc.authorization.R;
import com.intuit.spc.authorization.ui.challenge.onetimepassword.codeentry.CodeEntryIndicatorView;

public final class FragmentChallengeOneTimePasswordCodeEntryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appLinkTextView;

  /**
   * Same object as rootView; bind() casts the root rather than looking it up, so this field has no
   * lookup and can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout challengeRootLayout;

  @NonNull
  public final AppCompatEditText codeEntryEditText;

  @NonNull
  public final AppCompatImageView codeEntryIcon;

  @NonNull
  public final CodeEntryIndicatorView codeEntryIndicator;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final AppCompatTextView editLinkTextView;

  @NonNull
  public final AppCompatTextView helpLinkTextView;

  @NonNull
  public final AppCompatImageView productLogo;

  @NonNull
  public final AppCompatTextView skipTextView;

  @NonNull
  public final AppCompatTextView subTextTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Stores the arguments unchanged with no null checks; only bind() confirms each view exists.
   */
  public FragmentChallengeOneTimePasswordCodeEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appLinkTextView,
      @NonNull ConstraintLayout challengeRootLayout,
      @NonNull AppCompatEditText codeEntryEditText, @NonNull AppCompatImageView codeEntryIcon,
      @NonNull CodeEntryIndicatorView codeEntryIndicator,
      @NonNull AppCompatTextView descriptionTextView,
      @NonNull AppCompatTextView editLinkTextView, @NonNull AppCompatTextView helpLinkTextView,
      @NonNull AppCompatImageView productLogo, @NonNull AppCompatTextView skipTextView,
      @NonNull AppCompatTextView subTextTextView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.appLinkTextView = appLinkTextView;
    this.challengeRootLayout = challengeRootLayout;
    this.codeEntryEditText = codeEntryEditText;
    this.codeEntryIcon = codeEntryIcon;
    this.codeEntryIndicator = codeEntryIndicator;
    this.descriptionTextView = descriptionTextView;
    this.editLinkTextView = editLinkTextView;
    this.helpLinkTextView = helpLinkTextView;
    this.productLogo = productLogo;
    this.skipTextView = skipTextView;
    this.subTextTextView = subTextTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Runs 11 lookups in field order; on the first null it leaves the labeled block with id still
   * set to that view's constant and throws.
   */
  @NonNull
  public static FragmentChallengeOneTimePasswordCodeEntryBinding bind(@NonNull View rootView) {
    int id;
    // Any break lands after this block, skipping the return below.
    missingId: {
      id = R.id.appLinkTextView;
      AppCompatTextView appLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (appLinkTextView == null) {
        break missingId;
      }

      // The child search only covers descendants, so the root is taken by cast. This runs after
      // the first lookup but before the rest, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when later children are also absent.
      ConstraintLayout challengeRootLayout = (ConstraintLayout) rootView;

      id = R.id.codeEntryEditText;
      AppCompatEditText codeEntryEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEntryEditText == null) {
        break missingId;
      }

      id = R.id.codeEntryIcon;
      AppCompatImageView codeEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (codeEntryIcon == null) {
        break missingId;
      }

      id = R.id.codeEntryIndicator;
      CodeEntryIndicatorView codeEntryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (codeEntryIndicator == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.editLinkTextView;
      AppCompatTextView editLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (editLinkTextView == null) {
        break missingId;
      }

      id = R.id.helpLinkTextView;
      AppCompatTextView helpLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (helpLinkTextView == null) {
        break missingId;
      }

      id = R.id.productLogo;
      AppCompatImageView productLogo = ViewBindings.findChildViewById(rootView, id);
      if (productLogo == null) {
        break missingId;
      }

      id = R.id.skipTextView;
      AppCompatTextView skipTextView = ViewBindings.findChildViewById(rootView, id);
      if (skipTextView == null) {
        break missingId;
      }

      id = R.id.subTextTextView;
      AppCompatTextView subTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTextTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The first argument and challengeRootLayout are the same root view cast twice.
      return new FragmentChallengeOneTimePasswordCodeEntryBinding((ConstraintLayout) rootView,
          appLinkTextView, challengeRootLayout, codeEntryEditText, codeEntryIcon,
          codeEntryIndicator, descriptionTextView, editLinkTextView, helpLinkTextView,
          productLogo, skipTextView, subTextTextView, titleTextView);
    }
    // Example: with every view present except skipTextView, id holds R.id.skipTextView here, the
    // message ends in id/skipTextView, and subTextTextView and titleTextView are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
