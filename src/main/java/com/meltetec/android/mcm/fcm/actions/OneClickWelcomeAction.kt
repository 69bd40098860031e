/*
 * Posts a marketing-tips notification for a one-click welcome payload, logged under its own
 * option. It uses the payload's message, an optional payload title with a localized fallback, and
 * a deep link to the one-click welcome destination.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.Context
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination

class OneClickWelcomeAction : BaseNotificationAction() {

    companion object {}

    override fun requiredPayloadKeys(): Set<String> = setOf("default_message")

    override fun action(data: MutableMap<String, String>, context: Context) {

        // A title present in the payload wins; only its absence falls back to the string resource,
        // and default_message is asserted non-null.
        val title = data["title"] ?: context.getString(R.string.one_click_welcome_notification_title)
        val message = data["default_message"]!!

        val deepLinkUri = buildDeepLinkUri(data, DeepLinkDestination.ONE_CLICK_WELCOME)

        sendNotification(
            title,
            message,
            context,
            LogOption.ONE_CLICK_WELCOME,
            channel = NotificationUtils.Channel.MARKETING_TIPS,
            uri = deepLinkUri
        )
    }

}
