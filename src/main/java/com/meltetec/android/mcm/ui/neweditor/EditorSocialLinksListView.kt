/*
 * A RecyclerView that lists EditorNetwork items through EditorSocialLinksAdapter and supports
 * drag-to-reorder with an ItemTouchHelper. Items come in through setupNetworkData. The adapter's
 * reorder, toggle and click streams are relayed to this view's own subjects only while the view is
 * attached to a window. Because the subjects outlive attach and detach cycles, outside subscribers
 * keep the same subjects while the inner subscriptions are rebuilt.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.customview.DragAndDropCallback
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class EditorSocialLinksListView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs), StartDragListener {

    /**
     * The adapter gets this view as its StartDragListener, so its rows can start a drag through
     * startDrag.
     */
    private val linksAdapter: EditorSocialLinksAdapter = EditorSocialLinksAdapter(this)

    val onListReorderedSubject: PublishSubject<List<EditorNetwork>> = PublishSubject.create()
    val onNetworksUpdatedSubject: PublishSubject<List<EditorNetwork>> = PublishSubject.create()
    val onNetworkClickSubject: PublishSubject<SocialLinkType> = PublishSubject.create()

    private val dragAndDropHelper: ItemTouchHelper
    var listReorderedDisposable: Disposable? = null
    var networkClickDisposable: Disposable? = null
    var networkUpdatedDisposable: Disposable? = null


    init {
        layoutManager = LinearLayoutManager(context)
        adapter = linksAdapter
        // The callback works on the same adapter, so dragged moves are applied to linksAdapter's
        // items.
        dragAndDropHelper = ItemTouchHelper(DragAndDropCallback(linksAdapter)).apply {
            attachToRecyclerView(this@EditorSocialLinksListView)
        }
    }

    @SuppressLint("CheckResult")
    fun setupNetworkData(networks: List<EditorNetwork>) {
        linksAdapter.items = networks
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // New subscriptions are made on each attach; the previous ones were disposed in
        // onDetachedFromWindow.
        listReorderedDisposable = linksAdapter.onListReordered()
            .subscribe { onListReorderedSubject.onNext(it) }

        networkUpdatedDisposable = linksAdapter.itemToggled
            .subscribe {
                // Each toggle sends the enabled subset of the full list, for example 2 of 3 items;
                // if nothing is enabled, an empty list is sent.
                onNetworksUpdatedSubject.onNext(
                    linksAdapter.items
                        .filter { it.enabled }
                )
            }

        networkClickDisposable = linksAdapter.click
            .subscribe { onNetworkClickSubject.onNext(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the inner subscriptions end here; the public subjects are not completed, so outside
        // subscribers stay subscribed across reattach.
        listReorderedDisposable?.dispose()
        networkClickDisposable?.dispose()
        networkUpdatedDisposable?.dispose()
    }

    // region StartDragListener
    override fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        // This starts the drag on demand from the row, through the helper attached in init.
        dragAndDropHelper.startDrag(viewHolder)
    }
    // endregion StartDragListener

    fun dataSetChanged() {
        // This rebinds every row, for changes made to items in place that the adapter has not been
        // notified of.
        linksAdapter.notifyDataSetChanged()
    }
}
