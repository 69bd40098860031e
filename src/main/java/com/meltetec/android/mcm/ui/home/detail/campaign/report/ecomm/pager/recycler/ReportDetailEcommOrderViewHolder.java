/*
 * Shows one order row: an optional date header with a divider above it, then the title and
 * subtitle from ReportDetailEcommOrderUiItem. The adapter decides whether the header appears, and
 * this holder formats the date with the DateFormatter it is given.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.pager.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.pager.ReportDetailEcommOrderUiItem;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public class ReportDetailEcommOrderViewHolder extends RecyclerView.ViewHolder {
    public TextView headerView;
    public DividerView dividerView;
    public TextView titleView;
    public TextView subtitleView;

    public ReportDetailEcommOrderViewHolder(@NonNull View itemView) {
        super(itemView);
        dividerView = itemView.findViewById(R.id.report_detail_ecomm_order_divider);
        headerView = itemView.findViewById(R.id.report_detail_ecomm_order_header);
        titleView = itemView.findViewById(R.id.report_detail_ecomm_order_title);
        subtitleView = itemView.findViewById(R.id.report_detail_ecomm_order_subtitle);
    }

    public void bind(ReportDetailEcommOrderUiItem item, boolean shouldUseHeader, DateFormatter dateFormatter) {
        if (shouldUseHeader) {
            // The first row's header gets no divider since nothing sits above it; later headers
            // are divided from the previous day's group.
            dividerView.setVisibility((getAdapterPosition() > 0) ? View.VISIBLE : View.GONE);
            headerView.setVisibility(View.VISIBLE);
            // Past position 0 this branch means the date is non-null; at position 0 the date may
            // still be null.
            headerView.setText(dateFormatter.plainTextStringFromDate(
                    headerView.getContext(),
                    item.date(),
                    DateFormatter.DateFormatType.MEDIUM,
                    false,
                    true));
        } else {
            // Both are reset because a recycled holder may still show the header from an earlier
            // row.
            dividerView.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
        }

        titleView.setText(item.title(titleView.getContext()));
        subtitleView.setText(item.subtitle());
    }
}
