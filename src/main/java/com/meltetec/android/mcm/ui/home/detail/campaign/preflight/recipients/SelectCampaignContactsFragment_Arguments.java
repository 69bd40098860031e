/*
 * Copies the audienceName, campaignId and audienceId string arguments from the fragment's Bundle
 * into its fields; a missing key leaves that field unchanged.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients;

import android.os.Bundle;

public class SelectCampaignContactsFragment_Arguments {

  public static void bind(SelectCampaignContactsFragment target) {
    Bundle args = target.getArguments();
    if (args.containsKey("audienceName")) {
      target.audienceName = args.getString("audienceName");
    }
    if (args.containsKey("campaignId")) {
      target.campaignId = args.getString("campaignId");
    }
    if (args.containsKey("audienceId")) {
      target.audienceId = args.getString("audienceId");
    }
  }
}
