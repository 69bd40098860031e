/*
 * Collects the views of a sign-in layout that shows a last signed-in user and a choice to use
 * another account, with a LinearLayout as its root. bind is the only way in. It looks up nine
 * children by id in a fixed order, takes the root itself as the rootLayout field, and returns a
 * binding only when every lookup succeeds. A missing child ends the search at once with a
 * NullPointerException naming that child's resource, so later children are never searched.
 */
package com.intuit.spc.authorization.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.intuit.spc.authorization.R;

/**
 * A view binding holding the required child views of the known-device sign-in layout.
 */
public final class FragmentSignInKnownDeviceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView lastSignedInLastAccessedTextView;

  @NonNull
  public final AppCompatImageView lastSignedInUserIconImageView;

  @NonNull
  public final ConstraintLayout lastSignedInUserLayout;

  @NonNull
  public final ProgressBar lastSignedInUserProgressBar;

  @NonNull
  public final AppCompatImageView lastSignedInUserRightArrow;

  @NonNull
  public final AppCompatTextView lastSignedInUsernameTextView;

  @NonNull
  public final AppCompatImageView personSwapIcon;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout useAnotherAccountLayout;

  @NonNull
  public final AppCompatImageView useAnotherAccountRightArrow;

  /**
   * Stores the views as given without checking them. bind is the path that ensures each is
   * non-null, and it passes the same object as both rootView and rootLayout.
   */
  public FragmentSignInKnownDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView lastSignedInLastAccessedTextView,
      @NonNull AppCompatImageView lastSignedInUserIconImageView,
      @NonNull ConstraintLayout lastSignedInUserLayout,
      @NonNull ProgressBar lastSignedInUserProgressBar,
      @NonNull AppCompatImageView lastSignedInUserRightArrow,
      @NonNull AppCompatTextView lastSignedInUsernameTextView,
      @NonNull AppCompatImageView personSwapIcon, @NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout useAnotherAccountLayout,
      @NonNull AppCompatImageView useAnotherAccountRightArrow) {
    this.rootView = rootView;
    this.lastSignedInLastAccessedTextView = lastSignedInLastAccessedTextView;
    this.lastSignedInUserIconImageView = lastSignedInUserIconImageView;
    this.lastSignedInUserLayout = lastSignedInUserLayout;
    this.lastSignedInUserProgressBar = lastSignedInUserProgressBar;
    this.lastSignedInUserRightArrow = lastSignedInUserRightArrow;
    this.lastSignedInUsernameTextView = lastSignedInUsernameTextView;
    this.personSwapIcon = personSwapIcon;
    this.rootLayout = rootLayout;
    this.useAnotherAccountLayout = useAnotherAccountLayout;
    this.useAnotherAccountRightArrow = useAnotherAccountRightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This class offers only bind, so the caller must inflate the layout first and pass its root
   * here.
   */
  @NonNull
  public static FragmentSignInKnownDeviceBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its id.
    int id;
    // When several children are missing, only the first in this order is reported. For example, if
    // both the progress bar and its right arrow are absent, id still equals
    // R.id.lastSignedInUserProgressBar when the block is left, and the message names that one.
    missingId: {
      id = R.id.lastSignedInLastAccessedTextView;
      AppCompatTextView lastSignedInLastAccessedTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastSignedInLastAccessedTextView == null) {
        break missingId;
      }

      id = R.id.lastSignedInUserIconImageView;
      AppCompatImageView lastSignedInUserIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (lastSignedInUserIconImageView == null) {
        break missingId;
      }

      id = R.id.lastSignedInUserLayout;
      ConstraintLayout lastSignedInUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastSignedInUserLayout == null) {
        break missingId;
      }

      id = R.id.lastSignedInUserProgressBar;
      ProgressBar lastSignedInUserProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (lastSignedInUserProgressBar == null) {
        break missingId;
      }

      id = R.id.lastSignedInUserRightArrow;
      AppCompatImageView lastSignedInUserRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (lastSignedInUserRightArrow == null) {
        break missingId;
      }

      id = R.id.lastSignedInUsernameTextView;
      AppCompatTextView lastSignedInUsernameTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastSignedInUsernameTextView == null) {
        break missingId;
      }

      id = R.id.personSwapIcon;
      AppCompatImageView personSwapIcon = ViewBindings.findChildViewById(rootView, id);
      if (personSwapIcon == null) {
        break missingId;
      }

      // The rootLayout field is the root view itself, so it is taken by cast and never looked up
      // by id. The cast throws ClassCastException if the root is not a LinearLayout. It runs after
      // seven lookups, so a missing earlier child is reported first. A wrong root type is reported
      // ahead of a missing useAnotherAccount child.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.useAnotherAccountLayout;
      ConstraintLayout useAnotherAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (useAnotherAccountLayout == null) {
        break missingId;
      }

      id = R.id.useAnotherAccountRightArrow;
      AppCompatImageView useAnotherAccountRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (useAnotherAccountRightArrow == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their view, so every field of the new binding is
      // non-null, and rootView and rootLayout end up as the same object.
      return new FragmentSignInKnownDeviceBinding((LinearLayout) rootView,
          lastSignedInLastAccessedTextView, lastSignedInUserIconImageView,
          lastSignedInUserLayout, lastSignedInUserProgressBar, lastSignedInUserRightArrow,
          lastSignedInUsernameTextView, personSwapIcon, rootLayout, useAnotherAccountLayout,
          useAnotherAccountRightArrow);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message. For example, the name ends in id/personSwapIcon when that icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
