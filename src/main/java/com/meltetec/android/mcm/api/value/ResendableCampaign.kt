/*
 * Models a campaign returned by the API for resending, parsed by Gson with its snake_case keys
 * mapped through annotations; the send time is a Joda DateTime, and the nested objects may be
 * null.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

data class ResendableCampaign(
    @SerializedName("web_id") val webId: Int,
    val type: String,
    val status: String,
    @SerializedName("emails_sent") val emailsSent: Int,
    @SerializedName("send_time") val sendTime: DateTime?,
    val recipients: Recipients?,
    val settings: Settings?,
    @SerializedName("report_summary") val reportSummary: ReportSummary?,
    @SerializedName("needs_block_refresh") val needsBlockRefresh: Boolean
) {
    data class Recipients(
        @SerializedName("recipient_count") val recipientCount: Int
    )

    data class Settings(
        val title: String?,
        @SerializedName("template_id") val templateId: Long
    )

    /**
     * Both rates stay raw Doubles exactly as the JSON supplies them, with no scaling done here.
     */
    data class ReportSummary(
        @SerializedName("open_rate") val openRate: Double,
        @SerializedName("click_rate") val clickRate: Double
    )
}
