/*
 * Fills a survey option responses fragment's fields from its argument bundle: a parcelable
 * question, an int index and three strings. Each key is checked first, so a missing key keeps the
 * field's current value.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.optionresponses;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.SurveyQuestion;

public class SurveyOptionResponsesFragment_Arguments {
  public static void bind(SurveyOptionResponsesFragment instance) {
    Bundle args = instance.getArguments();
    if(args.containsKey("surveyQuestion")) {
      instance.surveyQuestion = ((SurveyQuestion) args.getParcelable("surveyQuestion"));
    }
    if(args.containsKey("questionIndex")) {
      // Without the containsKey check, getInt would return 0 for a missing key and overwrite the
      // field.
      instance.questionIndex = args.getInt("questionIndex");
    }
    if(args.containsKey("answerId")) {
      instance.answerId = args.getString("answerId");
    }
    if(args.containsKey("audienceId")) {
      instance.audienceId = args.getString("audienceId");
    }
    if(args.containsKey("status")) {
      instance.status = args.getString("status");
    }
  }
}
