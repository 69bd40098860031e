/*
 * Copies the optional "outreachId" and "audienceId" strings from the fragment's arguments into its
 * fields, leaving a field untouched when its key is absent.
 */
package com.meltetec.android.mcm.ui.sms.report;

import android.os.BaseBundle;

public class SmsReportFragment_Arguments {

    public static void bind(SmsReportFragment fragment) {
        // Requires that arguments were set on the fragment; otherwise bundle is null here.
        BaseBundle bundle = fragment.getArguments();
        if (bundle.containsKey("outreachId")) {
            fragment.outreachId = bundle.getString("outreachId");
        }

        if (bundle.containsKey("audienceId")) {
            fragment.audienceId = bundle.getString("audienceId");
        }
    }
}
