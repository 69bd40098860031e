/*
 * Copies the arguments bundle of a ResendCampaignFragment into its fields. Optional keys are
 * copied only when present, so an absent key leaves that field's current value unchanged. A
 * missing bundle throws a NullPointerException at the first containsKey.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendcampaign;

import android.os.Bundle;

import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics;

public class ResendCampaignFragment_Arguments {
  public static void bind(ResendCampaignFragment injectee) {
    Bundle args = injectee.getArguments();

    if (args.containsKey("source")) {
      Object source = args.getSerializable("source");
      injectee.source = (BaseGeneratedAnalytics.RecommendationSource) source;
    }

    if (args.containsKey("listId")) {
      injectee.listId = args.getString("listId");
    }

    if (args.containsKey("audienceName")) {
      injectee.audienceName = args.getString("audienceName");
    }

    if (args.containsKey("campaignId")) {
      injectee.campaignId = args.getString("campaignId");
    }

    if (args.containsKey("timeStamp")) {
      injectee.timeStamp = args.getString("timeStamp");
    }

    // Unlike the keys above, Arbiter.Path is read unconditionally, so a missing key sets path to
    // null.
    injectee.path = args.getString("Arbiter.Path");
  }
}
