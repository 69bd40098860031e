/*
 * Carries the contact's first name, possibly null, for the empty-notes message.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

data class NotesStateUiItem(
    val firstName: String?
)
