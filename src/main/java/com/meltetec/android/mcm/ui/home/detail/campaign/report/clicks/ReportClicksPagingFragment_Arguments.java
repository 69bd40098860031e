/*
 * Copies the campaignId argument into ReportClicksPagingFragment's field and leaves the field
 * unchanged when the bundle lacks that key.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks;

import android.os.BaseBundle;

public class ReportClicksPagingFragment_Arguments {
  public static void bind(ReportClicksPagingFragment target) {
    BaseBundle __extras = target.getArguments();
    if (__extras.containsKey("campaignId")) {
      target.campaignId = __extras.getString("campaignId");
    }
  }
}
