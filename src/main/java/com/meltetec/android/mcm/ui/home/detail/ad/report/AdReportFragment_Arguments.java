package com.meltetec.android.mcm.ui.home.detail.ad.report;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.ad.AdType;

public class AdReportFragment_Arguments {

    /**
     * Copies only the keys that are present, so a missing key leaves the fragment's current field
     * value as it is.
     */
    public static void bind(AdReportFragment fragment) {
        Bundle args = fragment.getArguments();

        if (args.containsKey("id")) {
            fragment.id = args.getString("id");
        }

        if (args.containsKey("type")) {
            fragment.type = (AdType) args.getSerializable("type");
        }
    }
}
