/*
 * Copies the optional "analyticsSource" string from a CreateCampaignFragment's arguments bundle
 * into its field. When the key is absent, the field keeps its current value.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns.createcampaign;

import android.os.BaseBundle;

public class CreateCampaignFragment_Arguments {
  public static void bind(CreateCampaignFragment injectedObject) {
    BaseBundle __extras = injectedObject.getArguments();

    if (__extras.containsKey("analyticsSource")) {
      String analyticsSource = __extras.getString("analyticsSource");
      injectedObject.analyticsSource = analyticsSource;
    }}
}
