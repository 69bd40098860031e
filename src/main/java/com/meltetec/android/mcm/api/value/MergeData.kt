/*
 * Holds one merge field, with Gson mapping help_text and display_order JSON keys.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class MergeData(
        val name: String,
        val type: String,
        val value: String,
        @SerializedName("help_text") val helpText: String?,
        @SerializedName("display_order") val displayOrder: Int
)
