/*
 * Holds notification preference values for a request body that Gson maps to JSON, with each
 * property bound to a type_-prefixed key by @SerializedName.
 */
package com.meltetec.android.mcm.api.value.notification.preference

import com.google.gson.annotations.SerializedName

/**
 * All seven properties are nullable and default to null. Five are on/off flags, while the
 * subscriber and anomaly keys take frequency values.
 */
data class UpdateNotificationPreferenceRequest(
    @SerializedName("type_campaign_sent")
    val campaignSentOn: Boolean? = null,
    @SerializedName("type_recommendations")
    val recommendationsOn: Boolean? = null,
    @SerializedName("type_landing_page_performance")
    val landingPagePerformance: Boolean? = null,
    @SerializedName("type_audience_updates")
    val audienceUpdates: Boolean? = null,
    @SerializedName("type_new_inbox_message")
    val inboxMessages: Boolean? = null,
    @SerializedName("type_new_subscribers")
    val newSubscriberFrequency: NewSubscriberSummaryFrequency? = null,
    @SerializedName("type_anomaly_detection")
    val anomalySummaryFrequency: AnomalyDetectionSummaryFrequency? = null
)
