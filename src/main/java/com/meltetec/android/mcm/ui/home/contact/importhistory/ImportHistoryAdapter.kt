/*
 * Paged RecyclerView adapter for a list's import history, showing rows of Imports under a header.
 * Each row's clicks are sent to the PublishSubject supplied by the caller. The base
 * HeaderFooterPagedListAdapter calls the create and bind overrides here. Rows are matched by
 * importId and then compared as whole objects to decide whether they need a rebind.
 */
package com.meltetec.android.mcm.ui.home.contact.importhistory

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.api.value.Imports
import com.meltetec.android.mcm.databinding.ViewImportHistoryItemBinding
import com.meltetec.android.mcm.pager.ImportHistoryHeaderViewHolder
import com.meltetec.android.mcm.pager.ImportHistoryItemClick
import com.meltetec.android.mcm.pager.ImportHistoryViewHolder
import com.meltetec.android.mcm.paging.adapter.HeaderFooterPagedListAdapter
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ViewImportHistoryHeaderBinding
import io.reactivex.subjects.PublishSubject
import kotlin.Pair

class ImportHistoryAdapter(
    val onClickPublishSubject: PublishSubject<Pair<String, ImportHistoryItemClick>>
) : HeaderFooterPagedListAdapter<Imports, ImportHistoryHeaderViewHolder, RecyclerView.ViewHolder, ImportHistoryViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Imports>() {
            override fun areItemsTheSame(oldItem: Imports, newItem: Imports): Boolean {
                // Two entries are the same row when their importId matches, even if their other
                // fields differ.
                return oldItem.importId == newItem.importId
            }

            // Lint is silenced because == here relies on whatever equals Imports has. If that
            // compares only identity, every reloaded page would count as changed and its rows
            // would rebind.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Imports, newItem: Imports): Boolean {
                return oldItem == newItem
            }
        }
    }


    override fun onBindHeaderViewHolder(holder: ImportHistoryHeaderViewHolder) {

    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): ImportHistoryHeaderViewHolder {
        val binding = ViewImportHistoryHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ImportHistoryHeaderViewHolder(binding.root)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ImportHistoryViewHolder {
        val binding = ViewImportHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every item holder gets the same subject, so one subscriber sees clicks from all rows as
        // a String paired with an ImportHistoryItemClick.
        return ImportHistoryViewHolder(binding, onClickPublishSubject)
    }

    override fun onBindItemViewHolder(holder: ImportHistoryViewHolder, item: Imports) {
        holder.onBind(item)
    }
}
