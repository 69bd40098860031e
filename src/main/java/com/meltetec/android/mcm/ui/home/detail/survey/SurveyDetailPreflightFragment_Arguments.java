/*
 * Carries listId and outreachId into SurveyDetailPreflightFragment. args packs them into a Bundle,
 * newInstance attaches that Bundle to a new fragment, and bind restores the values onto the
 * fragment's fields.
 */
package com.meltetec.android.mcm.ui.home.detail.survey;

import android.os.Bundle;

public class SurveyDetailPreflightFragment_Arguments {

  /**
   * The parameter order is listId then outreachId, the reverse of SurveyDetailFragment_Arguments.
   * Both are Strings, so swapped arguments still pass the null checks.
   */
  public static Bundle args(String listId, String outreachId) {
    Bundle __args = new Bundle();
    if (listId == null) {
      throw new IllegalArgumentException("Argument listId is null without a @Nullable annotation");
    }
    __args.putString("listId", listId);
    if (outreachId == null) {
      throw new IllegalArgumentException("Argument outreachId is null without a @Nullable annotation");
    }
    __args.putString("outreachId", outreachId);
    return __args;
  }

  public static SurveyDetailPreflightFragment newInstance(String listId, String outreachId) {
    SurveyDetailPreflightFragment __fragment = new SurveyDetailPreflightFragment();
    __fragment.setArguments(args(listId, outreachId));
    return __fragment;
  }

  /**
   * Missing keys leave fields untouched, and a null arguments Bundle throws NullPointerException.
   */
  public static void bind(SurveyDetailPreflightFragment instance) {
    final Bundle args = instance.getArguments();
    if (args.containsKey("listId")) {
      instance.listId = args.getString("listId");
    }
    if (args.containsKey("outreachId")) {
      instance.outreachId = args.getString("outreachId");
    }
  }
}
