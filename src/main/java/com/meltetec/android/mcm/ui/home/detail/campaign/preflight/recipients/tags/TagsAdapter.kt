/*
 * Shows a paged list of Segment tags in which at most one can be selected at a time. Selection
 * lives in the shared state object, which the base adapter is given and selectedItem reads back.
 * The overrides cast each holder to TagsViewHolder, since onCreateViewHolder only ever makes that
 * type.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.tags

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.api.value.Segment
import com.meltetec.android.mcm.paging.adapter.OldSelectableItemAdapterState
import com.meltetec.android.mcm.paging.adapter.OldSingleSelectionPagedListAdapter

class TagsAdapter(val state: OldSelectableItemAdapterState<Segment>) : OldSingleSelectionPagedListAdapter<Segment>(state, TAGS_DIFF_CALLBACK) {

    /** The tag currently chosen, or null when none is. */
    val selectedItem: Segment?
        get() = state.getItem()

    override fun bind(holder: RecyclerView.ViewHolder, item: Segment, isSelected: Boolean) {
        (holder as TagsViewHolder).bind(item, isSelected)
    }

    override fun attachOnClick(holder: RecyclerView.ViewHolder, onClickListener: View.OnClickListener) {
        (holder as TagsViewHolder).view.setOnClickListener(onClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TagsViewHolder.create(parent)
    }

    companion object {
        val TAGS_DIFF_CALLBACK = object : DiffUtil.ItemCallback<Segment>() {
            // Rows are matched by name alone, so two tags with the same name count as one item,
            // and a renamed tag is treated as removed and re-added.
            override fun areItemsTheSame(oldItem: Segment, newItem: Segment): Boolean = oldItem.name() == newItem.name()
            // For rows already matched by name, Segment equality decides whether the row must be
            // rebound, so a change in any compared field redraws it.
            override fun areContentsTheSame(oldItem: Segment, newItem: Segment): Boolean = oldItem == newItem
        }
    }
}
