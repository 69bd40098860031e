/*
 * Feeds a RecyclerView from Paging data that holds a header model followed by thread models.
 * `getItemViewType` maps each model to a layout id, `onCreateViewHolder` inflates the matching
 * holder, and `onBindViewHolder` casts the item to the model its holder expects. The header count
 * is kept in `totalThreadCount`, outside the paged data, and `updateTotalThreadCount` stores it
 * and rebinds position 0. `disableSelectionMode` clears the mutable `isSelected` flag on thread
 * items in place and rebinds the rows it touched.
 */
package com.meltetec.android.mcm.ui.inbox.threadsoverview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.inbox.R
import com.meltetec.android.mcm.ui.inbox.databinding.ListItemThreadBinding
import com.meltetec.android.mcm.ui.inbox.databinding.ViewInboxOverviewHeaderBinding
import timber.log.Timber

/**
 * Paging adapter that shows an inbox header followed by the inbox threads.
 */
class InboxThreadsPagingAdapter(
    val showStatusLabels: Boolean,
    val listener: InboxThreadListener
) : PagingDataAdapter<InboxAdapterModel, RecyclerView.ViewHolder>(InboxThreadComparator) {

    /**
     * Total thread count shown in the header, -1 while it is not known yet.
     */
    var totalThreadCount = -1

    // region RecyclerView.Adapter overrides

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than the thread layout id produces a header holder.
        return if (viewType == R.layout.list_item_thread) {
            val binding = ListItemThreadBinding.inflate(inflater, parent, false)
            InboxThreadViewHolder(binding, listener)
        } else {
            val binding = ViewInboxOverviewHeaderBinding.inflate(inflater, parent, false)
            InboxHeaderViewHolder(binding, listener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // `peek` reads the item without counting as an access, so asking for the view type does
        // not trigger page loading. An unloaded placeholder position returns null, which throws
        // here.
        val item = peek(position)
        return when (item) {
            is InboxAdapterModel.ThreadModel -> R.layout.list_item_thread
            is InboxAdapterModel.HeaderModel -> R.layout.view_inbox_overview_header
            null -> throw IllegalStateException("Unknown view")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unlike `peek`, `getItem` marks the position as accessed, which lets the pager load
        // further pages as rows are bound.
        val item = getItem(position)
        when (holder) {
            is InboxHeaderViewHolder -> (item as InboxAdapterModel.HeaderModel).let { model ->
                holder.bind(model, totalThreadCount)
            }
            is InboxThreadViewHolder -> (item as InboxAdapterModel.ThreadModel).let { model ->
                holder.bind(model.uiItem, showStatusLabels)
            }
        }
    }

    // endregion RecyclerView.Adapter overrides

    // region Methods

    fun updateTotalThreadCount(threadCount: Int) {
        totalThreadCount = threadCount

        // -1 means the count is unknown, so the value is stored but the header is not rebound. For
        // example, `updateTotalThreadCount(42)` stores 42 and rebinds the header, which reads the
        // field in `onBindViewHolder`.
        if (totalThreadCount == -1) return
        // Rebind the header at position 0 so it shows the new count
        notifyItemChanged(0)
    }

    fun disableSelectionMode(selectedThreadPositions: List<Int>) {
        // Clear the selection on each selected thread and rebind its row

        selectedThreadPositions.forEach {
            // `peek` throws IndexOutOfBoundsException for a position outside the list. A position
            // that does not hold a thread model is only rebound.
            try {
                val model = (peek(it) as? InboxAdapterModel.ThreadModel)
                model?.uiItem?.isSelected = false
                notifyItemChanged(it)
            } catch (e: IndexOutOfBoundsException) {
                // Fall back to clearing the selection on every loaded thread
                Timber.e(e, "Tried to unselect an Inbox thread with bad index: $it")
                // After the reset the whole list is rebound. The outer loop then carries on with
                // any remaining positions.
                snapshot().forEach {
                    (it as? InboxAdapterModel.ThreadModel)?.uiItem?.isSelected = false
                }
                notifyDataSetChanged()
            }
        }
    }

    // endregion Methods

    object InboxThreadComparator : DiffUtil.ItemCallback<InboxAdapterModel>() {
        override fun areItemsTheSame(oldItem: InboxAdapterModel, newItem: InboxAdapterModel): Boolean {
            // A header matches only a header with the same `threadCount`, so a changed count is
            // treated as a different item. Threads match by `threadId`.
            return (oldItem is InboxAdapterModel.HeaderModel && newItem is InboxAdapterModel.HeaderModel
                    && oldItem.threadCount == newItem.threadCount) ||
                    (oldItem is InboxAdapterModel.ThreadModel && newItem is InboxAdapterModel.ThreadModel &&
                            oldItem.uiItem.thread.threadId == newItem.uiItem.thread.threadId)
        }

        override fun areContentsTheSame(oldItem: InboxAdapterModel, newItem: InboxAdapterModel): Boolean =
            oldItem == newItem
    }
}
