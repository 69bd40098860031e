/*
 * Holds six optional Double totals, one per window from seven days through lifetime, which Gson
 * reads from snake_case JSON keys; a key missing from the JSON leaves its field null.
 */
package com.meltetec.android.mcm.api.value.homepage

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TimeBucket(
    @SerializedName("lifetime_value")
    val lifetimeValue: Double?,
    @SerializedName("seven_day_value")
    val sevenDayValue: Double?,
    @SerializedName("thirty_day_value")
    val thirtyDayValue: Double?,
    @SerializedName("ninety_day_value")
    val ninetyDayValue: Double?,
    @SerializedName("six_month_value")
    val sixMonthValue: Double?,
    @SerializedName("one_year_value")
    val oneYearValue: Double?
) : Serializable
