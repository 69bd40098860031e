/*
 * Turns raw ecommerce orders and products into lists of UI items once, at construction, through
 * the pager item factories. Both accessors return the stored lists themselves, not copies, so any
 * change a caller makes shows up in this object too.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm;

import com.meltetec.android.mcm.api.value.EcommOrder;
import com.meltetec.android.mcm.api.value.EcommProduct;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.pager.ReportDetailEcommOrderUiItem;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.pager.ReportDetailEcommProductUiItem;

import java.util.List;

public class ReportDetailEcommUiItem {
    public List<ReportDetailEcommOrderUiItem> orders;
    public List<ReportDetailEcommProductUiItem> products;

    public ReportDetailEcommUiItem(List<EcommOrder> ecommOrders, List<EcommProduct> ecommProducts) {
        // The conversions happen here only; later changes to the input lists do not reach orders
        // or products unless the factories keep the original lists.
        this.orders = ReportDetailEcommOrderUiItem.fromOrders(ecommOrders);
        this.products = ReportDetailEcommProductUiItem.fromProducts(ecommProducts);
    }

    public List<ReportDetailEcommProductUiItem> productList() {
        return products;
    }

    public List<ReportDetailEcommOrderUiItem> orderList() {
        return orders;
    }
}
