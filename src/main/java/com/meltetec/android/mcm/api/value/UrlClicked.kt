/*
 * Click statistics for one URL in a campaign, with total and unique counts read from snake_case
 * JSON keys; lastClick stays a raw string and may be null.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class UrlClicked(
        val id: String,
        val url: String,
        @SerializedName("total_clicks") val totalClicks: Int,
        @SerializedName("unique_clicks") val uniqueClicks: Int,
        @SerializedName("campaign_id") val campaignId: String,
        @SerializedName("last_click") val lastClick: String?
)
