/*
 * Shows the empty-notes message, addressed by the contact's first name or a generic name, and
 * reports taps on the add-note button to the shared click subject as a ContactDetailClick carrying
 * the item.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemContactNotesEmptyStateBinding
import io.reactivex.subjects.Subject
import rx.Subscription

/**
 * Binds notes empty state
 * This viewholder is bound to [ListItemContactNotesEmptyStateBinding]
 */
class NotesEmptyStateViewHolder(
    private val binding: ListItemContactNotesEmptyStateBinding
) : ContactDetailViewHolder(binding.root) {

    /**
     * Tap subscription from the previous bind, unsubscribed on rebind so a recycled row reports
     * only its current item.
     */
    private var buttonClickSub: Subscription? = null

    override fun bind(item: ContactDetailListItem, clicks: Subject<ContactDetailClick>) {
        val context = itemView.context
        // Requires notesStateUiItem to be set; a null throws here.
        val notesStateUiItem = item.notesStateUiItem!!
        binding.contactNotesEmpty.text = context.getString(
            R.string.contact_detail_notes_empty_state,
            notesStateUiItem.firstName?.trim().let {
                if (it.isNullOrBlank()) context.getString(R.string.contact_detail_notes_empty_state_generic_name)
                else it
            })
        // clear previous sub
        buttonClickSub?.unsubscribe()
        buttonClickSub = RxView.clicks(binding.addNoteBtn).subscribe {
            clicks.onNext(ContactDetailClick(item))
        }
    }
}
