/*
 * Lists four home bottom-bar sections, pairing each view id with a screen name string. The names
 * for AUDIENCE, CAMPAIGNS and ANALYTICS come from fragment class simple names, for example
 * "ReportsFragment" for ANALYTICS. HOMEPAGE uses a fixed string instead.
 */
package com.meltetec.android.mcm.ui.home.master;

import androidx.annotation.IdRes;

import com.meltetec.android.mcm.ui.home.R;
import com.meltetec.android.mcm.ui.home.master.audience.AudienceOverviewFragment;
import com.meltetec.android.mcm.ui.home.master.campaigns.CampaignsFragment;

public enum HomeSection {
    HOMEPAGE(R.id.home_bottom_bar_homepage, "HomePageFragment"),
    AUDIENCE(R.id.home_bottom_bar_audience, AudienceOverviewFragment.class.getSimpleName()),
    CAMPAIGNS(R.id.home_bottom_bar_campaigns, CampaignsFragment.class.getSimpleName()),
    ANALYTICS(R.id.home_bottom_bar_analytics, ReportsFragment.class.getSimpleName());

    @IdRes
    private final int idRes;
    private final String screenName;

    HomeSection(@IdRes int idRes, String screenName) {
        this.idRes = idRes;
        this.screenName = screenName;
    }

    @IdRes
    public int id() {
        return idRes;
    }

    public String screenName() {
        return screenName;
    }
}
