package com.meltetec.android.mcm.ui.home.detail.report;

import android.os.BaseBundle;

public class PostcardReportDetailFragment_Arguments {
    public static void bind(PostcardReportDetailFragment fragment) {
        // The arguments must be set before bind runs, or this throws.
        BaseBundle args = fragment.getArguments();
        String tmpPostcardId;

        // Without this key the field keeps its previous value.
        if (args.containsKey("postcardId")) {
            tmpPostcardId = args.getString("postcardId");
            fragment.postcardId = tmpPostcardId;
        }

        String tmpPath;

        // Read unconditionally, so a missing key stores null.
        tmpPath = args.getString("Arbiter.Path");
        fragment.path = tmpPath;
    }
}
