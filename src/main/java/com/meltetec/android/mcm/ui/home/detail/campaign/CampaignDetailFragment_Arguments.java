/*
 * Copies the fragment's launch arguments from its Bundle into its fields.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign;

import android.os.Bundle;

import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics;

public class CampaignDetailFragment_Arguments {
  /**
   * getArguments() must be non-null, because the first containsKey call dereferences it.
   */
  public static void bind(CampaignDetailFragment target) {
    Bundle args = target.getArguments();
    // Optional keys are copied only when present, so a missing key leaves the field's current
    // value in place.
    if (args.containsKey("canReplicateAndDelete")) {
      target.canReplicateAndDelete = args.getBoolean("canReplicateAndDelete");
    }
    if (args.containsKey("campaignId")) {
      target.campaignId = args.getString("campaignId");
    }
    if (args.containsKey("webId")) {
      target.webId = args.getInt("webId");
    }

    if (args.containsKey("workflowId")) {
      target.workflowId = args.getString("workflowId");
    }
    if (args.containsKey("recommendationType")) {
      // The stored Serializable must be of the cast type, or a ClassCastException is thrown.
      target.recommendationType = (BaseGeneratedAnalytics.Recommendation) args.getSerializable("recommendationType");
    }
    if (args.containsKey("recommendationSource")) {
      target.recommendationSource = (BaseGeneratedAnalytics.RecommendationSource) args.getSerializable("recommendationSource");
    }
    // The path is read without a presence check, so an absent key writes null over any earlier
    // value.
    target.path = args.getString("Arbiter.Path");
  }
}
