/*
 * Posts the daily sale summary notification that opens the homepage, using the payload's message
 * as the body and a resource string as the fallback title.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.Context
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination

class SummarySaleNotification : BaseNotificationAction() {

    /**
     * default_message is the one key action cannot do without, because there is no fallback body.
     */
    override fun requiredPayloadKeys(): Set<String> = setOf(
        "default_message",
    )

    override fun action(data: MutableMap<String, String>, context: Context) {
        val title = data["title"]
            ?: context.getString(R.string.campaign_sale_summary_notification_title)
        // If the message is missing, the early return skips both link building and sending, so no
        // notification appears.
        val body = data["default_message"] ?: return
        val deepLinkUri = buildDeepLinkUri(
            data,
            destination = DeepLinkDestination.HOMEPAGE_ACTIVITY,
        )

        sendNotification(
            title = title,
            message = body,
            context = context,
            logOption = LogOption.SUMMARY,
            channel = NotificationUtils.Channel.DAILY_SUMMARY,
            uri = deepLinkUri,
        )
    }

    companion object
}
