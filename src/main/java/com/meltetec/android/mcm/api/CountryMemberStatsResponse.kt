/*
 * Gson target for per-location member statistics of a list. The defaults fill in any key the JSON
 * leaves out.
 */
package com.meltetec.android.mcm.api

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.value.CountryMemberStats

data class CountryMemberStatsResponse(
        @SerializedName("locations")
        val stats: List<CountryMemberStats> = emptyList(),
        @SerializedName("list_id")
        val listId: String = "",
        @SerializedName("total_items")
        val totalItems: Int = 0)
