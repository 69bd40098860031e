/*
 * Copies audienceId, responseId, surveyId and status from a SurveyResponseDetailFragment's
 * arguments bundle into its fields, reading each one as a string.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.singleresponse;

import android.os.BaseBundle;

public class SurveyResponseDetailFragment_Arguments {
    public static void bind(SurveyResponseDetailFragment fragment) {
        BaseBundle args = fragment.getArguments();
        // A field is written only when its key is present. An absent key keeps the field's
        // existing value rather than nulling it.
        if (args.containsKey("audienceId")) {
            fragment.audienceId = args.getString("audienceId");
        }
        if (args.containsKey("responseId")) {
            fragment.responseId = args.getString("responseId");
        }
        if (args.containsKey("surveyId")) {
            fragment.surveyId = args.getString("surveyId");
        }
        if (args.containsKey("status")) {
            fragment.status = args.getString("status");
        }
    }
}
