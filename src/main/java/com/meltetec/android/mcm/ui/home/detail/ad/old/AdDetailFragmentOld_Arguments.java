/*
 * Builds the arguments for the two routes into the ad detail screen and reads them back into the
 * fragment. Both builders reject a null campaignId or adType. They store these values under
 * "campaignId" and "adType" and tag the route under "Arbiter.Path" as "Campaigns" or "AdReport".
 * bind copies the three values into the fragment's fields and has to run before anything reads
 * them.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.old;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.OutreachType;

public class AdDetailFragmentOld_Arguments {

    public static AdDetailFragmentOld newInstanceCampaigns(String campaignId, OutreachType adType) {
        AdDetailFragmentOld fragment = new AdDetailFragmentOld();
        fragment.setArguments(argsCampaigns(campaignId, adType));
        return fragment;
    }
    public static Bundle argsCampaigns(String campaignId, OutreachType adType) {
        Bundle b = new Bundle();
        // The check throws before the bundle is returned, so a fragment cannot be built from these
        // builders without both values.
        if (campaignId == null) {
            throw new IllegalArgumentException("Argument campaignId is null without a @Nullable annotation");
        }
        b.putString("campaignId", campaignId);
        if(adType == null) {
            throw new IllegalArgumentException("Argument adType is null without a @Nullable annotation");
        }
        b.putSerializable("adType", adType);
        // The fragment reads this route tag as path to decide whether to offer the report button.
        b.putString("Arbiter.Path", "Campaigns");
        return b;
    }

    public static AdDetailFragmentOld newInstanceAdReport(String campaignId, OutreachType adType) {
        AdDetailFragmentOld fragment = new AdDetailFragmentOld();
        fragment.setArguments(argsAdReport(campaignId, adType));
        return fragment;
    }
    public static Bundle argsAdReport(String campaignId, OutreachType adType) {
        Bundle b = new Bundle();
        if (campaignId == null) {
            throw new IllegalArgumentException("Argument campaignId is null without a @Nullable annotation");
        }
        b.putString("campaignId", campaignId);
        if(adType == null) {
            throw new IllegalArgumentException("Argument adType is null without a @Nullable annotation");
        }
        b.putSerializable("adType", adType);
        b.putString("Arbiter.Path", "AdReport");
        return b;
    }

    /**
     * A missing adType or campaignId key leaves that field unchanged, while path is assigned on
     * every call. The fragment must already have arguments set, as both newInstance methods do.
     */
    public static void bind(AdDetailFragmentOld fragment) {
        Bundle args = fragment.getArguments();
        if (args.containsKey("adType")) {
            fragment.adType = (com.meltetec.android.mcm.api.value.OutreachType) args.getSerializable("adType");
        }
        if (args.containsKey("campaignId")) {
            fragment.campaignId = args.getString("campaignId");
        }
        fragment.path = args.getString("Arbiter.Path");
    }
}
