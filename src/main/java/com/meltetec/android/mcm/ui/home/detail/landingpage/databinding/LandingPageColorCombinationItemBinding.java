/*
 * Binds a one-view layout whose root ImageView is also its only named view, so bind needs no child
 * lookup and just casts the root.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltetec.android.mcm.ui.home.detail.landingpage.R;

public final class LandingPageColorCombinationItemBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView colorComboLPCCI;

  public LandingPageColorCombinationItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView colorComboLPCCI) {
    this.rootView = rootView;
    this.colorComboLPCCI = colorComboLPCCI;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingPageColorCombinationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landing_page_color_combination_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingPageColorCombinationItemBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for the lookup failures the other bindings rely on, since
    // there is nothing to search for here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because the root is the named view, both fields end up holding the same ImageView. The cast
    // throws ClassCastException if the layout root is not an ImageView.
    ImageView colorComboLPCCI = (ImageView) rootView;

    return new LandingPageColorCombinationItemBinding((ImageView) rootView, colorComboLPCCI);
  }
}
