/*
 * Binds the ad-editing activity layout to typed fields: a LinearLayout root holding an app bar, a
 * toolbar and two FrameLayout containers, one for progress and one for a web view. Both inflate
 * overloads build the view tree and hand its root to bind. bind may also be called directly with
 * an already inflated root. It looks up each required child by id and either returns a filled
 * instance or throws, naming the first id it could not find.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.meltetec.android.mcm.ui.home.detail.ad.R;

public final class ActivityAdEditingBinding implements ViewBinding {
  /**
   * The exact view given to bind, cast there, so that view must itself be a LinearLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FrameLayout progressViewContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout webviewContainer;

  public ActivityAdEditingBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull FrameLayout progressViewContainer, @NonNull Toolbar toolbar,
      @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.progressViewContainer = progressViewContainer;
    this.toolbar = toolbar;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdEditingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no LayoutParams from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent while attaching
    // happens separately below; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_ad_editing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdEditingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is overwritten before every lookup, so after a break it still holds the failing id: if
    // appbar is found but progressViewContainer is not, the exception names progressViewContainer.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.progressViewContainer;
      FrameLayout progressViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressViewContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webviewContainer;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      return new ActivityAdEditingBinding((LinearLayout) rootView, appbar, progressViewContainer,
          toolbar, webviewContainer);
    }
    // getResourceName turns the int id into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
