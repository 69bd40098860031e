/*
 * Copies the fragment's argument Bundle into its fields, one key at a time. A key that is absent
 * leaves that field as it was, while a key present with a null value sets the field to null. The
 * two serializable entries are cast to DateTime and ScreenSource, so a stored value of another
 * type throws ClassCastException.
 */
package com.meltetec.android.mcm.ui.customerjourneys;

import android.os.Bundle;

public class CustomerJourneyReportFragment_Arguments {
  public static void bind(CustomerJourneyReportFragment target) {
    // Arguments must already be set on the fragment; getArguments returns null otherwise, and the
    // first containsKey call then throws.
    Bundle args = target.getArguments();
    if (args.containsKey("journeyWebId")) {
      String value = args.getString("journeyWebId");
      target.journeyWebId = value;
    }
    if (args.containsKey("journeyCreatedTime")) {
      org.joda.time.DateTime value = (org.joda.time.DateTime) args.getSerializable("journeyCreatedTime");
      target.journeyCreatedTime = value;
    }
    if (args.containsKey("journeyOutreachId")) {
      String value = args.getString("journeyOutreachId");
      target.journeyOutreachId = value;
    }
    if (args.containsKey("journeyStatus")) {
      String value = args.getString("journeyStatus");
      target.journeyStatus = value;
    }
    if (args.containsKey("screenSource")) {
      com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ScreenSource value = (com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ScreenSource) args.getSerializable("screenSource");
      target.screenSource = value;
    }
  }
}
