/*
 * Binds the activity-state row of a contact detail list, which shows exactly one of the loading,
 * empty or error views. In the error state it also wires taps on the retry button into the shared
 * clicks subject, carrying the bound item.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import android.view.View
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.ui.home.contact.detail.ContactDetailListItem.ActivityState
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemContactActivityStateBinding
import io.reactivex.subjects.Subject
import rx.Subscription

internal class ActivityStateViewHolder(private val binding: ListItemContactActivityStateBinding) : ContactDetailViewHolder(binding.root) {
    /**
     * Kept across binds so a recycled holder can cancel its previous retry subscription before
     * subscribing again.
     */
    private var buttonClickSub: Subscription? = null

    override fun bind(item: ContactDetailListItem, clicks: Subject<ContactDetailClick>) {
        // The !! requires every item routed to this holder to have an activityStateUiItem; a null
        // one throws here.
        when (item.activityStateUiItem!!.state) {
            ActivityState.LOADING -> {
                binding.contactActivityLoading.visibility = View.VISIBLE
                binding.contactActivityError.visibility = View.GONE
                binding.contactActivityEmpty.visibility = View.GONE
                binding.contactActivityErrorRetry.visibility = View.GONE
            }
            ActivityState.EMPTY -> {
                binding.contactActivityEmpty.visibility = View.VISIBLE
                binding.contactActivityLoading.visibility = View.GONE
                binding.contactActivityError.visibility = View.GONE
                binding.contactActivityErrorRetry.visibility = View.GONE
            }
            ActivityState.ERROR -> {
                binding.contactActivityLoading.visibility = View.GONE
                binding.contactActivityEmpty.visibility = View.GONE
                binding.contactActivityError.visibility = View.VISIBLE
                binding.contactActivityErrorRetry.visibility = View.VISIBLE
                // Unsubscribing first means one retry tap emits one click even after the holder is
                // bound to ERROR several times.
                buttonClickSub?.unsubscribe()
                buttonClickSub = RxView.clicks(binding.contactActivityErrorRetry).subscribe {
                    // The click wraps the bound item, so the handler can tell which state row
                    // asked for a retry.
                    clicks.onNext(ContactDetailClick(item))
                }
            }
        }
    }
}
