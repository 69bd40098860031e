/*
 * Shows ContactUiItem rows inflated from view_subscriber_item and reports the tapped row's item
 * through the supplied PublishSubject. submitList swaps in the whole new list and redraws every
 * row, with no diffing.
 */
package com.meltetec.android.mcm.ui.home.contact.list.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.pager.MemberViewHolder
import rx.subjects.PublishSubject

open class SubscribersSearchAdapter(
    private val context: Context,
    private val onClickPublishSubject: PublishSubject<ContactUiItem>
) : RecyclerView.Adapter<MemberViewHolder>() {

    private var contacts: List<ContactUiItem> = emptyList()

    override fun getItemCount(): Int = contacts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        return MemberViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.view_subscriber_item, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        contacts[position].let {
            holder.onBind(it)
            // The listener is set again on each bind, so a recycled holder emits the item it
            // currently shows, not the one it showed before.
            holder.itemView.setOnClickListener { _ ->
                onClickPublishSubject.onNext(it)
            }
        }
    }

    fun submitList(newContacts: List<ContactUiItem>) {
        contacts = newContacts
        notifyDataSetChanged()
    }
}
