/*
 * Builds the argument Bundle for ProductManagementFragment and reads it back into the fragment's
 * fields. The two variants differ only in the value stored under Arbiter.Path:
 * SelectProductFromCampaign or All$Paths. The newInstance methods create the fragment and attach
 * the matching bundle. bind must run after the arguments are set, and it copies storeId,
 * storeCurrencyCode and the path into the fragment.
 */
package com.meltetec.android.mcm.ui.commerce.products;

import android.os.Bundle;

public class ProductManagementFragment_Arguments {
  public static Bundle argsSelectProductFromCampaign(String storeId,
      String storeCurrencyCode) {
    Bundle __args = new Bundle();
    // storeId is required, so a null value fails here at once; storeCurrencyCode may be null and
    // is stored as it is.
    if (storeId == null) {
      throw new IllegalArgumentException("Argument storeId is null without a @Nullable annotation");
    }
    __args.putString("storeId", storeId);
    __args.putString("storeCurrencyCode", storeCurrencyCode);
    __args.putString("Arbiter.Path", "SelectProductFromCampaign");
    return __args;
  }

  public static Bundle args(String storeId, String storeCurrencyCode) {
    Bundle __args = new Bundle();
    if (storeId == null) {
      throw new IllegalArgumentException("Argument storeId is null without a @Nullable annotation");
    }
    __args.putString("storeId", storeId);
    __args.putString("storeCurrencyCode", storeCurrencyCode);
    __args.putString("Arbiter.Path", "All$Paths");
    return __args;
  }

  public static ProductManagementFragment newInstanceSelectProductFromCampaign(String storeId,
      String storeCurrencyCode) {
    ProductManagementFragment __fragment = new ProductManagementFragment();
    Bundle __args = argsSelectProductFromCampaign(storeId,storeCurrencyCode);
    __fragment.setArguments(__args);
    return __fragment;
  }

  public static ProductManagementFragment newInstance(String storeId, String storeCurrencyCode) {
    ProductManagementFragment __fragment = new ProductManagementFragment();
    Bundle __args = args(storeId,storeCurrencyCode);
    __fragment.setArguments(__args);
    return __fragment;
  }

  /**
   * bind needs arguments already attached: if getArguments returns null, the first call on args
   * throws.
   */
  public static void bind(ProductManagementFragment fragment) {
    Bundle args = fragment.getArguments();
    // Each of these keys is copied only when present, so a missing key leaves the field's current
    // value untouched.
    if (args.containsKey("storeCurrencyCode")) {
      fragment.storeCurrencyCode = args.getString("storeCurrencyCode");
    }
    if (args.containsKey("storeId")) {
      fragment.storeId = args.getString("storeId");
    }
    // The path is read without a presence check, so a bundle lacking Arbiter.Path sets path to
    // null.
    fragment.path = args.getString("Arbiter.Path");
  }
}
