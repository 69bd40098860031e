/*
 * Holds the inflated product header row. It carries no data and is never bound, so its layout
 * alone defines what it shows.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm.pager.recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ReportDetailEcommProductHeaderViewHolder extends RecyclerView.ViewHolder {
    public ReportDetailEcommProductHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
