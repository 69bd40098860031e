/*
 * Copies audienceId and campaignId from the campaign-groups fragment's arguments, each only when
 * its key is present, so an absent key leaves that field as it was.
 */
package com.meltetec.android.mcm.ui.home.contact.list.group;

import android.os.BaseBundle;

public class SelectCampaignGroupsFragment_Arguments {
  public static void bind(SelectCampaignGroupsFragment instance) {
    BaseBundle args = instance.getArguments();
    if (args.containsKey("audienceId")) {
      instance.audienceId = args.getString("audienceId");
    }
    if (args.containsKey("campaignId")) {
      instance.campaignId = args.getString("campaignId");
    }
  }
}
