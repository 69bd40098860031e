/*
 * Lets a plain PagingDataAdapter serve as an MCPagedListAdapterInterface. PagingDataAdapter
 * already supplies submitData and notifyDataSetChanged, so only recyclerViewAdapter is added, and
 * it returns this instance.
 */
package com.meltetec.android.mcm.paging.adapter

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Base class for supporting [androidx.paging.PagingData]
 * in the paging library
 */
abstract class MCPagedListAdapter<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagingDataAdapter<T, VH>(diffCallback),
    MCPagedListAdapterInterface<T, VH> {

    override fun recyclerViewAdapter(): RecyclerView.Adapter<VH> {
        return this
    }
}
