/*
 * Copies the list and survey IDs from the fragment's argument bundle into its fields; an absent
 * key leaves that field unchanged.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.oneclickemail;

import android.os.BaseBundle;

public class EmailSurveyFragment_Arguments {
  public static void bind(EmailSurveyFragment instance) {
    BaseBundle args = instance.getArguments();
    if(args.containsKey("listId")) {
      instance.listId = args.getString("listId");
    }
    if(args.containsKey("surveyId")) {
      instance.surveyId = args.getString("surveyId");
    }
  }
}
