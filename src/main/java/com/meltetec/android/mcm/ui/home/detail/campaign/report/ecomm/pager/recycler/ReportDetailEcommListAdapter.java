/*
 * Backs one list tab, whose type is fixed at construction: 0 for products, 1 for orders. For
 * products, position 0 holds the header entry from fromProducts and gets a header holder that is
 * never bound; the other rows get product holders. For orders, the view type is ignored and every
 * row gets an order holder. Each order bind asks shouldUseHeader whether the row starts a new day.
 * setData replaces the list and redraws every row.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.pager.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.pager.ReportDetailEcommListUiItem;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.pager.ReportDetailEcommOrderUiItem;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.pager.ReportDetailEcommProductUiItem;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ReportDetailEcommListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so the count is 0 until data arrives. Items must match type, because binding
     * casts each one to the product or order class.
     */
    public List<? extends ReportDetailEcommListUiItem> data = new ArrayList<>();
    public int type;
    public DateFormatter dateFormatter = new DateFormatter();

    public ReportDetailEcommListAdapter(int type) {
        this.type = type;
    }

    public void setData(List<? extends ReportDetailEcommListUiItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch(type) {
            case 0:
                if (viewType == 0)
                    viewHolder = new ReportDetailEcommProductHeaderViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_report_detail_ecomm_product_header_item, parent, false));
                else
                    viewHolder = new ReportDetailEcommProductViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_report_detail_ecomm_product_item, parent, false));
                break;
            case 1:
                viewHolder = new ReportDetailEcommOrderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.view_report_detail_ecomm_order_item, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch(type) {
            case 0:
                // Position 0 is the header row
                if (position > 0)
                    ((ReportDetailEcommProductViewHolder) holder).bind((ReportDetailEcommProductUiItem) data.get(position));
                break;
            case 1:
                ((ReportDetailEcommOrderViewHolder) holder).bind((ReportDetailEcommOrderUiItem) data.get(position), shouldUseHeader(position), dateFormatter);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on position; for orders, onCreateViewHolder ignores it.
        return (position == 0) ? 0 : 1;
    }

    public int type() {
        return type;
    }

    /**
     * Position 0 always gets a header. A later row gets one only when both it and the previous
     * item are orders, it has a date, and the previous order has no date or falls on another day.
     * Days are compared at start of day in each DateTime's zone. So orders at 09:00 and 17:30 on
     * one day share a header, while 23:50 and 00:10 the next day are split.
     */
    private boolean shouldUseHeader(int position) {
        if (position == 0) return true;

        ReportDetailEcommListUiItem item = data.get(position);
        ReportDetailEcommListUiItem prevItem = data.get(position-1);

        if (item == null || !(item instanceof ReportDetailEcommOrderUiItem)) return false;
        if (prevItem == null || !(prevItem instanceof ReportDetailEcommOrderUiItem)) return false;

        ReportDetailEcommOrderUiItem orderItem = (ReportDetailEcommOrderUiItem)item;
        ReportDetailEcommOrderUiItem prevOrderItem = (ReportDetailEcommOrderUiItem)prevItem;

        DateTime date = orderItem.date();
        if (date == null) return false;
        DateTime prevDate = prevOrderItem.date();
        return (prevDate == null || !prevDate.withTimeAtStartOfDay().isEqual(date.withTimeAtStartOfDay()));
    }
}
