/*
 * Request body that renames an ad campaign, sent under the "name" key.
 */
package com.meltetec.android.mcm.api.value.ad

import com.google.gson.annotations.SerializedName

data class AdCampaignUpdateRequest(
    @field:SerializedName("name")
    val campaignName: String
)
