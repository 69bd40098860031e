/*
 * Reads the optional campaignId string and the Parcelable audience from the fragment's argument
 * bundle into its fields; a key that is absent leaves that field unchanged.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.audience;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.Audience;

public class SelectCampaignAudienceOptionsFragment_Arguments {
  public static void bind(SelectCampaignAudienceOptionsFragment target) {
    Bundle args = target.getArguments();
    if (args.containsKey("campaignId")) {
      target.campaignId = args.getString("campaignId");
    }
    if (args.containsKey("audience")) {
      target.audience = ((Audience) args.getParcelable("audience"));
    }
  }
}
