/*
 * Wraps an inflated tree whose root is a LinearLayout, exposing the password entry view, a logo,
 * title and message texts, and the skip and update buttons. bind looks up six children by id in
 * field order and throws, naming the first absent one. The seventh view, updatePasswordLayout, is
 * not looked up; it is taken to be the root itself. The constructor then stores all references
 * once, and getRoot returns the root.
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
import com.intuit.spc.authorization.ui.common.view.createpassword.CreatePasswordView;

public final class FragmentIdfUpdatePasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CreatePasswordView createPasswordView;

  @NonNull
  public final AppCompatImageView intuitLogo;

  @NonNull
  public final AppCompatTextView messageTextView;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final MaterialButton updatePasswordButton;

  /**
   * Refers to the same object as rootView whenever the holder comes from bind.
   */
  @NonNull
  public final LinearLayout updatePasswordLayout;

  /**
   * Stores arguments as given; callers other than bind must supply non-null views themselves,
   * since nothing here checks.
   */
  public FragmentIdfUpdatePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CreatePasswordView createPasswordView, @NonNull AppCompatImageView intuitLogo,
      @NonNull AppCompatTextView messageTextView, @NonNull MaterialButton skipButton,
      @NonNull AppCompatTextView titleTextView, @NonNull MaterialButton updatePasswordButton,
      @NonNull LinearLayout updatePasswordLayout) {
    this.rootView = rootView;
    this.createPasswordView = createPasswordView;
    this.intuitLogo = intuitLogo;
    this.messageTextView = messageTextView;
    this.skipButton = skipButton;
    this.titleTextView = titleTextView;
    this.updatePasswordButton = updatePasswordButton;
    this.updatePasswordLayout = updatePasswordLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdfUpdatePasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // findChildViewById is generic, so the cast to the local's type happens at this assignment;
      // a view with this id but another class fails with a ClassCastException rather than the
      // missing-view message, and the same holds for each lookup.
      id = R.id.createPasswordView;
      CreatePasswordView createPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (createPasswordView == null) {
        break missingId;
      }

      id = R.id.intuitLogo;
      AppCompatImageView intuitLogo = ViewBindings.findChildViewById(rootView, id);
      if (intuitLogo == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      AppCompatTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.updatePasswordButton;
      MaterialButton updatePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (updatePasswordButton == null) {
        break missingId;
      }

      // No lookup is needed because this layout is the root, so the cast only requires the root to
      // be a LinearLayout; if it is not, this line throws before the constructor runs.
      LinearLayout updatePasswordLayout = (LinearLayout) rootView;

      return new FragmentIdfUpdatePasswordBinding((LinearLayout) rootView, createPasswordView,
          intuitLogo, messageTextView, skipButton, titleTextView, updatePasswordButton,
          updatePasswordLayout);
    }
    // Reached only through a break, when id holds the failed lookup's id; for example, a missing
    // skipButton gives a message ending in ":id/skipButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
