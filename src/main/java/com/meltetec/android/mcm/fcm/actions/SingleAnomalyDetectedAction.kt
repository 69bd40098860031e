/*
 * Turns a single-anomaly push payload into a notification on the anomaly detection channel. The
 * title and body come from the payload when present and otherwise from string resources. A deep
 * link to the report detail screen is built from the whole payload and attached to the
 * notification.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.Context
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination

class SingleAnomalyDetectedAction : BaseNotificationAction() {

    /**
     * None of these keys is read in action itself; they can only reach the notification through
     * the payload map handed whole to buildDeepLinkUri.
     */
    override fun requiredPayloadKeys(): Set<String> =
        setOf("outreach_id", "outreach_type", "list_id")

    override fun action(data: MutableMap<String, String>, context: Context) {

        val title = data["title"]
            ?: context.getString(R.string.generic_anomaly_detected_notification_title)
        val body =
            data["default_message"]
                ?: context.getString(R.string.single_anomaly_detected_notification_body)

        // Build deep link pointing to the report detail screen
        val deepLinkUri = buildDeepLinkUri(
            data,
            destination = DeepLinkDestination.REPORT_DETAIL,
        )

        sendNotification(
            title = title,
            message = body,
            context = context,
            logOption = LogOption.SINGLE_ANOMALY_DETECTED,
            channel = NotificationUtils.Channel.ANOMALY_DETECTION,
            uri = deepLinkUri,
        )
    }

    companion object
}
