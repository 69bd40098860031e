/*
 * Turns a push payload into a notification on the marketing-tips channel, logged under the
 * abandoned-cart option. The title falls back to a bundled string, and tapping the notification
 * opens the abandoned-cart deep link built from the same payload.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.Context
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination

class AbandonedCartAction : BaseNotificationAction() {

    companion object {}

    override fun requiredPayloadKeys(): Set<String> = setOf("default_message")

    override fun action(data: MutableMap<String, String>, context: Context) {

        val message = data["default_message"]!!
        // Only a missing title key selects the localized fallback. A title present in the payload
        // is used as sent, while default_message must be present because of the non-null assertion
        // above.
        val title = data["title"] ?: context.getString(R.string.abandoned_cart_notification_title)

        val deepLinkUri = buildDeepLinkUri(data, DeepLinkDestination.ABANDONED_CART)

        sendNotification(
            title,
            message,
            context,
            LogOption.ABANDONED_CART,
            channel = NotificationUtils.Channel.MARKETING_TIPS,
            uri = deepLinkUri
        )
    }

}
