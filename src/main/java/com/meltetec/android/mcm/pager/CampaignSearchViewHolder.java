/*
 * Binds a CampaignSearchUiItem into a two-line cell, with the display title on the first line and
 * the campaign type label and status on the second. Instances come from the static create factory,
 * which passes this class's constructor to PagerViewHolder.create. The cell is looked up once in
 * the constructor and reused across binds.
 */
package com.meltetec.android.mcm.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Preconditions;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.pager.external.PagerListUiItem;
import com.meltetec.android.mcm.pager.internal.PagerViewHolder;
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory;
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell;
import com.meltetec.android.uicomponents.utils.Ellipsizing;

public class CampaignSearchViewHolder extends PagerViewHolder {


    public static CampaignSearchViewHolder create(LayoutInflater inflater,
                                                  ViewGroup parent,
                                                  int layoutRes) {
        return PagerViewHolder.create(inflater,
                parent,
                layoutRes,
                CampaignSearchViewHolder::new);
    }

    public TwoLineCell navView;

    public CampaignSearchViewHolder(final View itemView) {
        super(itemView);

        navView = (TwoLineCell) itemView.findViewById(R.id.search_result_nav_view);
    }

    @Override
    public void onBind(final PagerListUiItem pagerItem) {
        // Binding any other item type fails fast with IllegalArgumentException instead of a
        // ClassCastException on the cast that follows.
        Preconditions.checkArgument(pagerItem instanceof CampaignSearchUiItem,
                "item is not an instance of CampaignSearchUiItem");
        CampaignSearchUiItem item = (CampaignSearchUiItem) pagerItem;
        Context context = navView.getContext();

        // A new disclosure accessory is built on every bind and replaces whatever accessory the
        // recycled cell held.
        IconAccessory iconAccessory = new IconAccessory(context);
        iconAccessory.setDrawable(R.drawable.ic_disclosure_grey);
        navView.setRightAccessory(iconAccessory);

        int typeRes = item.type();
        String status = item.status().name();

        String title = item.title(context);
        // A type resource id of 0 makes the subtitle just the status name; otherwise the type
        // label and status both go through the campaign_search_subtitle format string.
        String subTitle = typeRes == 0 ? status : context.getString(R.string.campaign_search_subtitle, context.getString(typeRes), status);
        navView.setContent(title, subTitle, Ellipsizing.NONE, Ellipsizing.NONE);
    }
}
