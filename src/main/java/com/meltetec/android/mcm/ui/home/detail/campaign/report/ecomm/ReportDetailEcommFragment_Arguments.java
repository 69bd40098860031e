/*
 * Copies six string arguments from the fragment's arguments bundle into same-named fields on the
 * fragment. A key that is missing leaves its field unchanged. The fragment must already have
 * arguments, because a null bundle makes the first containsKey call throw.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm;

import android.os.BaseBundle;

public class ReportDetailEcommFragment_Arguments {
  public static void bind(ReportDetailEcommFragment arg) {
    BaseBundle bundle = arg.getArguments();

    if (bundle.containsKey("campaignTitle")) {
      arg.campaignTitle = bundle.getString("campaignTitle");
    }

    if (bundle.containsKey("outreachType")) {
      arg.outreachType = bundle.getString("outreachType");
    }

    if (bundle.containsKey("outreachStatus")) {
      arg.outreachStatus = bundle.getString("outreachStatus");
    }

    if (bundle.containsKey("revenue")) {
      arg.revenue = bundle.getString("revenue");
    }

    if (bundle.containsKey("orders")) {
      arg.orders = bundle.getString("orders");
    }

    if (bundle.containsKey("campaignId")) {
      arg.campaignId = bundle.getString("campaignId");
    }
  }
}
