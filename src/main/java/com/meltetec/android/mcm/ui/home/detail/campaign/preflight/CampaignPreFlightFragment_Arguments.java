/*
 * Copies the serialized "campaign" argument into the fragment's campaign field, leaving the field
 * untouched when the key is absent.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight;

import android.os.Bundle;

public class CampaignPreFlightFragment_Arguments {
  public static void bind(final CampaignPreFlightFragment target) {
    final Bundle arguments = target.getArguments();
    if (arguments.containsKey("campaign")) {
      target.campaign = (PreflightNavBundle) arguments.getSerializable("campaign");
    }
  }
}
