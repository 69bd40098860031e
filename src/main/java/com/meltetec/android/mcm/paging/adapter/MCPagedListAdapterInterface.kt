package com.meltetec.android.mcm.paging.adapter

import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView

/**
 * Base interface for the PagingData<T> support for ListAdapter
 */
interface MCPagedListAdapterInterface<T : Any, VH : RecyclerView.ViewHolder> {
    /**
     * Adds new pages to the [MCPagedListAdapter]
     *
     * @param lifecycle: lifecycle object of the parent view
     * the submitted data is bound to
     */
    fun submitData(lifecycle: Lifecycle, pagedList: PagingData<T>)

    /**
     * Returns this instance as a
     * [androidx.recyclerview.widget.RecyclerView.Adapter]
     */
    fun recyclerViewAdapter(): RecyclerView.Adapter<VH>

    /**
     * Causes adapter to trigger a [RecyclerView.Adapter.notifyDataSetChanged]
     */
    fun notifyDataSetChanged()
}
