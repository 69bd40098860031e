/*
 * Copies the optional listId and campaignId strings from the fragment's argument bundle into its
 * fields, skipping any key that is absent.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.tags;

import android.os.BaseBundle;

public class SelectCampaignTagFragment_Arguments {
  public static void bind(SelectCampaignTagFragment target) {
    BaseBundle args = target.getArguments();
    if (args.containsKey("listId")) {
      target.listId = args.getString("listId");
    }
    if (args.containsKey("campaignId")) {
      target.campaignId = args.getString("campaignId");
    }
  }
}
