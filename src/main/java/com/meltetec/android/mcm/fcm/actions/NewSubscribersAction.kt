/*
 * Posts a new-subscribers notification on its own channel that deep links to the LIST_DETAIL
 * destination.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.Context

import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination

class NewSubscribersAction : BaseNotificationAction() {
    override fun requiredPayloadKeys(): Set<String> = setOf("title", "default_message", "list_id")

    override fun action(data: MutableMap<String, String>, context: Context) {
        val title = data["title"] ?: return
        val body = data["default_message"] ?: return

        // list_id is required but not read here; it stays in data, which is handed whole to
        // buildDeepLinkUri.
        val deepLinkUri = buildDeepLinkUri(data, DeepLinkDestination.LIST_DETAIL)
        sendNotification(title, body, context, LogOption.NEW_SUBSCRIBERS, null, NotificationUtils.Channel.NEW_SUBSCRIBERS, deepLinkUri)
    }

    companion object
}
