/*
 * Fills a TwoLineCell row with a contact's full name and email. It also forwards each tap on the
 * row into a subject shared across rows, which emits the bound contact.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell
import io.reactivex.subjects.PublishSubject
import rx.Subscription

class SelectedCampaignRecipientsViewHolder(val containerView: View): RecyclerView.ViewHolder(containerView) {

    private var clicks: Subscription? = null

    fun bind(contactUiItem: ContactUiItem, contactClicksSubject: PublishSubject<ContactUiItem>) {
        // This smart-casts the view and throws a ClassCastException if the holder was created with
        // any other view type.
        containerView as TwoLineCell
        containerView.run {
            primaryText = (
                contactUiItem.fullName(context)
            )
            secondaryText = (
                contactUiItem.email()
            )

            // The previous bind's subscription is dropped first, so a recycled holder keeps at
            // most one and emits only its current contact.
            clicks?.unsubscribe()
            clicks = RxView.clicks(containerView).subscribe { contactClicksSubject.onNext(contactUiItem) }
        }
    }
}
