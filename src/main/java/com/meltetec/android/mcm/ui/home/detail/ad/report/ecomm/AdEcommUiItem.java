/*
 * Wraps one paged AdEcomm product for the list, using the ecomm product item layout. It exposes
 * the product's image URL and title, plus a subtitle that combines formatted revenue and purchase
 * count.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.report.ecomm;

import android.content.Context;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.ad.AdEcomm;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.pager.external.PagerItem;
import com.meltetec.android.mcm.pager.external.PagerListUiItem;

import java.util.Locale;

public class AdEcommUiItem extends PagerListUiItem<AdEcomm> {
    public NumberFormatter numberFormatter;

    public AdEcommUiItem(PagerItem item) {

        super(item);
        // The locale is taken once per item at construction, so existing items keep formatting
        // with the locale that was current when they were made.
        this.numberFormatter = new NumberFormatter(Locale.getDefault());
    }

    @Override
    public int itemLayout() {
        return R.layout.view_report_detail_ecomm_product_item;
    }

    public String imageUrl() {
        return rawItem().imageUrl();
    }

    public String title() {
        return rawItem().title();
    }

    /**
     * Total revenue is formatted as currency and total purchased as a plain number, and both go
     * into the string resource in that order.
     */
    public String subtitle(Context context) {

        return context.getString(R.string.report_detail_ecomm_product_subtitle,
                numberFormatter.currency(rawItem().totalRevenue()),
                numberFormatter.number(rawItem().totalPurchased()));
    }
}
