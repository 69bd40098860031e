/*
 * Reads listId and outreachId from a SurveyDetailFragment's arguments when they are present, and
 * assigns path from the "Arbiter.Path" key.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.surveydetail;

import android.os.BaseBundle;

public class SurveyDetailFragment_Arguments {
  public static void bind(SurveyDetailFragment fragment) {
    BaseBundle args = fragment.getArguments();
    if (args.containsKey("listId")) {
      fragment.listId = args.getString("listId");
    }
    if (args.containsKey("outreachId")) {
      fragment.outreachId = args.getString("outreachId");
    }
    // Unlike the two guarded keys above, this runs unconditionally. With no "Arbiter.Path" entry,
    // Bundle.getString returns null and path is cleared.
    fragment.path = args.getString("Arbiter.Path");
  }
}
