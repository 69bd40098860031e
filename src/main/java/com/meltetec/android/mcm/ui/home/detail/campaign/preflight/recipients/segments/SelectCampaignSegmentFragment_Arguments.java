/*
 * Copies the optional audienceId and campaignId strings from the fragment's arguments into its
 * fields; an absent key leaves its field unchanged.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.segments;

import android.os.BaseBundle;

public class SelectCampaignSegmentFragment_Arguments {
  public static void bind(SelectCampaignSegmentFragment target) {
    BaseBundle args = target.getArguments();
    if (args.containsKey("audienceId")) {
      target.audienceId = args.getString("audienceId");
    }
    if (args.containsKey("campaignId")) {
      target.campaignId = args.getString("campaignId");
    }
  }
}
