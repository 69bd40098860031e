/*
 * Carries the campaign name shown in a TITLE row of an ad detail list.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.AdDetailsItemTypes;

public class Title extends BaseAdDetailsItem {

    public Title(String campaignName) {
        this.campaignName = campaignName;
    }

    public String campaignName;

    public String campaignName() {
        return campaignName;
    }

    @Override
    public Type type() {
        return Type.TITLE;
    }
}
