/*
 * Builds a notification inviting the user to resend a campaign to the recipients who did not open
 * it, linking to the resend screen.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.Context

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.fcm.actions.NotificationUtils.Channel.MARKETING_TIPS
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination

class ResendNonOpenersAction : BaseNotificationAction() {
    companion object {}

    override fun requiredPayloadKeys(): Set<String> {
        // The campaign_id is not read here; it reaches buildDeepLinkUri inside the data map.
        return setOf("campaign_name", "open_rate", "campaign_id")
    }

    override fun action(data: MutableMap<String, String>, context: Context) {
        val campaignName = data["campaign_name"] ?: return
        // Both values are required even when a default_message is present, because they are read
        // before the message fallback.
        val openRate = data["open_rate"] ?: return

        val title = data["title"] ?: context.getString(R.string.resend_nonopeners_notification_title)
        // For example, open_rate "12" and campaign_name "Spring" fill the resource's arguments as
        // "12%" then "Spring".
        val message = data["default_message"] ?: context.getString(
            R.string.resend_nonopeners_notification_description_recipient,
            "$openRate%",
            campaignName
        )

        val uri = buildDeepLinkUri(data, DeepLinkDestination.RESEND_TO_NON_OPENERS)

        sendNotification(title, message, context, LogOption.RESEND_NON_OPENERS, null, MARKETING_TIPS, uri)
    }
}
