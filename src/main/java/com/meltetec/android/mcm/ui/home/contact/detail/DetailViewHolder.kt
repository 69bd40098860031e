/*
 * Shows one contact detail as a labeled cell with the title over the value. For email or phone
 * rows it gives the title the action color and forwards each cell tap to the shared click subject
 * as a ContactDetailClick carrying the item.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import android.view.View
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemContactDetailBinding
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.cells.basiccells.LabeledCell
import io.reactivex.subjects.Subject
import rx.Subscription

/**
 * Binds contact detail data
 * This viewholder is bound to [ListItemContactDetailBinding]
 */
class DetailViewHolder(private val binding: ListItemContactDetailBinding,
                       val containerView: View = binding.root
) : ContactDetailViewHolder(containerView) {

    /**
     * Tap subscription from the last bind, unsubscribed on every rebind so a recycled cell does
     * not keep reporting clicks for an earlier item.
     */
    private var cellClickSub: Subscription? = null

    override fun bind(item: ContactDetailListItem, clicks: Subject<ContactDetailClick>) {
        // Requires detailUiItem to be set; a null throws here.
        val detailUiItem = item.detailUiItem!!

        (containerView as LabeledCell).apply {
            setContent(primaryText = detailUiItem.title,
            secondaryText = detailUiItem.value)

            // clear previous sub
            cellClickSub?.unsubscribe()

            // Other types keep no subscription, since the old one was just dropped.
            if (detailUiItem.type == "email" || detailUiItem.type == "phone") {
                setTitleColor(R.color.primary_action_color)
                cellClickSub = RxView.clicks(this).subscribe {
                    clicks.onNext(ContactDetailClick(item))
                }
            } else {
                setTitleColor(R.color.primary_text)
                isClickable = false
            }
        }
    }
}
