/*
 * Adapts a paged list of contacts for a report audience, with one header row and a row per
 * contact. The paging base class calls the create and bind hooks. The fragment sets totalItems and
 * must redraw position 0 itself, because the header reads the count only when it is bound. A tap
 * on a row pushes that contact into the shared publish subject.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.databinding.ViewSubscriberItemBinding
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.pager.MemberViewHolder
import com.meltetec.android.mcm.paging.adapter.HeaderFooterPagedListAdapter
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ReportAudienceHeaderBinding
import rx.subjects.PublishSubject

class ReportAudienceAdapter(
    private val context: Context,
    private val onClickPublishSubject: PublishSubject<ContactUiItem>,
    private val audienceHeaderDescription: Int
) : HeaderFooterPagedListAdapter<ContactUiItem, ReportAudienceHeaderViewHolder, RecyclerView.ViewHolder, MemberViewHolder>(
    LIST_DIFF_CALLBACK
) {

    /**
     * Total shown in the header. It is read only in onBindHeaderViewHolder, so a new value appears
     * only after the header is rebound.
     */
    var totalItems = 0

    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int) =
        ReportAudienceHeaderViewHolder(
            context,
            ReportAudienceHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            audienceHeaderDescription
        )

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        val binding = ViewSubscriberItemBinding.inflate(inflater, parent, false)
        return MemberViewHolder(binding.root)
    }

    override fun onBindHeaderViewHolder(viewHolder: ReportAudienceHeaderViewHolder) =
        viewHolder.bind(totalItems)

    override fun onBindItemViewHolder(viewHolder: MemberViewHolder, item: ContactUiItem) {
        viewHolder.onBind(item)
        // Each bind replaces the listener and captures this item, so a recycled row emits the
        // contact it currently shows.
        viewHolder.itemView().setOnClickListener { onClickPublishSubject.onNext(item) }
    }

    companion object {

        internal val LIST_DIFF_CALLBACK: DiffUtil.ItemCallback<ContactUiItem> =
            object : DiffUtil.ItemCallback<ContactUiItem>() {
                // Two rows count as the same contact when their ids match, even if other fields
                // changed.
                override fun areItemsTheSame(
                    oldItem: ContactUiItem,
                    newItem: ContactUiItem
                ): Boolean = oldItem.id() == newItem.id()

                // Content equality relies on ContactUiItem's equals. If that is identity, every
                // newly loaded instance counts as changed and is rebound.
                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(
                    oldItem: ContactUiItem,
                    newItem: ContactUiItem
                ): Boolean = oldItem == newItem
            }
    }
}
