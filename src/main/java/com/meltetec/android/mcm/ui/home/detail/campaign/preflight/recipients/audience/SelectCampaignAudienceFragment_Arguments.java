/*
 * Copies the campaignId string from the fragment's argument bundle into its field; a missing key
 * leaves the field as it was, and arguments must be set before bind runs.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.audience;

import android.os.BaseBundle;

public class SelectCampaignAudienceFragment_Arguments {
  public static void bind(SelectCampaignAudienceFragment target) {
    BaseBundle args = target.getArguments();
    if (args.containsKey("campaignId")) {
      target.campaignId = args.getString("campaignId");
    }
  }
}
