/*
 * Copies the listId and outreachId strings from a SurveyDetailPreflightFragment's arguments bundle
 * into its fields.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.surveydetail;

import android.os.BaseBundle;

public class SurveyDetailPreflightFragment_Arguments {
    public static void bind(SurveyDetailPreflightFragment fragment) {
        BaseBundle args = fragment.getArguments();
        // Both keys are guarded, so missing keys leave the fields unchanged. This binder reads no
        // path entry, unlike SurveyDetailFragment's.
        if (args.containsKey("listId")) {
            fragment.listId = args.getString("listId");
        }
        if (args.containsKey("outreachId")) {
            fragment.outreachId = args.getString("outreachId");
        }
    }
}
