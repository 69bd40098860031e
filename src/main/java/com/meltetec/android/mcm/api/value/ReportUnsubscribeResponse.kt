package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

/**
 * Api data class for the unsubscribe report.
 */
data class ReportUnsubscribeResponse(
    @SerializedName("unsubscribes") val unsubscribes: List<ReportUnsubscribe>,
    @SerializedName("total_items") val totalItems: Int
)
