/*
 * Packs surveyId and an "Arbiter.Path" marker into SurveyReportFragment's arguments. args and
 * newInstance write "All$Paths", while argsDetail and newInstanceDetail write "Detail". bind reads
 * both values back.
 */
package com.meltetec.android.mcm.ui.home.detail.survey;

import android.os.Bundle;

public class SurveyReportFragment_Arguments {

  public static Bundle args(String surveyId) {
    Bundle __args = new Bundle();
    if (surveyId == null) {
      throw new IllegalArgumentException("Argument surveyId is null without a @Nullable annotation");
    }
    __args.putString("surveyId", surveyId);
    __args.putString("Arbiter.Path", "All$Paths");
    return __args;
  }

  /**
   * Identical to args apart from the path string, so both variants enforce the same surveyId null
   * check.
   */
  public static Bundle argsDetail(String surveyId) {
    Bundle __args = new Bundle();
    if (surveyId == null) {
      throw new IllegalArgumentException("Argument surveyId is null without a @Nullable annotation");
    }
    __args.putString("surveyId", surveyId);
    __args.putString("Arbiter.Path", "Detail");
    return __args;
  }

  public static SurveyReportFragment newInstance(String surveyId) {
    SurveyReportFragment __fragment = new SurveyReportFragment();
    __fragment.setArguments(args(surveyId));
    return __fragment;
  }

  public static SurveyReportFragment newInstanceDetail(String surveyId) {
    SurveyReportFragment __fragment = new SurveyReportFragment();
    __fragment.setArguments(argsDetail(surveyId));
    return __fragment;
  }

  /**
   * surveyId is copied only if present, but path is read unconditionally, so a Bundle lacking
   * "Arbiter.Path" leaves path null. For example, newInstanceDetail("s1") binds surveyId "s1" and
   * path "Detail".
   */
  public static void bind(SurveyReportFragment instance) {
    final Bundle args = instance.getArguments();
    if (args.containsKey("surveyId")) {
      instance.surveyId = args.getString("surveyId");
    }
    instance.path = args.getString("Arbiter.Path");
  }
}
