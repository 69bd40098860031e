/*
 * Models a campaign response's recipients list_id. Recipients is also Serializable, so the outer
 * object can be serialized.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SaleNotificationCampaignResponse(
    val recipients: Recipients
) : Serializable {
    data class Recipients(
        @SerializedName("list_id") val listId: String
    ) : Serializable
}
