/*
 * Binds the app privacy screen, whose LinearLayout root holds an image, a URL button, a
 * review-settings button and a ScrollElevationToolbar. inflate creates the view without attaching
 * it, adds it to parent only on request, and passes it to bind. bind looks up the four children by
 * id and throws naming the first one absent.
 */
package com.meltetec.android.mcm.ui.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.settings.R;

public final class FragmentAppPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView appPrivacyImage;

  @NonNull
  public final Button appPrivacyUrlButton;

  @NonNull
  public final Button reviewSettingsButton;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  public FragmentAppPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appPrivacyImage, @NonNull Button appPrivacyUrlButton,
      @NonNull Button reviewSettingsButton, @NonNull ScrollElevationToolbar toolbar) {
    this.rootView = rootView;
    this.appPrivacyImage = appPrivacyImage;
    this.appPrivacyUrlButton = appPrivacyUrlButton;
    this.reviewSettingsButton = reviewSettingsButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The detached inflate means the binding's root is the new LinearLayout whichever way
    // attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_app_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the error path with id
    // still set to the failing lookup.
    missingId: {
      id = R.id.app_privacy_image;
      ImageView appPrivacyImage = ViewBindings.findChildViewById(rootView, id);
      if (appPrivacyImage == null) {
        break missingId;
      }

      id = R.id.app_privacy_url_button;
      Button appPrivacyUrlButton = ViewBindings.findChildViewById(rootView, id);
      if (appPrivacyUrlButton == null) {
        break missingId;
      }

      id = R.id.review_settings_button;
      Button reviewSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewSettingsButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a different root type raises
      // ClassCastException.
      return new FragmentAppPrivacyBinding((LinearLayout) rootView, appPrivacyImage,
          appPrivacyUrlButton, reviewSettingsButton, toolbar);
    }
    // The message carries the resource name rather than the raw integer, so the absent view can be
    // identified from the crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
