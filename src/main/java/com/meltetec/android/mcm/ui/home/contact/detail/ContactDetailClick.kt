package com.meltetec.android.mcm.ui.home.contact.detail

/**
 * The defaults mean each field only matters when the emitting row sets it, and notesMenuId stays
 * null outside notes.
 */
data class ContactDetailClick(
    val contactDetailListItem: ContactDetailListItem,
    val notesMenuId: Int? = null,
    val actionLevel: ClickLevel = ClickLevel.MAIN,
    val headerAction: ContactDetailHeaderActions = ContactDetailHeaderActions.NOTE,
    val editContactAction: EditContactAction = EditContactAction.NO_OP
) {
    // Level can indicate which clickable element,
    // within a list item was clicked.
    enum class ClickLevel {
        MAIN, SECONDARY
    }

    enum class EditContactAction {
        UNSUBSCRIBE, ARCHIVE, DELETE, NO_OP
    }
}
