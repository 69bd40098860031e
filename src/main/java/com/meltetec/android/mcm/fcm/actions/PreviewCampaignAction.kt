/*
 * Posts a campaign preview notification that opens a web view deep link built from the payload.
 * The title and message each fall back to a string resource when the payload lacks them.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.Context

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.fcm.actions.NotificationUtils.Channel.CAMPAIGN_PREVIEW
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination

class PreviewCampaignAction : BaseNotificationAction() {
    companion object {}

    override fun requiredPayloadKeys(): Set<String> {
        // The url is not read here; the whole data map goes to buildDeepLinkUri for the WEBVIEW
        // destination.
        return setOf("url", "title")
    }

    override fun uniqueIdKey(): String {
        return "user_id"
    }

    override fun action(data: MutableMap<String, String>, context: Context) {
        // The fallback covers a missing title even though title is listed as required.
        val title = data["title"] ?: context.getString(R.string.push_notification_preview_compaign_title)
        val message = data["default_message"] ?: context.getString(R.string.push_notification_preview_compaign_message)

        val uri = buildDeepLinkUri(data, DeepLinkDestination.WEBVIEW)
        sendNotification(
            title = title,
            message = message,
            context = context,
            logOption = LogOption.PREVIEW,
            logArgs = null,
            channel = CAMPAIGN_PREVIEW,
            uri = uri
        )
    }
}
