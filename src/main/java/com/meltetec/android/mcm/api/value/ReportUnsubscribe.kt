package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

/**
 * Api data class for parsing unsubscribes.
 */
data class ReportUnsubscribe(
    @SerializedName("email_id") val emailId: String,
    @SerializedName("email_address") val emailAddress: String,
    @SerializedName("merge_fields") val mergeFields: Map<String, Any>,
    @SerializedName("list_id") val audienceId: String,
    val vip: Boolean,
    val reason: String
)
