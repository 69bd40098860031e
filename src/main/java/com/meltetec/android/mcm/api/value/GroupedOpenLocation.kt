/*
 * Groups one country's open locations, adding up their opens and naming the country.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import java.util.Locale

data class GroupedOpenLocation(
    @SerializedName("country_code")
    val countryCode: String,
    val regions: List<OpenLocation>
) {
    /**
     * Combines every region's opens with +; reduce throws on an empty regions list, and lazy runs
     * it once on first read.
     */
    val opens by lazy { regions.map { it.opens }.reduce { acc, i -> acc + i } }

    fun countryName(): String {
        // An empty language leaves only the country, named in the default locale.
        return Locale("", countryCode).displayCountry
    }
}
