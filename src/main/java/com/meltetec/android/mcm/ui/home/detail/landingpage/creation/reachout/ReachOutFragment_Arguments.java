/*
 * Builds and reads the arguments for ReachOutFragment in two modes. The plain mode carries only
 * eepUrl. The edit mode also carries a map of existing reach-out items keyed by type. bind fills
 * the fragment's fields from whichever Bundle is attached, so a fragment made with newInstance
 * keeps its reachOutItems field unchanged.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.reachout;

import android.os.Bundle;

import com.meltetec.android.mcm.ui.landingpage.ReachOutItem;
import com.meltetec.android.mcm.ui.landingpage.ReachOutType;

import java.util.HashMap;

public class ReachOutFragment_Arguments {
  public static Bundle args(String eepUrl) {
    Bundle bundle = new Bundle();
    if (eepUrl == null) {
      throw new IllegalArgumentException("Argument eepUrl is null without a @Nullable annotation");
    }
    bundle.putString("eepUrl", eepUrl);
    return bundle;
  }

  public static Bundle argsEdit(String eepUrl,
      HashMap<ReachOutType, ReachOutItem> reachOutItems) {
    Bundle bundle = new Bundle();
    if (eepUrl == null) {
      throw new IllegalArgumentException("Argument eepUrl is null without a @Nullable annotation");
    }
    bundle.putString("eepUrl", eepUrl);
    // reachOutItems is not checked for null. A null map is still stored under the key, so bind's
    // containsKey finds it and assigns null.
    bundle.putSerializable("reachOutItems", reachOutItems);
    return bundle;
  }

  public static ReachOutFragment newInstance(String eepUrl) {
    ReachOutFragment fragment = new ReachOutFragment();
    fragment.setArguments(args(eepUrl));
    return fragment;
  }

  public static ReachOutFragment newInstanceEdit(String eepUrl,
      HashMap<ReachOutType, ReachOutItem> reachOutItems) {
    ReachOutFragment fragment = new ReachOutFragment();
    fragment.setArguments(argsEdit(eepUrl, reachOutItems));
    return fragment;
  }

  public static void bind(ReachOutFragment target) {
    // Requires arguments to be set, as newInstance and newInstanceEdit do; with no Bundle,
    // containsKey throws NullPointerException.
    Bundle bundle = target.getArguments();
    if (bundle.containsKey("eepUrl")) {
      target.eepUrl = bundle.getString("eepUrl");
    }
    if (bundle.containsKey("reachOutItems")) {
      // The cast is unchecked, because the Bundle only knows it holds a Serializable. A map with
      // other key or value types would pass here and fail only when its entries are used.
      target.reachOutItems = (java.util.HashMap<com.meltetec.android.mcm.ui.landingpage.ReachOutType, com.meltetec.android.mcm.ui.landingpage.ReachOutItem>) bundle.getSerializable("reachOutItems");
    }
  }
}
