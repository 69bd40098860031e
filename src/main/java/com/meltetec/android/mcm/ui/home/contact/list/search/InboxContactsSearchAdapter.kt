/*
 * Reuses the general subscriber search adapter for Inbox recipient picking and changes only how
 * rows are built: each row becomes an InboxContactViewHolder that receives the consent-info click
 * listener given to the constructor.
 */
package com.meltetec.android.mcm.ui.home.contact.list.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meltetec.android.mcm.databinding.ViewSubscriberItemBinding
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.pager.MemberViewHolder
import com.meltetec.android.mcm.ui.home.contact.list.InboxContactViewHolder
import rx.subjects.PublishSubject

/**
 * Search adapter for picking Inbox message recipients; its rows show the contact's consent indication.
 */
class InboxContactsSearchAdapter(context: Context,
                                 onClickPublishSubject: PublishSubject<ContactUiItem>,
                                 private val onConsentInfoClickListener: View.OnClickListener)
    : SubscribersSearchAdapter(context, onClickPublishSubject) {

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): MemberViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still applies its layout params to the inflated row.
        val binding = ViewSubscriberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // viewType is not consulted, so every row gets this holder type and shares the same
        // listener instance.
        return InboxContactViewHolder(binding, onConsentInfoClickListener)
    }
}
