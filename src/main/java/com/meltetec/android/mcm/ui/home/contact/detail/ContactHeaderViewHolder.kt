/*
 * Binds the contact header row: source line, title, VIP and status badges, background image and
 * action buttons, all read from the item's ContactHeaderUiItem. Action visibility follows
 * headerActions, and each button click is pushed into the shared clicks subject as a
 * ContactDetailClick carrying the action and the bound item.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import android.view.View
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.api.value.Status
import com.meltetec.android.mcm.ui.badgeType
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemContactHeaderBinding
import io.reactivex.subjects.Subject

class ContactHeaderViewHolder(
    val binding: ListItemContactHeaderBinding,
    val containerView: View = binding.root
) : ContactDetailViewHolder(containerView) {

    override fun bind(item: ContactDetailListItem, clicks: Subject<ContactDetailClick>) {
        val context = itemView.context
        // Requires the list item to carry a header item; a null here throws.
        val headerItem = item.headerUiItem!!
        val actions = headerItem.headerActions(context)
        val addedOnDate = headerItem.getDateAdded()
        val sourcePlatform = headerItem.source

        // Uses the variant with the source name only when the source is non-null and not blank.
        binding.sourceTextView.text = if (sourcePlatform != null && sourcePlatform.isNotBlank()) {
            context.getString(R.string.source_text, addedOnDate, sourcePlatform)
        } else {
            context.getString(R.string.source_text_no_source, addedOnDate)
        }

        // The styled email is preferred, and it is only non-null when the email stands in for a
        // blank name.
        binding.titleTextView.text = headerItem.styledHeaderTitle ?: headerItem.headerTitle

        if (headerItem.vip) {
            binding.VIPBadge.visibility = View.VISIBLE
        } else {
            binding.VIPBadge.visibility = View.GONE
        }

        val status = headerItem.status
        // The status badge shows only for a known status that has both a badge type and a text
        // resource; every other case hides it.
        if (status != Status.UNKNOWN) {
            val badgeType = status.badgeType
            val statusText = status.string
            if (badgeType != null && statusText != null) {
                binding.statusBadge.setContent(badgeType, containerView.context.getString(statusText))
                binding.statusBadge.visibility = View.VISIBLE
            } else {
                binding.statusBadge.visibility = View.GONE
            }
        } else {
            binding.statusBadge.visibility = View.GONE
        }

        binding.backgroundImage.setImageResource(headerItem.backgroundImage)

        // headerActions always ends with NOTE, so one action means only NOTE is available, and the
        // standalone note button is shown instead of the action row.
        if (actions.size == 1) {
            binding.noteSingleAction.visibility = View.VISIBLE
            binding.textAction.visibility = View.GONE
            binding.inboxAction.visibility = View.GONE
            binding.callAction.visibility = View.GONE
            binding.emailAction.visibility = View.GONE
            binding.noteAction.visibility = View.GONE
        } else {
            // All buttons are hidden first, so a recycled holder keeps none of the previous
            // contact's buttons; only the actions in the list are then shown.
            binding.noteSingleAction.visibility = View.GONE
            binding.textAction.visibility = View.GONE
            binding.inboxAction.visibility = View.GONE
            binding.callAction.visibility = View.GONE
            binding.emailAction.visibility = View.GONE
            binding.noteAction.visibility = View.GONE
            actions.forEach {
                when (it) {
                    ContactDetailHeaderActions.EMAIL -> binding.emailAction.visibility = View.VISIBLE
                    ContactDetailHeaderActions.TEXT -> binding.textAction.visibility = View.VISIBLE
                    ContactDetailHeaderActions.CALL -> binding.callAction.visibility = View.VISIBLE
                    ContactDetailHeaderActions.NOTE -> binding.noteAction.visibility = View.VISIBLE
                    ContactDetailHeaderActions.INBOX -> binding.inboxAction.visibility = View.VISIBLE
                }
            }
        }

        // Each listener emits into the shared subject with this bound item, so the receiver knows
        // which contact and which action were tapped.
        RxView.clicks(binding.emailAction).subscribe {
            clicks.onNext(ContactDetailClick(headerAction = ContactDetailHeaderActions.EMAIL, contactDetailListItem = item))
        }
        RxView.clicks(binding.textAction).subscribe {
            clicks.onNext(ContactDetailClick(headerAction = ContactDetailHeaderActions.TEXT, contactDetailListItem = item))
        }
        RxView.clicks(binding.callAction).subscribe {
            clicks.onNext(ContactDetailClick(headerAction = ContactDetailHeaderActions.CALL, contactDetailListItem = item))
        }
        RxView.clicks(binding.inboxAction).subscribe {
            clicks.onNext(ContactDetailClick(headerAction = ContactDetailHeaderActions.INBOX, contactDetailListItem = item))
        }
        RxView.clicks(binding.noteAction).subscribe {
            clicks.onNext(ContactDetailClick(headerAction = ContactDetailHeaderActions.NOTE, contactDetailListItem = item))
        }
        // The standalone note button emits the same NOTE action as the note button in the row.
        RxView.clicks(binding.noteSingleAction).subscribe {
            clicks.onNext(ContactDetailClick(headerAction = ContactDetailHeaderActions.NOTE, contactDetailListItem = item))
        }
    }
}
