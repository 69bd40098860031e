/*
 * Copies entries from a fragment's arguments bundle into RegularReportDetailFragment's fields, and
 * builds a minimal bundle holding only the campaign and list ids.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.regular;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.AutomationEmail_AutomationEmailDetail;

public class RegularReportDetailFragment_Arguments {

  /**
   * Bundles built here lack a path and the other optional keys, so bind leaves those fields at
   * their defaults.
   */
  public static Bundle args(String campaignId, String listId) {
    Bundle args = new Bundle();
    args.putString("campaignId", campaignId);
    args.putString("listId", listId);
    return args;
  }

  /**
   * Each optional key is copied only when present, so absent ones keep false, 0 or null. The
   * fragment must have an arguments bundle.
   */
  public static void bind(final RegularReportDetailFragment fragment) {
    final Bundle args = fragment.getArguments();

    if (args.containsKey("isSeries")) {
      fragment.isSeries = args.getBoolean("isSeries");
    }

    if (args.containsKey("webId")) {
      fragment.webId = args.getInt("webId");
    }

    if (args.containsKey("listId")) {
      fragment.listId = args.getString("listId");
    }

    if (args.containsKey("automationEmailType")) {
      fragment.automationEmailType = (AutomationEmail_AutomationEmailDetail.Type) args.getSerializable("automationEmailType");
    }

    if (args.containsKey("campaignId")) {
      fragment.campaignId = args.getString("campaignId");
    }

    if (args.containsKey("parentMultivariateCampaignTitle")) {
      fragment.parentMultivariateCampaignTitle = args.getString("parentMultivariateCampaignTitle");
    }

    if (args.containsKey("parentWorkflowId")) {
      fragment.parentWorkflowId = args.getString("parentWorkflowId");
    }

    if (args.containsKey("storeId")) {
      fragment.storeId = args.getString("storeId");
    }

    // Read unconditionally. Bundle.getString returns null when the key is absent.
    fragment.path = args.getString("Arbiter.Path");
  }
}
