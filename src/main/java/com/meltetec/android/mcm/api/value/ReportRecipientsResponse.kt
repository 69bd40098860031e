package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

/**
 * Api data class for the report recipients response.
 */
data class ReportRecipientsResponse(
    @SerializedName("sent_to") val recipients: List<ReportRecipient>,
    @SerializedName("total_items") val totalItems: Int
)
