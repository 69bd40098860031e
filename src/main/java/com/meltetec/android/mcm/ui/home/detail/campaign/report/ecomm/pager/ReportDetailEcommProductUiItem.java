/*
 * Wraps one EcommProduct for a product row. fromProducts builds the adapter list, which starts
 * with a header entry that holds no product.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.pager;

import android.content.Context;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.EcommProduct;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReportDetailEcommProductUiItem implements ReportDetailEcommListUiItem {
    public EcommProduct product;

    public ReportDetailEcommProductUiItem(EcommProduct product) {
        this.product = product;
    }

    public static List<ReportDetailEcommProductUiItem> fromProducts(List<EcommProduct> products) {
        List<ReportDetailEcommProductUiItem> uiItems = new ArrayList<>();
        // A null or empty input gives an empty list with no header, so setItems shows the empty
        // view rather than a lone header.
        if (products != null && !products.isEmpty()) {
            // Placeholder entry for the list header row
            uiItems.add(new ReportDetailEcommProductUiItem(null));
            for (EcommProduct product: products)
                uiItems.add(new ReportDetailEcommProductUiItem(product));
        }
        return uiItems;
    }

    public String imageUrl() {
        return product.imageUrl();
    }

    public String title() {
        return product.productTitle();
    }

    /**
     * The line total is quantity times unit price; for example, 3 at 4.5 gives 13.5, formatted as
     * currency in the device locale. The quantity is also passed in as text.
     */
    public String subtitle(Context context) {
        return context.getString(R.string.report_detail_ecomm_product_subtitle,
                NumberFormat.getCurrencyInstance(Locale.getDefault()).format(product.quantity().intValue() * product.price().doubleValue()),
                String.valueOf(product.quantity()));
    }
}
