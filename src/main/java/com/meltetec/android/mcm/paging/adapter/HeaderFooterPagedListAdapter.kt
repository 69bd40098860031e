/*
 * Shows paged items in a RecyclerView with an optional single header row at position 0 and an
 * optional single footer row after the last item. Data passed to submitData goes to an
 * AsyncPagingDataDiffer. The differ's list updates pass through an inner callback that shifts
 * positions by headerSize and keeps footerPosition and isFooterInserted in step before notifying
 * this adapter. View type lookup, holder creation and binding all use the same header and footer
 * position checks, and item positions are shifted back by getShiftedPosition before the differ is
 * read.
 */
package com.meltetec.android.mcm.paging.adapter

import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.google.common.base.Preconditions

/**
 * [androidx.recyclerview.widget.RecyclerView.Adapter] that wraps functionality of a header and footer around
 * [androidx.paging.PagingData] items
 */
abstract class HeaderFooterPagedListAdapter<T : Any, THeaderViewHolder : RecyclerView.ViewHolder,
        TFooterViewHolder : RecyclerView.ViewHolder,
        TItemViewHolder : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    MCPagedListAdapterInterface<T, RecyclerView.ViewHolder> {

    /**
     * Turns the shifted list updates into this adapter's notifyItem calls.
     */
    val adapterListUpdateCallback: AdapterListUpdateCallback = AdapterListUpdateCallback(this)

    /**
     * Whether the footer row has been announced to the RecyclerView; the differ callback flips it
     * when isFooterEnabled and this flag disagree.
     */
    var isFooterInserted: Boolean = false

    /**
     * AsyncPagingDataDiffer used to calculate diffs asynchronously
     */
    private val differ: AsyncPagingDataDiffer<T>

    /**
     * Adapter index of the footer. It starts at headerSize and is moved by the count of each
     * insert or remove from the differ.
     */
    var footerPosition = headerSize

    init {
        val config = AsyncDifferConfig.Builder(diffCallback).build()
        // Forwards the differ's updates shifted by the header and keeps the footer in place
        val parentCallback = object : ListUpdateCallback {

            override fun onChanged(position: Int, count: Int, payload: Any?) {
                adapterListUpdateCallback.onChanged(position + headerSize, count, payload)
            }

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                adapterListUpdateCallback.onMoved(fromPosition + headerSize, toPosition + headerSize)
            }

            // Removes an announced footer if the footer is now disabled, forwards the insert, then
            // announces the footer at its new index if it is enabled. Example: with the header on
            // and footerPosition 1, an insert of 20 at 0 becomes onInserted(1, 20) and
            // footerPosition 21, and the footer is inserted at 21, the last index when itemCount
            // is 22.
            override fun onInserted(position: Int, count: Int) {
                val fPos = footerPosition
                if (!isFooterEnabled && isFooterInserted) {
                    notifyItemRemoved(fPos)
                    isFooterInserted = false
                }

                adapterListUpdateCallback.onInserted(position + headerSize, count)
                footerPosition += count
                if (isFooterEnabled && !isFooterInserted) {
                    notifyItemInserted(footerPosition)
                    isFooterInserted = true
                }
            }

            // Handles the footer the same way as onInserted, but lowers footerPosition by count;
            // removing 5 of 20 items moves it from 21 to 16.
            override fun onRemoved(position: Int, count: Int) {
                val fPos = footerPosition
                if (!isFooterEnabled && isFooterInserted) {
                    notifyItemRemoved(fPos)
                    isFooterInserted = false
                }

                adapterListUpdateCallback.onRemoved(position + headerSize, count)
                footerPosition -= count
                if (isFooterEnabled && !isFooterInserted) {
                    notifyItemInserted(footerPosition)
                    isFooterInserted = true
                }
            }
        }

        // Only the item callback is taken from config; every update from the differ reaches the
        // RecyclerView through parentCallback.
        differ = AsyncPagingDataDiffer(config.diffCallback, parentCallback)
    }

    /**
     * See doc in [MCPagedListAdapterInterface.submitData]
     */
    override fun submitData(lifecycle: Lifecycle, pagedList: PagingData<T>) {
        differ.submitData(lifecycle, pagedList)
    }

    final override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> onCreateHeaderViewHolder(parent, viewType)
            // The default onCreateFooterViewHolder returns null, so checkArgument throws
            // IllegalArgumentException unless a subclass that enables the footer overrides it.
            TYPE_FOOTER -> {
                val viewHolder = onCreateFooterViewHolder(parent, viewType)
                Preconditions.checkArgument(viewHolder != null, "onCreateFooterViewHolder must not return null")
                viewHolder!!
            }
            else -> onCreateItemViewHolder(parent, viewType)
        }
    }

    /**
     * Header and footer positions are matched before items, so each cast follows the view type
     * that getItemViewType returned for that position.
     */
    @Suppress("UNCHECKED_CAST")
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            isPositionHeader(position) -> onBindHeaderViewHolder(holder as THeaderViewHolder)
            isPositionFooter(position) -> onBindFooterViewHolder(holder as TFooterViewHolder)
            else -> {
                val item = getPagerItem(getShiftedPosition(position))
                onBindItemViewHolder(holder as TItemViewHolder, item)
            }
        }
    }

    /**
     * Returns the paged item at [position] of the underlying data, without header offset
     */
    fun getPagerItem(position: Int): T {
        // Throws NullPointerException when the differ holds null at that index, such as a
        // placeholder. Reading through the differ also reports the access, which can start loading
        // more pages.
        return differ.getItem(position)!!
    }

    /**
     * Returns the paged item at adapter [position], or null for the header and footer
     */
    fun getItem(position: Int) : T? {
        if (isPositionHeader(position)) return null
        if (isPositionFooter(position)) return null
        return getPagerItem(getShiftedPosition(position))
    }

    override fun getItemCount(): Int {
        // Example: 20 loaded items with both header and footer enabled give 22.
        return differ.itemCount + headerSize + footerSize
    }

    override fun getItemViewType(position: Int): Int {
        if (isPositionHeader(position)) return TYPE_HEADER
        if (isPositionFooter(position)) return TYPE_FOOTER

        val viewType: Int = getPagerItemViewType(getShiftedPosition(position))

        // Rejects item types equal to 0 or 2, so onCreateViewHolder never sends an item to the
        // header or footer factory.
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            throw IllegalStateException("Pager Item View Type must not be same as header or footer view types")
        }

        return viewType
    }

    // region abstract & open methods

    abstract fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): THeaderViewHolder

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): TItemViewHolder

    /**
     * Returns null by default; any subclass that enables the footer must override this.
     */
    open fun onCreateFooterViewHolder(parent: ViewGroup, viewType: Int): TFooterViewHolder? {
        return null
    }

    abstract fun onBindHeaderViewHolder(holder: THeaderViewHolder)

    abstract fun onBindItemViewHolder(holder: TItemViewHolder, item: T)

    open fun onBindFooterViewHolder(holder: TFooterViewHolder) {
        // no-op
    }

    open val isHeaderEnabled: Boolean
        get() = true

    /**
     * Read again on every insert or remove from the differ, so a change to this value reaches the
     * footer row at the next such update.
     */
    open val isFooterEnabled: Boolean
        get() = false

    override fun recyclerViewAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return this
    }

    // endregion

    // region helper methods

    fun isPositionHeader(position: Int): Boolean {
        return isHeaderEnabled && position == 0
    }

    fun isPositionFooter(position: Int): Boolean {
        // Depends on itemCount, so when enabled the footer is always the last index.
        return isFooterEnabled && position == itemCount - 1
    }

    fun getShiftedPosition(position: Int): Int {
        // Example: with the header enabled, adapter position 3 reads pager index 2.
        return if (isHeaderEnabled) position - 1 else position
    }

    val headerSize: Int
        get() {
            return if (isHeaderEnabled) {
                1
            } else {
                0
            }
        }

    val footerSize: Int
        get() {
            return if (isFooterEnabled) {
                1
            } else {
                0
            }
        }

    /**
     * Always returns TYPE_ITEM; getItemViewType still checks the result against the header and
     * footer types.
     */
    fun getPagerItemViewType(position: Int): Int {
        return TYPE_ITEM
    }

    companion object {
        /**
         * View type of the header, see [isPositionHeader]
         */
        @VisibleForTesting
        const val TYPE_HEADER = 0

        /**
         * View type of the pager items, see [getPagerItemViewType]
         */
        @VisibleForTesting
        const val TYPE_ITEM = 1

        /**
         * View type of the footer, see [isPositionFooter]
         */
        @VisibleForTesting
        const val TYPE_FOOTER = 2
    }

    // endregion
}
