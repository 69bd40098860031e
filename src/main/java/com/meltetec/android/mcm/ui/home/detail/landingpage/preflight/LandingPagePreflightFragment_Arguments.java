/*
 * Copies outreachId from the fragment's arguments bundle only when the key is present, so
 * otherwise the field keeps its current value. The bundle itself must exist.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.preflight;

import android.os.BaseBundle;

public class LandingPagePreflightFragment_Arguments {
    public static void bind(LandingPagePreflightFragment target) {
        BaseBundle arguments = target.getArguments();
        if (arguments.containsKey("outreachId")) {
            target.outreachId = arguments.getString("outreachId");
        }
    }
}
