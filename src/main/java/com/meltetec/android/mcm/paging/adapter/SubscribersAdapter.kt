/*
 * Shows paged contact items in a RecyclerView by inflating one subscriber row per holder and
 * passing each item to MemberViewHolder for binding. When a PublishSubject is supplied, tapping a
 * row emits that row's item on it. Diffing treats two items as the same only when they are fully
 * equal.
 */
package com.meltetec.android.mcm.paging.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.meltetec.android.mcm.databinding.ViewSubscriberItemBinding
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.pager.MemberViewHolder
import rx.subjects.PublishSubject

class SubscribersAdapter(
    val context: Context,
    val onClickPublishSubject: PublishSubject<ContactUiItem>?
) : MCPagedListAdapter<ContactUiItem, MemberViewHolder>(PLACE_DIFF_CALLBACK) {
    companion object {
        @JvmField
        val PLACE_DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContactUiItem>() {
            override fun areItemsTheSame(
                oldItem: ContactUiItem,
                newItem: ContactUiItem
            ): Boolean {
                // Because identity is full equality, an item whose fields change is diffed as a
                // removal plus an insertion, not as an in-place change.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: ContactUiItem,
                newItem: ContactUiItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val binding = ViewSubscriberItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MemberViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        // The !! throws if no item is loaded at a bound position.
        getItem(position)!!.let { contactUiItem ->
            holder.onBind(contactUiItem)
            onClickPublishSubject?.let {
                // The listener is set again on every bind, replacing the old one, so a recycled
                // holder emits its current item.
                holder.itemView().setOnClickListener { onClickPublishSubject.onNext(contactUiItem) }
            }
        }
    }
}
