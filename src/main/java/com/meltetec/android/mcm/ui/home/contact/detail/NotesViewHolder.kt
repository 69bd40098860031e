/*
 * Binds one note row of the contact detail list. It shows the note in a NoteCell, sets the row's
 * margins, and forwards the cell's menu choices and taps into the shared clicks subject as
 * SECONDARY ContactDetailClick events for the bound item. A plain tap on the cell is sent with the
 * edit menu id, so listeners handle it like choosing edit from the menu. The subscriptions are
 * kept in fields so that a rebind can drop the old ones before subscribing again.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.meltetec.android.mcm.ui.home.contact.notes.NoteCell
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.uicomponents.utils.dpToPx
import io.reactivex.subjects.Subject
import rx.Subscription

internal class NotesViewHolder(containerView: View) : ContactDetailViewHolder(containerView) {

    private var menuClicksSubscription: Subscription? = null
    private var cellClicksSubscription: Subscription? = null

    private val noteCell = itemView as NoteCell

    @SuppressLint("CheckResult")
    override fun bind(item: ContactDetailListItem, clicks: Subject<ContactDetailClick>) {
        val context = itemView.context
        // The !! assumes this holder is only bound to items that carry a notesUiItem; any other
        // item throws here.
        val notesUiItem = item.notesUiItem!!

        noteCell.setNote(notesUiItem.note)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val isLastItem =
            notesUiItem.needsExtraBottomMargin()
        // Example: with five notes, index 2 gets 8 dp and index 4 gets 24 dp; with two notes,
        // index 1 gets 24 dp.
        val bottomMargin = if (isLastItem) 24.dpToPx(context) else 8.dpToPx(context)
        layoutParams.setMargins(16.dpToPx(context), 0, 16.dpToPx(context), bottomMargin)
        noteCell.binding.noteContainer.layoutParams = layoutParams

        noteCell.createNotesMenu()

        // Unsubscribing first stops a recycled holder from still reporting clicks for the item it
        // showed before, and stops listeners from piling up.
        menuClicksSubscription?.unsubscribe()
        menuClicksSubscription = noteCell.menuItemClick().subscribe {
            clicks.onNext(
                ContactDetailClick(
                    item,
                    notesMenuId = it,
                    actionLevel = ContactDetailClick.ClickLevel.SECONDARY
                )
            )
        }

        cellClicksSubscription?.unsubscribe()
        // A tap on the cell itself reports the edit menu id rather than an id chosen from the
        // menu.
        cellClicksSubscription = noteCell.cellClick().subscribe {
            clicks.onNext(
                ContactDetailClick(
                    item,
                    notesMenuId = R.id.contact_detail_notes_edit,
                    actionLevel = ContactDetailClick.ClickLevel.SECONDARY
                )
            )
        }
    }
}
