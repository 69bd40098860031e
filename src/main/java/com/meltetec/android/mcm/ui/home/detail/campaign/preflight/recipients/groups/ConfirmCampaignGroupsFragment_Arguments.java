/*
 * Reads the audience ID, match, group selection and campaign ID from the fragment's argument
 * bundle into its fields, each only when its key is present.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.groups;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.Match;
import com.meltetec.android.mcm.model.NewGroupSelection;

public class ConfirmCampaignGroupsFragment_Arguments {
  public static void bind(ConfirmCampaignGroupsFragment target) {
    Bundle args = target.getArguments();
    if (args.containsKey("audienceId")) {
      target.audienceId = args.getString("audienceId");
    }
    if (args.containsKey("match")) {
      // match is read as a Serializable and groupSelection as a Parcelable, so the sender must put
      // each with the matching call or the cast fails.
      target.match = ((Match) args.getSerializable("match"));
    }
    if (args.containsKey("groupSelection")) {
      target.groupSelection = ((NewGroupSelection) args.getParcelable("groupSelection"));
    }
    if (args.containsKey("campaignId")) {
      target.campaignId = args.getString("campaignId");
    }
  }
}
