/*
 * Adapter for paged segment lists. onCreateViewHolder inflates each row from view_segment_item,
 * and onBindViewHolder wraps the segment in a SegmentUiItem for the holder. A tap on a row passes
 * that row's segment to the constructor callback. DIFF_CALLBACK matches rows by segment id and
 * compares their content with equals.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.segments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.Segment
import com.meltetec.android.mcm.pager.SimpleSegmentViewHolder
import com.meltetec.android.mcm.paging.adapter.MCPagedListAdapter
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.SegmentUiItem

class CampaignSegmentsAdapter(
    private val onSegmentSelectedListener: (Segment) -> Unit
) : MCPagedListAdapter<Segment, SimpleSegmentViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SimpleSegmentViewHolder {
        return SimpleSegmentViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_segment_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SimpleSegmentViewHolder, position: Int) {
        // getItem returns null for a position whose item is not loaded yet, and the !! makes that
        // case throw.
        val segment = getItem(position)!!
        holder.bind(SegmentUiItem(segment = segment))
        // The listener captures the segment bound here, so a recycled row reports its current
        // item, not an earlier one.
        holder.itemView.setOnClickListener { onSegmentSelectedListener.invoke(segment) }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Segment>() {
            override fun areItemsTheSame(oldItem: Segment, newItem: Segment): Boolean {
                // Two segments with the same id count as one row, even if other fields differ.
                return oldItem.id() == newItem.id()
            }

            override fun areContentsTheSame(oldItem: Segment, newItem: Segment): Boolean {
                // Equal ids but unequal segments cause a rebind in place rather than a remove and
                // insert.
                return oldItem == newItem
            }
        }
    }
}
