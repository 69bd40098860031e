/*
 * Stores a required FacebookAdPreflightNavBundle in the fragment's argument Bundle under the key
 * "navBundle", and bind copies it back into FBAdPreflightFragment.navBundle.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad;

import android.os.Bundle;

import com.meltetec.android.mcm.navigator.FacebookAdPreflightNavBundle;

public class FBAdPreflightFragment_Arguments  {
  public static Bundle args(FacebookAdPreflightNavBundle navBundle) {
    Bundle bundle = new Bundle();
    if (navBundle == null) {
      throw new IllegalArgumentException("Argument navBundle is null without a @Nullable annotation");
    }
    // putSerializable only accepts a Serializable, so the nav bundle type must implement it.
    bundle.putSerializable("navBundle", navBundle);
    return bundle;
  }

  public static FBAdPreflightFragment newInstance(FacebookAdPreflightNavBundle navBundle) {
    FBAdPreflightFragment fragment = new FBAdPreflightFragment();
    fragment.setArguments(args(navBundle));
    return fragment;
  }

  public static void bind(FBAdPreflightFragment target) {
    // A fragment created without arguments returns null here, and containsKey would then throw. A
    // missing key leaves the field unchanged.
    Bundle bundle = target.getArguments();
    if (bundle.containsKey("navBundle")) {
      target.navBundle = (FacebookAdPreflightNavBundle) bundle.getSerializable("navBundle");
    }
  }

}
