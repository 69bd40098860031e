/*
 * A list row view that inflates its own note layout, fills it from a Note and exposes clicks on
 * the row and on its popup menu as streams. setNote shows the note text and a description built
 * from the author and the formatted update time, and points row clicks at that note.
 * createNotesMenu builds the popup and pushes the chosen item id. cellClick and menuItemClick
 * return the same subjects for the life of the view, so subscribers from an earlier bind keep
 * receiving events until they unsubscribe.
 */
package com.meltetec.android.mcm.ui.home.contact.notes

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.PopupMenu
import com.meltetec.android.mcm.api.value.Note
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.ui.home.detail.contact.R
import com.meltetec.android.mcm.ui.home.detail.contact.databinding.ListItemContactNotesBinding
import org.joda.time.DateTime
import rx.Observable
import rx.subjects.PublishSubject

class NoteCell(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * LinearLayout.
     */
    val binding: ListItemContactNotesBinding =
        ListItemContactNotesBinding.inflate(LayoutInflater.from(context), this, true)
    private val menuClickSubject = PublishSubject.create<Int>()
    private val cellClickSubject = PublishSubject.create<Note>()
    init {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    fun setNote(note: Note) {
        binding.note.text = note.note
        binding.noteDescription.text =
            context.getString(
                R.string.notes_description,
                note.createdBy,
                formatUpdatedDate(note.updatedAt)
            )
        // The listener is replaced on each setNote, so row clicks report the most recently set
        // note.
        binding.noteContainer.setOnClickListener {
            cellClickSubject.onNext(note)
        }
    }

    private fun formatUpdatedDate(updatedAt: DateTime): String =
        DateFormatter().plainTextStringFromDateCustomIncludeTime(
            context,
            updatedAt,
            DateFormatter.DateFormatType.SOCIAL_REPORT_DATE,
            true
        )

    /**
     * Each call builds a new PopupMenu and replaces the button's click listener, so after repeated
     * binds only the latest menu can be shown.
     */
    fun createNotesMenu() {
        binding.noteMenu.visibility = VISIBLE
        val menu = PopupMenu(context, binding.noteMenu)
        menu.inflate(R.menu.menu_contact_notes_item)
        menu.gravity = Gravity.END
        binding.noteMenu.setOnClickListener {
            menu.show()
        }
        menu.setOnMenuItemClickListener { item ->
            menuClickSubject.onNext(item.itemId)
            // Returning true marks the item click as handled.
            return@setOnMenuItemClickListener true
        }
    }

    /**
     * Both streams are the subjects themselves typed as Observable; a PublishSubject only delivers
     * clicks made after subscribing.
     */
    fun cellClick(): Observable<Note> = cellClickSubject

    fun menuItemClick(): Observable<Int> = menuClickSubject
}
