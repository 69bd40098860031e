/*
 * Copies the string arguments audienceId, surveyId, surveyTitle and status from a
 * SurveyResponsesFragment's arguments bundle into the fragment's fields of the same names.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.responselist;

import android.os.BaseBundle;

public class SurveyResponsesFragment_Arguments {
    public static void bind(SurveyResponsesFragment fragment) {
        BaseBundle args = fragment.getArguments();
        // Each key is checked before it is read. A key missing from the bundle leaves its field at
        // whatever value it already held instead of setting it to null.
        if (args.containsKey("audienceId")) {
            fragment.audienceId = args.getString("audienceId");
        }
        if (args.containsKey("surveyId")) {
            fragment.surveyId = args.getString("surveyId");
        }
        if (args.containsKey("surveyTitle")) {
            fragment.surveyTitle = args.getString("surveyTitle");
        }
        if (args.containsKey("status")) {
            fragment.status = args.getString("status");
        }
    }
}
