package com.meltetec.android.mcm.ui.home.contact.notes

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.meltetec.android.mcm.api.value.Note
import com.meltetec.android.mcm.paging.adapter.MCPagedListAdapter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Pages of a contact's notes, one NoteCell a row. A menu choice is reported with its item id and
 * the note, a tap on the cell with the note alone.
 */
class ContactNotesAdapter : MCPagedListAdapter<Note, ContactNotesViewHolder>(NOTE_DIFF_CALLBACK) {

    private val menuClicks = PublishSubject.create<Pair<Int, Note>>()
    private val cellClicks = PublishSubject.create<Note>()

    fun noteMenuClicks(): Observable<Pair<Int, Note>> = menuClicks

    fun noteCellClicks(): Observable<Note> = cellClicks

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactNotesViewHolder {
        val cell = NoteCell(parent.context)
        return ContactNotesViewHolder(cell.binding, cell)
    }

    override fun onBindViewHolder(holder: ContactNotesViewHolder, position: Int) {
        getItem(position)?.let { holder.onBind(it, menuClicks, cellClicks) }
    }

    companion object {
        private val NOTE_DIFF_CALLBACK = object : DiffUtil.ItemCallback<Note>() {
            override fun areItemsTheSame(oldItem: Note, newItem: Note) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Note, newItem: Note) = oldItem == newItem
        }
    }
}
