/*
 * Pairs daily and weekly Stats, read from the daily_stats and weekly_stats JSON keys.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class Timeseries(
    @SerializedName("daily_stats")
    val dailyStats: Stats,
    @SerializedName("weekly_stats")
    val weeklyStats: Stats)
