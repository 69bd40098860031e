/*
 * Wraps an inflated tree rooted at a LinearLayout that holds source and destination images,
 * signed-in-as label and value texts, a title, a continue button with its progress bar, another
 * text view, a form container and an included legal block. bind looks up ten children by id in
 * field order, stopping at the first absent one to throw with its resource name. The legal block
 * is found as a plain View and then wrapped in its own LicenseAndPrivacyBinding, so this holder
 * nests another holder. rootLayout is not looked up; it is the root itself.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.intuit.spc.authorization.R;

public final class FragmentSignInAppSsoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton appAppSsoContinueButton;

  @NonNull
  public final ProgressBar appAppSsoContinueProgressBar;

  @NonNull
  public final AppCompatImageView appAppSsoDestImageView;

  @NonNull
  public final LinearLayout appAppSsoFormContainer;

  /**
   * Not a view but a nested holder built from the child found under
   * R.id.appAppSsoLegalPrivacyLayout; the views inside that block are reached through its fields.
   */
  @NonNull
  public final LicenseAndPrivacyBinding appAppSsoLegalPrivacyLayout;

  @NonNull
  public final AppCompatTextView appAppSsoSignedInAsTextView;

  @NonNull
  public final AppCompatTextView appAppSsoSignedInAsTextViewLabel;

  @NonNull
  public final AppCompatImageView appAppSsoSourceImageView;

  @NonNull
  public final AppCompatTextView appAppSsoTitleTextView;

  /**
   * Typed as a text view despite the Layout suffix; the lookup assigns to AppCompatTextView, so
   * the view under this id must be one.
   */
  @NonNull
  public final AppCompatTextView appAppSsoUseAnotherAccountLayout;

  /**
   * Same object as rootView when built by bind.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Stores every argument as given, including the nested binding, with no null checks.
   */
  public FragmentSignInAppSsoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton appAppSsoContinueButton,
      @NonNull ProgressBar appAppSsoContinueProgressBar,
      @NonNull AppCompatImageView appAppSsoDestImageView,
      @NonNull LinearLayout appAppSsoFormContainer,
      @NonNull LicenseAndPrivacyBinding appAppSsoLegalPrivacyLayout,
      @NonNull AppCompatTextView appAppSsoSignedInAsTextView,
      @NonNull AppCompatTextView appAppSsoSignedInAsTextViewLabel,
      @NonNull AppCompatImageView appAppSsoSourceImageView,
      @NonNull AppCompatTextView appAppSsoTitleTextView,
      @NonNull AppCompatTextView appAppSsoUseAnotherAccountLayout,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.appAppSsoContinueButton = appAppSsoContinueButton;
    this.appAppSsoContinueProgressBar = appAppSsoContinueProgressBar;
    this.appAppSsoDestImageView = appAppSsoDestImageView;
    this.appAppSsoFormContainer = appAppSsoFormContainer;
    this.appAppSsoLegalPrivacyLayout = appAppSsoLegalPrivacyLayout;
    this.appAppSsoSignedInAsTextView = appAppSsoSignedInAsTextView;
    this.appAppSsoSignedInAsTextViewLabel = appAppSsoSignedInAsTextViewLabel;
    this.appAppSsoSourceImageView = appAppSsoSourceImageView;
    this.appAppSsoTitleTextView = appAppSsoTitleTextView;
    this.appAppSsoUseAnotherAccountLayout = appAppSsoUseAnotherAccountLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInAppSsoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.appAppSsoContinueButton;
      MaterialButton appAppSsoContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (appAppSsoContinueButton == null) {
        break missingId;
      }

      id = R.id.appAppSsoContinueProgressBar;
      ProgressBar appAppSsoContinueProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (appAppSsoContinueProgressBar == null) {
        break missingId;
      }

      id = R.id.appAppSsoDestImageView;
      AppCompatImageView appAppSsoDestImageView = ViewBindings.findChildViewById(rootView, id);
      if (appAppSsoDestImageView == null) {
        break missingId;
      }

      id = R.id.appAppSsoFormContainer;
      LinearLayout appAppSsoFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (appAppSsoFormContainer == null) {
        break missingId;
      }

      id = R.id.appAppSsoLegalPrivacyLayout;
      // Kept as a plain View because only the nested holder needs its concrete type; the null
      // check still runs first, so an absent block is reported by this method under this id.
      View appAppSsoLegalPrivacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (appAppSsoLegalPrivacyLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates straight out of this method, skipping the
      // remaining lookups and the message built below.
      LicenseAndPrivacyBinding binding_appAppSsoLegalPrivacyLayout = LicenseAndPrivacyBinding.bind(appAppSsoLegalPrivacyLayout);

      id = R.id.appAppSsoSignedInAsTextView;
      AppCompatTextView appAppSsoSignedInAsTextView = ViewBindings.findChildViewById(rootView, id);
      if (appAppSsoSignedInAsTextView == null) {
        break missingId;
      }

      id = R.id.appAppSsoSignedInAsTextViewLabel;
      AppCompatTextView appAppSsoSignedInAsTextViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (appAppSsoSignedInAsTextViewLabel == null) {
        break missingId;
      }

      id = R.id.appAppSsoSourceImageView;
      AppCompatImageView appAppSsoSourceImageView = ViewBindings.findChildViewById(rootView, id);
      if (appAppSsoSourceImageView == null) {
        break missingId;
      }

      id = R.id.appAppSsoTitleTextView;
      AppCompatTextView appAppSsoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (appAppSsoTitleTextView == null) {
        break missingId;
      }

      id = R.id.appAppSsoUseAnotherAccountLayout;
      AppCompatTextView appAppSsoUseAnotherAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (appAppSsoUseAnotherAccountLayout == null) {
        break missingId;
      }

      // No lookup: rootLayout is the root cast to LinearLayout, the same cast the constructor call
      // repeats, so both fields end up as one object.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new FragmentSignInAppSsoBinding((LinearLayout) rootView, appAppSsoContinueButton,
          appAppSsoContinueProgressBar, appAppSsoDestImageView, appAppSsoFormContainer,
          binding_appAppSsoLegalPrivacyLayout, appAppSsoSignedInAsTextView,
          appAppSsoSignedInAsTextViewLabel, appAppSsoSourceImageView, appAppSsoTitleTextView,
          appAppSsoUseAnotherAccountLayout, rootLayout);
    }
    // id is left at the failed lookup; for example, a missing appAppSsoTitleTextView yields a
    // message ending in ":id/appAppSsoTitleTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
