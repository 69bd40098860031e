/*
 * Request body for creating a campaign, serialized by Gson with outreachType sent under the JSON
 * key type.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class CreateNuniCampaignRequest(
    @SerializedName("settings")
    val settings: CreateNuniCampaignRequestSettings,
    @SerializedName("type")
    val outreachType: OutreachType,
    @SerializedName("content_type")
    val contentType: ContentType
)
