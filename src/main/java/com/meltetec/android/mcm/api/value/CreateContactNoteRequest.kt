/*
 * Request body carrying the text of one note for a contact.
 */
package com.meltetec.android.mcm.api.value

data class CreateContactNoteRequest(
    val note: String
)
