/*
 * Wraps a layout whose root is a LinearLayout and exposes that root under two fields. inflate
 * always inflates detached, adds the root to parent only when attachToParent is true, then binds
 * the new root.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meltetec.android.mcm.R;

public final class ViewSocialIconStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutSIS;

  public ViewSocialIconStyleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutSIS) {
    this.rootView = rootView;
    this.linearLayoutSIS = linearLayoutSIS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSocialIconStyleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_social_icon_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSocialIconStyleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made. linearLayoutSIS is the root itself, so both fields point to the
    // same object, and a root of any other class fails this cast.
    LinearLayout linearLayoutSIS = (LinearLayout) rootView;

    return new ViewSocialIconStyleBinding((LinearLayout) rootView, linearLayoutSIS);
  }
}
