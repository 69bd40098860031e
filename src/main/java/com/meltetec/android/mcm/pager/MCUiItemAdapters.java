/*
 * Static helpers that turn lists of raw PagerItem values into typed UI items for the unsubscriber,
 * opens, click member and campaign search lists. Each helper passes the matching UI item
 * constructor reference to UiItemAdapter.Adapters.adaptOneToOne.
 */
package com.meltetec.android.mcm.pager;

import com.meltetec.android.mcm.pager.external.PagerItem;
import com.meltetec.android.mcm.pager.external.UiItemAdapter;

import java.util.List;

public class MCUiItemAdapters {

    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private MCUiItemAdapters() {
        //prevent instantiation
    }

    public static List<UnsubscriberUiItem> adaptForUnsubscribers(List<? extends PagerItem> items) {
        return UiItemAdapter.Adapters.adaptOneToOne(items, UnsubscriberUiItem::new);
    }

    public static List<OpenMemberUiItem> adaptForOpens(List<? extends PagerItem> items) {
        return UiItemAdapter.Adapters.adaptOneToOne(items, OpenMemberUiItem::new);
    }

    public static List<ClickMemberUiItem> adaptForClickMembers(List<? extends PagerItem> items) {
        return UiItemAdapter.Adapters.adaptOneToOne(items, ClickMemberUiItem::new);
    }

    public static List<CampaignSearchUiItem> adaptForCampaignSearch(List<? extends PagerItem> items) {
        return UiItemAdapter.Adapters.adaptOneToOne(items, CampaignSearchUiItem::new);
    }
}
