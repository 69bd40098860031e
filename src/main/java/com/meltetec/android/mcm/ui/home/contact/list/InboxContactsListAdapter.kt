/*
 * Reuses ContactsListAdapter with its context, click subject and filter, and changes only how item
 * rows are built, so each row is an InboxContactViewHolder.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meltetec.android.mcm.databinding.ViewSubscriberItemBinding
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.pager.MemberViewHolder
import io.reactivex.subjects.PublishSubject

class InboxContactsListAdapter(
    context: Context,
    onClickPublishSubject: PublishSubject<ContactUiItem>,
    private val onConsentInfoClickListener: View.OnClickListener,
    filter: ContactsListFilter
) : ContactsListAdapter(
    context,
    onClickPublishSubject,
    filter
) {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        // Every row gets the same consent info listener; the holder attaches it only to rows of
        // contacts without messaging consent.
        return InboxContactViewHolder(
            ViewSubscriberItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onConsentInfoClickListener
        )
    }
}
