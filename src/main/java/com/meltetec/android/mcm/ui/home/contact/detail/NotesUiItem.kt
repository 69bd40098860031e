package com.meltetec.android.mcm.ui.home.contact.detail

import com.meltetec.android.mcm.api.value.Note

/**
 * index is zero-based among totalNotesCount notes, so with 5 notes only index 4 is last.
 */
data class NotesUiItem(
    val note: Note,
    val index: Int,
    val totalNotesCount: Int
) {

    // With more than three notes the third one gets no extra margin; otherwise only the last one does.
    fun needsExtraBottomMargin(): Boolean =
        if (totalNotesCount > 3 && index == 2) false else index == totalNotesCount - 1
}
