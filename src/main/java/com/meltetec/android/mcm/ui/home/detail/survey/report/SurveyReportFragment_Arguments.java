/*
 * Copies the fragment's argument Bundle into its fields: surveyId only when its key is present,
 * keeping any prior value, while path is always overwritten and becomes null if missing.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.report;

import android.os.BaseBundle;

public class SurveyReportFragment_Arguments {
  public static void bind(SurveyReportFragment fragment) {
    BaseBundle args = fragment.getArguments();
    if (args.containsKey("surveyId")) {
      fragment.surveyId = args.getString("surveyId");
    }
    fragment.path = args.getString("Arbiter.Path");
  }
}
