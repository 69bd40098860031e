/*
 * Moves the optional argument values from a fragment's Bundle into its fields so that the fragment
 * can read them directly.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport;

import android.os.Bundle;

public class EmailReportFragment_Arguments {
  /**
   * Copies the values present in the fragment's argument bundle into its fields.
   */
  public static void bind(
      EmailReportFragment target) {
    Bundle bundle = target.getArguments();
    // An absent key leaves the field at its current value, while a key that is present with a null
    // value overwrites the field with null.
    if (bundle.containsKey("audienceId")) {
      String audienceId = bundle.getString("audienceId");
      target.audienceId = audienceId;
    }
    if (bundle.containsKey("outreachId")) {
      String outreachId = bundle.getString("outreachId");
      target.outreachId = outreachId;
    }
    if (bundle.containsKey("origination")) {
      // The stored Parcelable must be an EmailReportOrigination; any other type fails this cast.
      EmailReportOrigination origination = (EmailReportOrigination) bundle.getParcelable("origination");
      target.origination = origination;
    }
  }
}
