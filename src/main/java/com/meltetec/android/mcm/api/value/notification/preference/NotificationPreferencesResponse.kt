package com.meltetec.android.mcm.api.value.notification.preference

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a device's notification preferences: on/off flags for each alert type, two summary
 * frequencies, and optional per-store settings nested under subresources. subresources has no
 * SerializedName, so its JSON key is the Kotlin name; only deviceId and subresources are nullable.
 */
data class NotificationPreferencesResponse(
    @SerializedName("device_id")
    val deviceId: String?,

    @SerializedName("type_campaign_sent")
    val campaignSentOn: Boolean,

    @SerializedName("type_recommendations")
    val recommendationsOn: Boolean,

    @SerializedName("type_landing_page_performance")
    val landingPagePerformance: Boolean,

    @SerializedName("type_audience_updates")
    val audienceUpdates: Boolean,

    @SerializedName("type_new_inbox_message")
    val inboxMessages: Boolean,

    @SerializedName("type_new_subscribers")
    val newSubscribersFrequency: NewSubscriberSummaryFrequency,

    @SerializedName("type_anomaly_detection")
    val anomalySummaryFrequency: AnomalyDetectionSummaryFrequency,

    val subresources: Subresources?,
)
