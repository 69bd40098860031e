/*
 * Wraps one EcommOrder and derives what an order row shows: a pluralised title with the formatted
 * total and line count, the customer's email, and a parsed date used to group rows by day.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.pager;

import android.content.Context;

import androidx.annotation.Nullable;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.api.value.EcommCustomer;
import com.meltetec.android.mcm.api.value.EcommOrder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class ReportDetailEcommOrderUiItem implements ReportDetailEcommListUiItem {
    public EcommOrder order;

    public ReportDetailEcommOrderUiItem(EcommOrder order) {
        this.order = order;
    }

    public static List<ReportDetailEcommOrderUiItem> fromOrders(List<EcommOrder> orders) {
        List<ReportDetailEcommOrderUiItem> uiItems = new ArrayList<>();
        for (EcommOrder order: orders) {
            uiItems.add(new ReportDetailEcommOrderUiItem(order));
        }
        return uiItems;
    }

    /**
     * The line count picks the plural form and is also passed in as text. The total is formatted
     * as currency in the device locale, so under a US locale 2 lines totalling 19.5 pass "$19.50"
     * and "2".
     */
    public String title(Context context) {
        int itemCount = order.lines().size();
        return context.getResources()
                .getQuantityString(R.plurals.report_detail_ecomm_order_title, itemCount,
                        NumberFormat.getCurrencyInstance(Locale.getDefault()).format(order.orderTotal()),
                        String.valueOf(itemCount));
    }

    public String subtitle() {
        EcommCustomer customer = order.customer();
        return (customer != null) ? customer.emailAddress() : "";
    }

    @Nullable
    public DateTime date() {
        // A null or empty date string gives null, which suppresses a date header. Otherwise Joda
        // parses the string as ISO-8601.
        return (order.date() != null && !order.date().isEmpty()) ? new DateTime(this.order.date()) : null;
    }
}
