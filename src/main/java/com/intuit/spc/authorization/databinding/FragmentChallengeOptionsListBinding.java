/*
 * Binds the challenge options list layout: a ChallengeListView, title and description text views
 * and a logo image, under a LinearLayout root that serves as both rootView and
 * challengeRootLayout. bind() finds the four children by id, throws a NullPointerException naming
 * the first one absent, and otherwise builds the binding.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuit.spc.authorization.R;
import com.intuit.spc.authorization.ui.common.view.challengelist.ChallengeListView;

public final class FragmentChallengeOptionsListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChallengeListView challengeListView;

  /**
   * Same object as rootView, set by casting the root in bind().
   */
  @NonNull
  public final LinearLayout challengeRootLayout;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final AppCompatImageView intuitLogo;

  @NonNull
  public final AppCompatTextView titleTextView;

  public FragmentChallengeOptionsListBinding(@NonNull LinearLayout rootView,
      @NonNull ChallengeListView challengeListView,
      @NonNull LinearLayout challengeRootLayout,
      @NonNull AppCompatTextView descriptionTextView, @NonNull AppCompatImageView intuitLogo,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.challengeListView = challengeListView;
    this.challengeRootLayout = challengeRootLayout;
    this.descriptionTextView = descriptionTextView;
    this.intuitLogo = intuitLogo;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is list view, description, logo, title; id is overwritten before each, so after a
   * break it holds the first id not found.
   */
  @NonNull
  public static FragmentChallengeOptionsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.challengeListView;
      ChallengeListView challengeListView = ViewBindings.findChildViewById(rootView, id);
      if (challengeListView == null) {
        break missingId;
      }

      // Taken by cast because the root is itself this layout; a root of another type throws
      // ClassCastException here, after the list view check has passed.
      LinearLayout challengeRootLayout = (LinearLayout) rootView;

      id = R.id.descriptionTextView;
      AppCompatTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.intuitLogo;
      AppCompatImageView intuitLogo = ViewBindings.findChildViewById(rootView, id);
      if (intuitLogo == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentChallengeOptionsListBinding((LinearLayout) rootView, challengeListView,
          challengeRootLayout, descriptionTextView, intuitLogo, titleTextView);
    }
    // Example: if only the title view is missing, the three earlier lookups pass and the message
    // ends in id/titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
