/*
 * Passes surveyId and questionId to SurveyEmailsFragment through a Bundle that newInstance
 * attaches and bind reads back into fields.
 */
package com.meltetec.android.mcm.ui.home.detail.survey;

import android.os.Bundle;

public class SurveyEmailsFragment_Arguments {

  /**
   * Both ids are required, and surveyId is checked first. A null id throws
   * IllegalArgumentException before any later key is written.
   */
  public static Bundle args(String surveyId, String questionId) {
    Bundle __args = new Bundle();
    if (surveyId == null) {
      throw new IllegalArgumentException("Argument surveyId is null without a @Nullable annotation");
    }
    __args.putString("surveyId", surveyId);
    if (questionId == null) {
      throw new IllegalArgumentException("Argument questionId is null without a @Nullable annotation");
    }
    __args.putString("questionId", questionId);
    return __args;
  }

  public static SurveyEmailsFragment newInstance(String surveyId, String questionId) {
    SurveyEmailsFragment __fragment = new SurveyEmailsFragment();
    __fragment.setArguments(args(surveyId, questionId));
    return __fragment;
  }

  /**
   * Only keys that are present are copied, so a field keeps its prior value when its key is
   * absent.
   */
  public static void bind(SurveyEmailsFragment instance) {
    final Bundle args = instance.getArguments();
    if (args.containsKey("surveyId")) {
      instance.surveyId = args.getString("surveyId");
    }
    if (args.containsKey("questionId")) {
      instance.questionId = args.getString("questionId");
    }
  }
}
