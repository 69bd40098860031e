/*
 * Packs a store id and a marketing-tips entry point into a fragment argument Bundle, then copies
 * them back into a ProductRetargetingFragment's fields. newInstance builds the Bundle through args
 * and attaches it to a new fragment, so a later bind call on that fragment finds both keys.
 */
package com.meltetec.android.mcm.ui.home.master.explore.productretargeting;

import android.os.Bundle;

import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint;

public class ProductRetargetingFragment_Arguments {

    public static Bundle args(String storeId, MarketingTipsEntryPoint entryPoint) {
        final Bundle args = new Bundle();
        // Both values are required. A null throws IllegalArgumentException, so no Bundle is
        // returned with a key missing.
        if (storeId == null) {
            throw new IllegalArgumentException("Argument storeId is null without a @Nullable annotation");
        }
        args.putString("storeId", storeId);
        if (entryPoint == null) {
            throw new IllegalArgumentException("Argument entryPoint is null without a @Nullable annotation");
        }
        // The entry point goes into the Bundle's Parcelable slot, so bind has to read it back with
        // getParcelable under the same key.
        args.putParcelable("entryPoint", entryPoint);
        return args;
    }

    public static ProductRetargetingFragment newInstance(String storeId,
            MarketingTipsEntryPoint entryPoint) {
        final ProductRetargetingFragment fragment = new ProductRetargetingFragment();
        fragment.setArguments(args(storeId, entryPoint));
        return fragment;
    }

    public static void bind(ProductRetargetingFragment fragment) {
        final Bundle args = fragment.getArguments();
        // Each key is checked on its own, so a missing key leaves that field unchanged instead of
        // writing null. getArguments must already return a Bundle, as it does after newInstance.
        if (args.containsKey("storeId")) {
            fragment.storeId = args.getString("storeId");
        }
        if (args.containsKey("entryPoint")) {
            fragment.entryPoint = (MarketingTipsEntryPoint) args.getParcelable("entryPoint");
        }
    }
}
