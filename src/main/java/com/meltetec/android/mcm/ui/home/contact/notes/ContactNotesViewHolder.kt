/*
 * Binds one note into a NoteCell row and forwards that row's menu and cell clicks, each paired
 * with the bound note, into subjects the caller supplies.
 */
package com.meltetec.android.mcm.ui.home.contact.notes

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.api.value.Note
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemContactNotesBinding
import io.reactivex.subjects.Subject
import rx.Subscription

class ContactNotesViewHolder(
    private val binding: ListItemContactNotesBinding,
    view: View
) : RecyclerView.ViewHolder(view) {
    private val noteCell: NoteCell
    private var menuClicksSubscription: Subscription? = null
    private var cellClicksSubscription: Subscription? = null
    init {
        // The view passed in must be a NoteCell, or this cast throws ClassCastException.
        noteCell = itemView as NoteCell
    }

    fun onBind(
        note: Note,
        menuClicks: Subject<Pair<Int, Note>>,
        cellClicks: Subject<Note>
    ) {
        binding.noteMenu.visibility = View.VISIBLE
        noteCell.setNote(note)
        noteCell.createNotesMenu()
        // The subscription from the previous bind is dropped first, so a recycled row neither
        // forwards clicks with the note it showed before nor emits twice per click.
        menuClicksSubscription?.unsubscribe()
        menuClicksSubscription = noteCell.menuItemClick()
            .subscribe { menuOption -> menuClicks.onNext(Pair(menuOption, note)) }
        cellClicksSubscription?.unsubscribe()
        cellClicksSubscription =
            noteCell.cellClick().subscribe { cellClicks.onNext(note) }
    }
}
