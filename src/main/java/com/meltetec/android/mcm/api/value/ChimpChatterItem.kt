/*
 * One chatter entry with text, type, URL, time and related ids.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can use the no-argument constructor.
 */
data class ChimpChatterItem(
    @SerializedName("update_time") val updateTime: String? = null,
    @SerializedName("list_id") val listId: String? = null,
    val title: String? = null,
    val message: String? = null,
    val type: String? = null,
    val url: String? = null,
    @SerializedName("campaign_id") val campaignId: String? = null
)
