/*
 * Copies the serialized "campaign" PreflightNavBundle from the fragment's arguments into its
 * campaign field.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.schedule;

import android.os.Bundle;

import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightNavBundle;

public class OldCampaignScheduleFragment_Arguments {
    public OldCampaignScheduleFragment_Arguments() {
    }

    public static void bind(OldCampaignScheduleFragment fragment) {
        Bundle args = fragment.getArguments();
        // The arguments Bundle must exist; if the key is missing, campaign keeps its current
        // value.
        if (args.containsKey("campaign")) {
            fragment.campaign = (PreflightNavBundle)args.getSerializable("campaign");
        }

    }
}
