/*
 * Shows one CountryMemberStatsUiItem as a non-clickable table cell, with the country name as the
 * content and the formatted count in a one-line text accessory. Unlike the other holders here, it
 * has no static create factory, so callers construct it directly with an inflated view.
 */
package com.meltetec.android.mcm.pager;

import android.view.View;

import com.google.common.base.Preconditions;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.pager.external.PagerListUiItem;
import com.meltetec.android.mcm.pager.internal.PagerViewHolder;
import com.meltetec.android.uicomponents.cells.accessories.OneLineTextAccessory;
import com.meltetec.android.uicomponents.cells.basiccells.TableCell;

public class CountryMemberStatsViewHolder extends PagerViewHolder {
    public TableCell countryCell;
    public OneLineTextAccessory countryCount;

    public CountryMemberStatsViewHolder(View view) {
        super(view);
        // The root view itself must be a TableCell; any other layout root throws
        // ClassCastException here.
        countryCell = (TableCell) view;
        countryCount = (OneLineTextAccessory) view.findViewById(R.id.subscriber_country_count);
    }

    @Override
    public void onBind(PagerListUiItem item) {
        Preconditions.checkArgument(item instanceof CountryMemberStatsUiItem);
        super.onBind(item);
        CountryMemberStatsUiItem countryMemberStatsUiItem =
                (CountryMemberStatsUiItem) item;
        countryCell.setContent(countryMemberStatsUiItem.countryName());
        countryCount.setText(
                countryMemberStatsUiItem.totalMembersWithPercentage(itemView().getContext()));
        // This is set on each bind, so a recycled row is always left non-clickable after binding.
        itemView().setClickable(false);
    }
}
