/*
 * Builds a product-retargeting notification from the push payload and posts it on the
 * marketing-tips channel. Tapping it follows a deep link to the product-retargeting destination,
 * and the event is logged with the matching option.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.Context
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination

class ProductRetargetingAction : BaseNotificationAction() {

    companion object {}

    override fun requiredPayloadKeys(): Set<String> = setOf("default_message")

    override fun action(data: MutableMap<String, String>, context: Context) {

        val message = data["default_message"]!!
        // An absent title key falls back to the bundled product-retargeting title, whereas
        // default_message must exist or the assertion above throws.
        val title = data["title"] ?: context.getString(R.string.product_retargeting_notification_title)

        val deepLinkUri = buildDeepLinkUri(data, DeepLinkDestination.PRODUCT_RETARGETING)

        sendNotification(
            title,
            message,
            context,
            LogOption.PRODUCT_RETARGETING,
            channel = NotificationUtils.Channel.MARKETING_TIPS,
            uri = deepLinkUri
        )
    }

}
