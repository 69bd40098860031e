/*
 * Copies the serialized "campaign" entry from a CampaignScheduleFragment's argument bundle into
 * its campaign field, and leaves the field untouched when the key is absent.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.schedule;

import android.os.Bundle;

import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightNavBundle;

public class CampaignScheduleFragment_Arguments {
  public static void bind(CampaignScheduleFragment target) {
    Bundle bundle = target.getArguments();
    if (bundle.containsKey("campaign")) {
      target.campaign = (PreflightNavBundle)bundle.getSerializable("campaign");
    }
  }
}
