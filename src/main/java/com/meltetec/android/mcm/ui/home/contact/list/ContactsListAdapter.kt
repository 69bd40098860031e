/*
 * Adapts a paged list of contacts into a list with one header row. The header shows the current
 * filter and a total count, which callers supply through setters. Each contact row is bound by
 * MemberViewHolder. Taps on a row are pushed into the given subject rather than handled here.
 * Diffing matches rows by contact id and compares their full contents.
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
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ContactListHeaderBinding

import io.reactivex.subjects.PublishSubject

open class ContactsListAdapter (private val context: Context,
                                private val onClickPublishSubject: PublishSubject<ContactUiItem>,
                                private var filter: ContactsListFilter) :
    HeaderFooterPagedListAdapter<ContactUiItem, ContactListHeaderViewHolder, RecyclerView.ViewHolder,
            MemberViewHolder>(LIST_DIFF_CALLBACK) {

    /**
     * Starts at 0 and is read only when the header is bound.
     */
    private var totalItems = 0

    companion object {
        /**
         * Rows are the same contact when their ids match; they are redrawn only when the whole
         * item differs by equality.
         */
        val LIST_DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContactUiItem>() {
            override fun areItemsTheSame(oldItem: ContactUiItem,
                                         newItem: ContactUiItem) = oldItem.id() == newItem.id()

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: ContactUiItem,
                                            newItem: ContactUiItem) = oldItem == newItem
        }
    }

    /**
     * Only stores the count; the header shows it the next time it is bound.
     */
    fun setTotalItems(totalItems: Int) {
        this.totalItems = totalItems
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): ContactListHeaderViewHolder {
        val binding = ContactListHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContactListHeaderViewHolder(context, binding)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val binding = ViewSubscriberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // The holder is built from the inflated root view, not from the binding.
        return MemberViewHolder(binding.root)
    }

    override fun onBindHeaderViewHolder(holder: ContactListHeaderViewHolder) {
        holder.bind(filter, totalItems)
    }

    override fun onBindItemViewHolder(holder: MemberViewHolder, item: ContactUiItem) {
        holder.onBind(item)
        // The listener is reassigned on every bind, so a recycled row always emits the item it
        // currently shows.
        holder.itemView().setOnClickListener { onClickPublishSubject.onNext(item) }
    }

    /**
     * Like setTotalItems, this only stores the filter for the next header bind.
     */
    fun updateFilterOption(filter: ContactsListFilter) {
        this.filter = filter
    }
}
