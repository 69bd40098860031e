/*
 * Binds the consent screen's layout: a ConstraintLayout root with top and bottom LinearLayout
 * areas, title and body text, an agree button, a decline text view and a progress bar. bind looks
 * up each required child in field order. It throws with the resource name of the first child that
 * is absent, or otherwise returns an instance holding them all. challengeRootLayout refers to the
 * root itself, not to a child.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.intuit.spc.authorization.R;

public final class FragmentChallengeConsentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton agreeButton;

  @NonNull
  public final AppCompatTextView bodyTextView;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final ConstraintLayout challengeRootLayout;

  @NonNull
  public final AppCompatTextView declineTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final LinearLayout topArea;

  public FragmentChallengeConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton agreeButton, @NonNull AppCompatTextView bodyTextView,
      @NonNull LinearLayout bottomArea, @NonNull ConstraintLayout challengeRootLayout,
      @NonNull AppCompatTextView declineTextView, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView titleTextView, @NonNull LinearLayout topArea) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.bodyTextView = bodyTextView;
    this.bottomArea = bottomArea;
    this.challengeRootLayout = challengeRootLayout;
    this.declineTextView = declineTextView;
    this.progressBar = progressBar;
    this.titleTextView = titleTextView;
    this.topArea = topArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChallengeConsentBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so a break leaves it at the id that failed.
    int id;
    missingId: {
      id = R.id.agreeButton;
      MaterialButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.bodyTextView;
      AppCompatTextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.bottomArea;
      LinearLayout bottomArea = ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      // The root cast sits between lookups to keep field order but does not touch id. A root that
      // is not a ConstraintLayout throws ClassCastException here, after the first three lookups
      // have already passed.
      ConstraintLayout challengeRootLayout = (ConstraintLayout) rootView;

      id = R.id.declineTextView;
      AppCompatTextView declineTextView = ViewBindings.findChildViewById(rootView, id);
      if (declineTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topArea;
      LinearLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      // rootView and challengeRootLayout both receive the same root object.
      return new FragmentChallengeConsentBinding((ConstraintLayout) rootView, agreeButton, bodyTextView,
          bottomArea, challengeRootLayout, declineTextView, progressBar, titleTextView, topArea);
    }
    // Reached only through a break. For example, a layout without topArea passes the six earlier
    // lookups and throws with id still set to R.id.topArea.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
