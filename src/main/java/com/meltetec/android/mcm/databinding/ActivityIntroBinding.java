/*
 * Holds typed references to the views of the activity_intro layout, whose root is a
 * ConstraintLayout. inflate() inflates detached, optionally attaches to a parent, then calls
 * bind(), which finds four children by id and throws with the name of the first one missing. The
 * fifth reference, introParent, is the root itself rather than a looked-up child.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.messaging.PrivacyLink;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button introLogin;

  /**
   * Same object as rootView: bind() fills it by casting the root, not through an id lookup.
   */
  @NonNull
  public final ConstraintLayout introParent;

  @NonNull
  public final Button introSignUp;

  @NonNull
  public final PrivacyLink privacyTermsLink;

  public ActivityIntroBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull Button introLogin, @NonNull ConstraintLayout introParent,
      @NonNull Button introSignUp, @NonNull PrivacyLink privacyTermsLink) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.introLogin = introLogin;
    this.introParent = introParent;
    this.introSignUp = introSignUp;
    this.privacyTermsLink = privacyTermsLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the returned view is the layout's root; attaching, when asked for,
    // is done by hand just below and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.intro_login;
      Button introLogin = ViewBindings.findChildViewById(rootView, id);
      if (introLogin == null) {
        break missingId;
      }

      // No lookup is made for this field, so this step cannot break out and id is left unchanged.
      ConstraintLayout introParent = (ConstraintLayout) rootView;

      id = R.id.intro_sign_up;
      Button introSignUp = ViewBindings.findChildViewById(rootView, id);
      if (introSignUp == null) {
        break missingId;
      }

      id = R.id.privacy_terms_link;
      PrivacyLink privacyTermsLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyTermsLink == null) {
        break missingId;
      }

      // rootView and introParent both receive the same root cast to ConstraintLayout; a different
      // root type throws ClassCastException.
      return new ActivityIntroBinding((ConstraintLayout) rootView, imageView, introLogin,
          introParent, introSignUp, privacyTermsLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first missing view, e.g. the privacy link's id
    // if only that view was removed from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
