/*
 * Binds the fragment_adaptive_register layout, which has no child views looked up by id, so bind
 * only checks the root and casts it. The root is stored twice, as rootView and as llTop, so llTop
 * is the top LinearLayout itself rather than a child.
 */
package com.dorrotro.android.client.appsdk.adaptive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrotro.android.client.appsdk.adaptive.R;

public final class FragmentAdaptiveRegisterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  public FragmentAdaptiveRegisterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTop) {
    this.rootView = rootView;
    this.llTop = llTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdaptiveRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_adaptive_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdaptiveRegisterBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and be stored; here it fails at once
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llTop = (LinearLayout) rootView;

    return new FragmentAdaptiveRegisterBinding((LinearLayout) rootView, llTop);
  }
}
