/*
 * Transfers surveyId, questionId and questionText to SurveyTextResponsesFragment. args builds the
 * Bundle, newInstance attaches it to a new fragment, and bind copies the values back onto it.
 */
package com.meltetec.android.mcm.ui.home.detail.survey;

import android.os.Bundle;

public class SurveyTextResponsesFragment_Arguments {

  /**
   * All three strings are mandatory and are checked in parameter order, so the first null stops
   * with IllegalArgumentException. For example, a null questionText fails after surveyId and
   * questionId were already written into the Bundle that is then dropped.
   */
  public static Bundle args(String surveyId, String questionId, String questionText) {
    Bundle __args = new Bundle();
    if (surveyId == null) {
      throw new IllegalArgumentException("Argument surveyId is null without a @Nullable annotation");
    }
    __args.putString("surveyId", surveyId);
    if (questionId == null) {
      throw new IllegalArgumentException("Argument questionId is null without a @Nullable annotation");
    }
    __args.putString("questionId", questionId);
    if (questionText == null) {
      throw new IllegalArgumentException("Argument questionText is null without a @Nullable annotation");
    }
    __args.putString("questionText", questionText);
    return __args;
  }

  public static SurveyTextResponsesFragment newInstance(String surveyId, String questionId,
      String questionText) {
    SurveyTextResponsesFragment __fragment = new SurveyTextResponsesFragment();
    __fragment.setArguments(args(surveyId, questionId, questionText));
    return __fragment;
  }

  /**
   * Keys that are present are copied and absent ones leave fields unchanged. If getArguments
   * returns null, this throws NullPointerException.
   */
  public static void bind(SurveyTextResponsesFragment instance) {
    final Bundle args = instance.getArguments();
    if (args.containsKey("surveyId")) {
      instance.surveyId = args.getString("surveyId");
    }
    if (args.containsKey("questionId")) {
      instance.questionId = args.getString("questionId");
    }
    if (args.containsKey("questionText")) {
      instance.questionText = args.getString("questionText");
    }
  }
}
