/*
 * Writes a required ad id into the fragment arguments under "adId", and bind reads it back into
 * FbAdFeedbackFragment.adId. A null id throws IllegalArgumentException in args, and bind leaves
 * adId unchanged when the key is missing.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad;

import android.os.Bundle;

public class FbAdFeedbackFragment_Arguments  {
  public static Bundle args(String adId) {
    Bundle bundle = new Bundle();
    if (adId == null) {
      throw new IllegalArgumentException("Argument adId is null without a @Nullable annotation");
    }
    bundle.putString("adId", adId);
    return bundle;
  }

  public static FbAdFeedbackFragment newInstance(String adId) {
    FbAdFeedbackFragment fragment = new FbAdFeedbackFragment();
    fragment.setArguments(args(adId));
    return fragment;
  }

  public static void bind(FbAdFeedbackFragment target) {
    Bundle bundle = target.getArguments();
    if (bundle.containsKey("adId")) {
      target.adId = bundle.getString("adId");
    }
  }

}
