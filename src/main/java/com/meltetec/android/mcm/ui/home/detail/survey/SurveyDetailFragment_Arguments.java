/*
 * Builds argument Bundles for SurveyDetailFragment in two variants and reads them back in bind.
 * The variants differ only in the "Arbiter.Path" value: argsReport writes "Report" and args writes
 * "All$Paths". newInstanceReport and newInstance each attach the matching Bundle to a new
 * fragment. bind later copies the two ids and the path string onto that fragment.
 */
package com.meltetec.android.mcm.ui.home.detail.survey;

import android.os.Bundle;

public class SurveyDetailFragment_Arguments {

  /**
   * outreachId is checked before listId, so when both are null the exception names outreachId.
   */
  public static Bundle argsReport(String outreachId, String listId) {
    Bundle __args = new Bundle();
    if (outreachId == null) {
      throw new IllegalArgumentException("Argument outreachId is null without a @Nullable annotation");
    }
    __args.putString("outreachId", outreachId);
    if (listId == null) {
      throw new IllegalArgumentException("Argument listId is null without a @Nullable annotation");
    }
    __args.putString("listId", listId);
    __args.putString("Arbiter.Path", "Report");
    return __args;
  }

  /**
   * Same checks and keys as argsReport; only the stored path string differs.
   */
  public static Bundle args(String outreachId, String listId) {
    Bundle __args = new Bundle();
    if (outreachId == null) {
      throw new IllegalArgumentException("Argument outreachId is null without a @Nullable annotation");
    }
    __args.putString("outreachId", outreachId);
    if (listId == null) {
      throw new IllegalArgumentException("Argument listId is null without a @Nullable annotation");
    }
    __args.putString("listId", listId);
    __args.putString("Arbiter.Path", "All$Paths");
    return __args;
  }

  public static SurveyDetailFragment newInstanceReport(String outreachId, String listId) {
    SurveyDetailFragment __fragment = new SurveyDetailFragment();
    __fragment.setArguments(argsReport(outreachId, listId));
    return __fragment;
  }

  public static SurveyDetailFragment newInstance(String outreachId, String listId) {
    SurveyDetailFragment __fragment = new SurveyDetailFragment();
    __fragment.setArguments(args(outreachId, listId));
    return __fragment;
  }

  /**
   * The ids are copied only when present, but path is always assigned, so a Bundle without
   * "Arbiter.Path" sets path to null. For example, newInstance("o1", "l1") binds outreachId "o1",
   * listId "l1" and path "All$Paths".
   */
  public static void bind(SurveyDetailFragment instance) {
    final Bundle args = instance.getArguments();
    if (args.containsKey("listId")) {
      instance.listId = args.getString("listId");
    }
    if (args.containsKey("outreachId")) {
      instance.outreachId = args.getString("outreachId");
    }
    instance.path = args.getString("Arbiter.Path");
  }
}
