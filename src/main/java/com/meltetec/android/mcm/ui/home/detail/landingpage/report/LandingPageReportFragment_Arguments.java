package com.meltetec.android.mcm.ui.home.detail.landingpage.report;

import android.os.BaseBundle;

public class LandingPageReportFragment_Arguments {
  public static void bind(LandingPageReportFragment object) {
    final BaseBundle bundle = object.getArguments();
    // outreachId keeps its current value when the key is absent. path is always overwritten, and
    // becomes null if the key is missing.
    if (bundle.containsKey("outreachId")) {
      object.outreachId = bundle.getString("outreachId");
    }
    object.path = bundle.getString("Arbiter.Path");
  }
}
