/*
 * Adapts a CountryMemberStats entry for a country row, supplying the country name and a localized
 * member count with its percentage. A NumberFormatter built from the default locale at
 * construction formats both numbers.
 */
package com.meltetec.android.mcm.pager;

import android.content.Context;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.CountryMemberStats;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.pager.external.PagerItem;
import com.meltetec.android.mcm.pager.external.PagerListUiItem;

import java.util.Locale;

public class CountryMemberStatsUiItem extends PagerListUiItem<CountryMemberStats> {

    public NumberFormatter numberFormatter;

    public CountryMemberStatsUiItem(PagerItem item) {
        super(item);
        // The locale is captured once here, so a locale change after construction does not show in
        // this item's output.
        numberFormatter = new NumberFormatter(Locale.getDefault());
    }

    public String countryName() {
        return rawItem().country();
    }

    public String totalMembersWithPercentage(Context context) {
        return context.getString(
                R.string.subscriber_count_with_percentage,
                numberFormatter.number(rawItem().totalNumberOfMembers(), 0),
                numberFormatter.percent(rawItem().percentageOfMembers(), true));
    }

    @Override
    public int itemLayout() {
        return R.layout.view_country_stat_item;
    }
}
