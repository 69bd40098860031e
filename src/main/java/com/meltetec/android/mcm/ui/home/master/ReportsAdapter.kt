/*
 * Shows a paged list of report cells below one header of recent insights, built on a header/footer
 * paged adapter. setAnomalyData stores the insight list and the set of anomalous outreach ids. The
 * header is bound with that list, and each cell is flagged when its outreach id is in the set.
 * Taps on enabled cells, and the header's navigate and dismiss actions, go to the
 * ReportsInteractionListener passed in. Rows are diffed by PLACE_DIFF_CALLBACK, which looks only
 * at the outreach.
 */
package com.meltetec.android.mcm.ui.home.master

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.pager.OutreachCellUiItem
import com.meltetec.android.mcm.pager.OutreachViewHolder
import com.meltetec.android.mcm.paging.adapter.HeaderFooterPagedListAdapter
import com.meltetec.android.mcm.ui.home.databinding.ListItemReportsHeaderBinding
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem
import com.meltetec.android.uicomponents.cells.featurecells.OutreachCell

/**
 * Adapter for report cells, with a header that shows the recent insights (anomalies).
 */
class ReportsAdapter(
    val context: Context,
    val interactionListener: ReportsInteractionListener
) : HeaderFooterPagedListAdapter<
    OutreachCellUiItem,
    ReportsHeaderViewHolder,
    RecyclerView.ViewHolder,
    OutreachViewHolder>(PLACE_DIFF_CALLBACK) {

    private var recentAnomalies: List<ReportAnomalyUiItem> = emptyList()
    private var anomalousOutreachIds: Set<String> = emptySet()

    /**
     * The anomaly data is not part of any item, so the diff callback cannot see it change;
     * notifyDataSetChanged rebinds the header and every cell so their flags follow the new set.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setAnomalyData(
        recentAnomalies: List<ReportAnomalyUiItem>,
        anomalousOutreachIds: Set<String>
    ) {
        this.recentAnomalies = recentAnomalies
        this.anomalousOutreachIds = anomalousOutreachIds
        notifyDataSetChanged()
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): OutreachViewHolder =
        OutreachViewHolder(OutreachCell(context))

    override fun onBindItemViewHolder(holder: OutreachViewHolder, item: OutreachCellUiItem) {
        holder.onBind(
            item = item,
            isAnomalous = item.outreach.id() in anomalousOutreachIds
        )
        // Both branches set the listener and the enabled state because holders are recycled:
        // without the else branch, a cell reused for a non-viewable outreach would keep the
        // previous item's click listener.
        if (item.canViewOutreach) {
            holder.outreachCell.setOnClickListener { interactionListener.onClickReportCell(item.outreach) }
            holder.outreachCell.isEnabled = true
        } else {
            holder.outreachCell.setOnClickListener(null)
            holder.outreachCell.isEnabled = false
        }
    }

    override fun onCreateHeaderViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReportsHeaderViewHolder = ReportsHeaderViewHolder(
        ListItemReportsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindHeaderViewHolder(holder: ReportsHeaderViewHolder) {
        holder.bind(recentAnomalies, interactionListener)
    }

    companion object {
        val PLACE_DIFF_CALLBACK = object : DiffUtil.ItemCallback<OutreachCellUiItem>() {
            // Rows count as the same item when their outreach ids match, and as unchanged when
            // their outreach values are equal.
            override fun areItemsTheSame(
                oldItem: OutreachCellUiItem,
                newItem: OutreachCellUiItem
            ): Boolean = oldItem.outreach.id() == newItem.outreach.id()

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: OutreachCellUiItem,
                newItem: OutreachCellUiItem
            ): Boolean = oldItem.outreach == newItem.outreach
        }
    }
}
