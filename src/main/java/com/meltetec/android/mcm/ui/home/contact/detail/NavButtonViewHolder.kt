/*
 * Shows a navigation button labeled from the item's button type and forwards each tap on it to the
 * shared click subject as a ContactDetailClick carrying the item.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import android.view.View
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemNavButtonBinding
import io.reactivex.subjects.Subject
import rx.Subscription

/**
 * Binds generic button view
 * This viewholder is bound to [ListItemNavButtonBinding]
 */
class NavButtonViewHolder(
    private val binding: ListItemNavButtonBinding,
    val containerView: View = binding.root
) : ContactDetailViewHolder(containerView) {

    /**
     * Tap subscription from the previous bind, dropped before resubscribing so only the current
     * item is reported.
     */
    private var buttonClickSub: Subscription? = null

    override fun bind(item: ContactDetailListItem, clicks: Subject<ContactDetailClick>) {
        // Requires navButtonUiItem to be set; a null throws here.
        binding.navButton.text = containerView.context.getString(item.navButtonUiItem!!.navButtonType.titleResId)
        // clear previous sub
        buttonClickSub?.unsubscribe()
        buttonClickSub = RxView.clicks(binding.navButton).subscribe {
            clicks.onNext(ContactDetailClick(item))
        }
    }
}
