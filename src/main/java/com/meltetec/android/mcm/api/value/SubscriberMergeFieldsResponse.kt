package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

/**
 * Class representing the contact info response
 */
data class SubscriberMergeFieldsResponse(
    @SerializedName("email_address") val email: String,
    @SerializedName("merge_fields") val mergeFields: Map<String, Any>?,
    val interests: Map<String, Boolean>?,
    val vip: Boolean
)
