/*
 * Per-country member stats for one list; the JSON key locations maps to stats, and each field has
 * a default.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class CountryMemberStatsResponse(
    @SerializedName("locations")
    val stats: List<CountryMemberStats> = emptyList(),
    @SerializedName("list_id")
    val listId: String = "",
    @SerializedName("total_items")
    val totalItems: Int = 0
)
