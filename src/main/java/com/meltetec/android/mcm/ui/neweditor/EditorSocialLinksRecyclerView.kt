/*
 * Hosts the social links list and exposes user actions as three Rx streams. During a drag, the
 * touch helper calls the adapter's moveItem, whose notifyItemMoved reaches the data observer,
 * which publishes the reordered list. Flipping a switch changes that entry's enabled flag in place
 * and publishes only the enabled networks. A row tap publishes the tapped network together with a
 * copy of the list. The observer is registered only while the view is attached, so moves made
 * while detached produce no reorder event.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject

class EditorSocialLinksRecyclerView(context: Context, attrs: AttributeSet): RecyclerView(context, attrs) {
    /**
     * Emits the adapter's own list rather than a copy, so later moves change what a subscriber
     * holds.
     */
    val onListReorderedSubject = PublishSubject.create<List<EditorNetwork>>()
    val onNetworksUpdatedSubject = PublishSubject.create<List<EditorNetwork>>()
    val onNetworkClickSubject = PublishSubject.create<SocialLinkType>()

    private val linksAdapter = EditorSocialLinksAdapter(ViewHolderDelegate())
    private val dragAndDropHelper = ItemTouchHelper(ItemTouchHelperCallback())

    /**
     * Lazy creation keeps one instance, so the same observer that is registered on attach is the
     * one unregistered on detach.
     */
    private val adapterDataObserver by lazy { AdapterDataObserver() }

    init {
        this.layoutManager = LinearLayoutManager(context)

        adapter = linksAdapter
        dragAndDropHelper.attachToRecyclerView(this)
    }

    fun setupNetworkData(networks: List<EditorNetwork>) {
        // Replacing the items triggers a full refresh, not a move, so no reorder event is emitted.
        linksAdapter.items = networks
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        linksAdapter.registerAdapterDataObserver(adapterDataObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        linksAdapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    inner class AdapterDataObserver : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            // Fires for each one-step move during a drag, not once at the drop; dragging a row
            // down three places emits three times.
            onListReorderedSubject.onNext(linksAdapter.items)
        }
    }

    inner class ItemTouchHelperCallback :
        ItemTouchHelper.Callback() {

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
                val dragFlag = ItemTouchHelper.UP or ItemTouchHelper.DOWN
                // Zero swipe flags allow dragging only.
                return makeMovementFlags(dragFlag, 0)
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
                // A holder that is mid-layout can report no position; moveItem then catches the
                // bad index and returns false.
                return linksAdapter.moveItem(viewHolder.absoluteAdapterPosition,
                    target.absoluteAdapterPosition)
            }

            override fun onSwiped(viewHolder: ViewHolder, direction: Int) = Unit

            override fun onSelectedChanged(viewHolder: ViewHolder?, actionState: Int) {
                // The picked card is raised here and lowered again in clearView.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    val itemViewHolder = viewHolder as? EditorSocialLinksViewHolder
                    itemViewHolder?.startDrag()
                }
                super.onSelectedChanged(viewHolder, actionState)
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                val itemViewHolder = viewHolder as? EditorSocialLinksViewHolder
                itemViewHolder?.endDrag()
            }

            override fun isItemViewSwipeEnabled(): Boolean = false

            /**
             * Both a long press and a touch on the row's handle can start a drag.
             */
            override fun isLongPressDragEnabled(): Boolean = true
    }

    inner class ViewHolderDelegate: EditorSocialLinksViewHolder.Delegate {
        override fun viewHolderClicked(position: Int) {
            // The list is copied so the receiver cannot change the adapter's order.
            onNetworkClickSubject.onNext(SocialLinkType(linksAdapter.items[position], linksAdapter.items.toMutableList()))
        }

        override fun socialLinkCheckedChanged(position: Int, isChecked: Boolean) {
            // The flag is changed without notifying the adapter, since the switch already shows
            // the new state.
            linksAdapter.items[position].enabled = isChecked

            onNetworksUpdatedSubject.onNext(
                linksAdapter.items.filter {
                    it.enabled
                })
        }

        override fun dragAndDropStarted(viewHolder: ViewHolder): Boolean {
            // Returning true consumes the handle's touch so it starts the drag.
            dragAndDropHelper.startDrag(viewHolder)
            return true
        }
    }
}
