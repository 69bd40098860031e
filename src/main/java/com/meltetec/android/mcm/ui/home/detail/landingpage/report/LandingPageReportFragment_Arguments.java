/*
 * Packs and unpacks the report fragment's arguments. argsReports builds a Bundle with a required
 * outreachId and a fixed path value, and bind copies both back onto the fragment.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.report;

import android.os.BaseBundle;
import android.os.Bundle;

public class LandingPageReportFragment_Arguments {
  public static Bundle argsReports(String outreachId) {
    Bundle args = new Bundle();
    if (outreachId == null) {
      throw new IllegalArgumentException("Argument outreachId is null without a @Nullable annotation");
    }
    args.putString("outreachId", outreachId);
    args.putString("Arbiter.Path", "Reports");
    return args;
  }

  /**
   * The fragment's arguments must already be set. outreachId keeps its old value when the key is
   * absent, but path is always overwritten and becomes null if missing.
   */
  public static void bind(LandingPageReportFragment object) {
    final BaseBundle bundle = object.getArguments();
    if (bundle.containsKey("outreachId")) {
      object.outreachId = bundle.getString("outreachId");
    }
    object.path = bundle.getString("Arbiter.Path");
  }
}
