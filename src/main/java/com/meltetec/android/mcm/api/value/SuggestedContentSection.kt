/*
 * Pairs a section's details, read by Gson from the section_detail key, with its items.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class SuggestedContentSection(
        @SerializedName("section_detail") val section: SuggestedContentDetails,
        val items: List<SuggestedContent>
)
