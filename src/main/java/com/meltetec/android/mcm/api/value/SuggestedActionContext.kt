/*
 * Describes what a suggested action refers to; Gson fills unopenedCount from the JSON key
 * unopened_count, and it may be null.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class SuggestedActionContext(
    val type: String,
    val id: String,
    val name: String,
    @SerializedName("unopened_count") val unopenedCount: Int?
)
