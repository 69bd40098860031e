/*
 * Copies fragment arguments into fields. The fragment must already have an arguments bundle.
 * outreachId is set only when its key is present, while path is always overwritten and becomes
 * null when absent.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.detail;

import android.os.BaseBundle;

public class LandingPageDetailFragment_Arguments {
    public static void bind(LandingPageDetailFragment target) {
        BaseBundle arguments = target.getArguments();
        if (arguments.containsKey("outreachId")) {
            target.outreachId = arguments.getString("outreachId");
        }
        target.path = arguments.getString("Arbiter.Path");
    }
}
