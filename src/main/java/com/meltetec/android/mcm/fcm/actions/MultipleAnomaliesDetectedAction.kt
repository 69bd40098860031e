/*
 * Posts a summary notification when several anomalies are detected, on the anomaly detection
 * channel, opening the Reports destination.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.Context

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination

class MultipleAnomaliesDetectedAction : BaseNotificationAction() {

    /**
     * No payload key is required, since a missing title or default_message falls back to string
     * resources. Unlike the other actions, this one never returns early and always posts.
     */
    override fun action(data: MutableMap<String, String>, context: Context) {
        val title = data["title"]
            ?: context.getString(R.string.generic_anomaly_detected_notification_title)
        val body = data["default_message"]
            ?: context.getString(R.string.multiple_anomalies_detected_notification_body)

        val deepLinkUri = buildDeepLinkUri(data, DeepLinkDestination.REPORTS) // no report to deep link into, just go to Reports
        sendNotification(title, body, context,
            LogOption.MULTIPLE_ANOMALIES_DETECTED,
            null,
            NotificationUtils.Channel.ANOMALY_DETECTION,
            deepLinkUri)
    }

    override fun requiredPayloadKeys(): Set<String> = setOf()

    companion object
}
