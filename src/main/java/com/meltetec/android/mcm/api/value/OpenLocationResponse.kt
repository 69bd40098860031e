/*
 * Holds one page of open locations parsed by Gson, together with the total_items count.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class OpenLocationResponse(
    val locations: List<OpenLocation>,
    @SerializedName("total_items")
    val totalItems: Int
) {
    /**
     * Groups locations by country code and sorts each group by descending opens. Groups are then
     * ordered by their own opens value, and ties keep the order in which each country first
     * appeared.
     */
    fun associateByCountry(): List<GroupedOpenLocation> =
        locations.groupBy { location ->
            location.countryCode
        }.map { (countryCode, openLocations) ->
            GroupedOpenLocation(
                countryCode,
                openLocations.sortedByDescending { it.opens }
            )
        }.sortedByDescending {
            it.opens
        }
}
