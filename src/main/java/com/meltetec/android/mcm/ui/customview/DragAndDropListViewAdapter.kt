/*
 * Base RecyclerView adapter that binds rows from an items list and lets a drag handler reorder
 * them. Subclasses supply the list and the row creation and binding. onRowMoved reorders the list
 * and publishes it on onListReordered.
 */
package com.meltetec.android.mcm.ui.customview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Collections

abstract class DragAndDropListViewAdapter<T, VH : DragAndDropViewHolder<T>> : RecyclerView.Adapter<VH>() {

    private val listReorderedSubject = PublishSubject.create<List<T>>()
    fun onListReordered(): Observable<List<T>> = listReorderedSubject

    abstract val items : List<T>

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): VH
    abstract fun onBindItemViewHolder(holder: VH, item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return onCreateItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBindItemViewHolder(holder, items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Swaps the two positions, so moving 2 to 3 exchanges those entries. Subscribers receive the
     * adapter's own list, not a copy, before the view is told of the move.
     */
    open fun onRowMoved(fromPosition: Int, toPosition: Int) {
        Collections.swap(items, fromPosition, toPosition)
        listReorderedSubject.onNext(items)
        notifyItemMoved(fromPosition, toPosition)
    }

    open fun onRowSelected(viewHolder: DragAndDropViewHolder<T>) {}

    open fun onRowCleared(viewHolder: DragAndDropViewHolder<T>) {}
}
