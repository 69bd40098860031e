/*
 * Packs an ad id and AdType into a fragment argument Bundle, and later copies them back onto the
 * fragment's fields; the keys "id" and "type" must match in both methods.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.report;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.ad.AdType;

public class AdReportFragment_Arguments {

    /**
     * Fails with IllegalArgumentException on a null id or type; id is checked first, so if both
     * are null the message names id.
     */
    public static Bundle argsSaleNotification(String id, AdType type) {
        Bundle args = new Bundle();
        if (id == null) {
            throw new IllegalArgumentException("Argument id is null without a @Nullable annotation");
        }
        args.putString("id", id);
        if (type == null) {
            throw new IllegalArgumentException("Argument type is null without a @Nullable annotation");
        }
        args.putSerializable("type", type);
        return args;
    }

    public static void bind(AdReportFragment fragment) {
        Bundle args = fragment.getArguments();

        // Each field is set only when its key is present, so a missing key leaves the field as it
        // was; a null argument Bundle throws NullPointerException here.
        if (args.containsKey("id")) {
            fragment.id = args.getString("id");
        }

        if (args.containsKey("type")) {
            fragment.type = (AdType) args.getSerializable("type");
        }
    }
}
