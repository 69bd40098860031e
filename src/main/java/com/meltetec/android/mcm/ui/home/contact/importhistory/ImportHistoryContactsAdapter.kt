/*
 * Paged adapter for the contacts of one import, drawing a count header above MemberViewHolder rows
 * of ContactUiItem. The base HeaderFooterPagedListAdapter calls these create and bind overrides.
 * The header reads totalItems, which the owner sets. The owner must then rebind the header row for
 * the new value to show.
 */
package com.meltetec.android.mcm.ui.home.contact.importhistory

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

class ImportHistoryContactsAdapter(
    private val context: Context
) : HeaderFooterPagedListAdapter<ContactUiItem, ImportHistoryContactHeaderViewHolder, RecyclerView.ViewHolder, MemberViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContactUiItem>() {
            override fun areItemsTheSame(oldItem: ContactUiItem, newItem: ContactUiItem): Boolean {
                // Rows match by id(), so a contact whose other fields change is updated in place
                // rather than removed and added again.
                return oldItem.id() == newItem.id()
            }

            // Lint is silenced because == relies on how ContactUiItem defines equals.
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: ContactUiItem, newItem: ContactUiItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * The value stays 0 until the owner assigns a count, so the header is first bound with 0.
     */
    var totalItems = 0

    override fun onBindHeaderViewHolder(holder: ImportHistoryContactHeaderViewHolder) {
        holder.bind(totalItems)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): ImportHistoryContactHeaderViewHolder {

        val binding = ContactListHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Strings come from the context given to the constructor, while inflation uses the
        // parent's context.
        return ImportHistoryContactHeaderViewHolder(context, binding)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val binding = ViewSubscriberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder receives only the root view of the inflated binding.
        return MemberViewHolder(binding.root)
    }

    override fun onBindItemViewHolder(holder: MemberViewHolder, item: ContactUiItem) {
        holder.onBind(item)
    }
}
