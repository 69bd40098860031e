/*
 * Fills one activity row of the contact detail list from the item's activityUiItem and forwards
 * taps to the shared clicks subject. bind may run many times on the same holder as the list
 * recycles it, so each click subscription is kept in a field and released before a new one is
 * made. A tap on the whole row emits a MAIN click and a tap on the secondary icon emits a
 * SECONDARY click; both carry the bound item.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import android.view.View

import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemContactActivityBinding

import io.reactivex.subjects.Subject

import rx.Subscription

class ActivityViewHolder(
    private val binding: ListItemContactActivityBinding,
    val containerView: View = binding.root
) : ContactDetailViewHolder(containerView) {

    /**
     * Kept so a rebind can unsubscribe the earlier listener; without this every rebind would add
     * another listener and one tap would emit several clicks.
     */
    private var primaryClickSubscription: Subscription? = null
    private var secondaryClickSubscription: Subscription? = null

    override fun bind(item: ContactDetailListItem, clicks: Subject<ContactDetailClick>) {
        val context = containerView.context
        item.activityUiItem?.let { data ->
            binding.activityTitle.text = data.getTitle(context)
            binding.activityTimestamp.text = data.getTimestamp(context)
            binding.activityIcon.setImageResource(data.getPrimaryDrawableResId())

            val hintText = data.getHintText(context)
            if (!hintText.isNullOrEmpty()) {
                binding.activityHint.text = hintText
                binding.activityHint.visibility = View.VISIBLE
            } else {
                binding.activityHint.visibility = View.GONE
            }

            val secondaryDrawableResId = data.getSecondaryDrawableResId()
            // A zero id counts the same as null: the icon is hidden and no secondary click
            // listener is set up.
            if (secondaryDrawableResId != null && secondaryDrawableResId != 0) {
                binding.activitySecondaryIcon.setImageResource(secondaryDrawableResId)
                binding.activitySecondaryIcon.visibility = View.VISIBLE

                secondaryClickSubscription?.unsubscribe()
                secondaryClickSubscription = RxView.clicks(binding.activitySecondaryIcon).subscribe {
                    clicks.onNext(ContactDetailClick(item, null, ContactDetailClick.ClickLevel.SECONDARY))
                }
            } else {
                binding.activitySecondaryIcon.visibility = View.GONE
            }

            primaryClickSubscription?.unsubscribe()
            primaryClickSubscription = RxView.clicks(containerView).subscribe {
                clicks.onNext(ContactDetailClick(item, null, ContactDetailClick.ClickLevel.MAIN))
            }
        }
    }
}
