/*
 * Pages an audience's Segment list into two-line rows below a header that lists recent Tag items
 * in a nested RecyclerView. The HeaderFooterPagedListAdapter base diffs segments through
 * DIFF_CALLBACK, matching them by id and then comparing contents by equality. A tap on a segment
 * row calls onSegmentClicked and a tap on a recent tag calls onTagClicked, both on the same
 * listener. The header hides its title, divider and list when there are no recent tags.
 */
package com.meltetec.android.mcm.ui.home.contact.list.tags

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.Segment
import com.meltetec.android.mcm.api.value.Tag
import com.meltetec.android.mcm.core.NumberFormatter
import com.meltetec.android.mcm.pager.internal.PagerViewHolder
import com.meltetec.android.mcm.paging.adapter.HeaderFooterPagedListAdapter
import com.meltetec.android.mcm.ui.home.detail.contact.R.layout
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ViewAudienceTagsRecentsBinding
import com.meltetec.android.uicomponents.R.style
import com.meltetec.android.uicomponents.cells.accessories.Accessory
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory
import com.meltetec.android.uicomponents.cells.basiccells.OneLineCell
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell
import com.meltetec.android.uicomponents.utils.visibleElseGone
import java.util.Locale

/**
 * recentTags is fixed at construction, so the header shows the same tags each time it is bound.
 */
class AudienceTagsAdapter(private val recentTags: List<Tag>, val listener: AudienceTagListener) :
    HeaderFooterPagedListAdapter<Segment, AudienceTagsAdapter.AudienceTagsHeaderViewHolder,
            RecyclerView.ViewHolder, AudienceTagsAdapter.AudienceTagViewHolder>(DIFF_CALLBACK) {

    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): AudienceTagsHeaderViewHolder {
        val binding = ViewAudienceTagsRecentsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AudienceTagsHeaderViewHolder(binding, listener)
    }

    override fun onBindHeaderViewHolder(holder: AudienceTagsHeaderViewHolder) {
        holder.bind(recentTags)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): AudienceTagViewHolder {
        return AudienceTagViewHolder(
            LayoutInflater.from(parent.context).inflate(
                layout.list_item_audience_tag, parent, false
            ) as TwoLineCell
        )
    }

    override fun onBindItemViewHolder(holder: AudienceTagViewHolder, item: Segment) {
        holder.onBind(item)
    }

    inner class AudienceTagViewHolder(private val itemView: TwoLineCell) : PagerViewHolder(itemView) {

        /**
         * The default locale is read once, when the holder is created.
         */
        private val numberFormatter = NumberFormatter(Locale.getDefault())
        private val context = itemView.context

        init {
            itemView.setOnClickListener {
                // The item is looked up when the click happens, so it follows the holder through
                // recycling; a null item means no callback is made.
                getItem(absoluteAdapterPosition)?.let(listener::onSegmentClicked)
            }
        }

        fun onBind(segment: Segment) {
            itemView.primaryText = segment.name()
            // The plural form of contacts_count is chosen by memberCount, so a count of one and a
            // count of five can use different wording.
            itemView.secondaryText =
                numberFormatter.quantityString(
                    context.resources, R.plurals.contacts_count, segment.memberCount()
                )
        }
    }

    inner class AudienceTagsHeaderViewHolder(
        private val binding: ViewAudienceTagsRecentsBinding,
        private val listener: AudienceTagListener
    ) : RecyclerView.ViewHolder(binding.root) {

        private val context = binding.root.context

        fun bind(recentTags: List<Tag>) {
            val show = recentTags.isNotEmpty()
            binding.recentHeaderAT.visibleElseGone(show)
            binding.recentDividerAT.visibleElseGone(show)
            binding.recentTagsAT.visibleElseGone(show)
            // Each bind creates a new layout manager and adapter, so the nested list is rebuilt
            // from recentTags every time the header is bound.
            binding.recentTagsAT.layoutManager = LinearLayoutManager(context)
            binding.recentTagsAT.adapter = TagAdapter(recentTags, listener)
        }
    }

    /**
     * Adapter for the recent tags inside the header, whose rows are built in code rather than
     * inflated from a layout.
     */
    class TagAdapter(private var tags: List<Tag>, private val listener: AudienceTagListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = tags.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val context = parent.context
            val oneLineCell = OneLineCell(context).apply {
                textStyle = style.Subheading_Primary
            }

            // A disclosure icon is added on the right of every tag row.
            oneLineCell.setRightAccessory(IconAccessory(context).apply {
                position = Accessory.Position.RIGHT
                drawable = R.drawable.ic_disclosure_grey
            })
            return TagViewHolder(oneLineCell, listener)
        }

        /**
         * The cast holds because onCreateViewHolder only returns TagViewHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as TagViewHolder).bind(tags[position])
        }

        class TagViewHolder(
            private val oneLineCell: OneLineCell,
            private val listener: AudienceTagListener
        ) : RecyclerView.ViewHolder(oneLineCell) {

            fun bind(tag: Tag) {
                oneLineCell.text = tag.name
                // The listener is replaced on each bind, so the click reports the tag that is
                // bound now.
                oneLineCell.setOnClickListener { listener.onTagClicked(tag) }
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Segment> = object : DiffUtil.ItemCallback<Segment>() {
            override fun areItemsTheSame(
                oldItem: Segment, newItem: Segment
            ): Boolean {
                // Same id means the same segment, even if its name or member count changed.
                return oldItem.id() == newItem.id()
            }

            override fun areContentsTheSame(
                oldItem: Segment, newItem: Segment
            ): Boolean {
                // Equality decides whether a matching segment's row must be rebound.
                return oldItem == newItem
            }
        }
    }
}
