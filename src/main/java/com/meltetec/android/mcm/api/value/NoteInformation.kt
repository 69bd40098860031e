/*
 * A Gson-decoded batch of notes plus the total_notes count from the JSON.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class NoteInformation(
    val notes: List<Note>,
    @SerializedName("total_notes") val totalNotes: Int
)
