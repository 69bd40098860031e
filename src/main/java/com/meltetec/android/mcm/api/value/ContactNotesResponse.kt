/*
 * Gson model of a contact's notes list with the total_items count.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class ContactNotesResponse(
    val notes: List<Note>,
    @SerializedName("total_items")
    val totalItems: Int,
)
