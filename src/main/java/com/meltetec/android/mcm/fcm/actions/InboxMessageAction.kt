/*
 * Turns an inbox message push into a direct-reply notification on the inbox channel. The
 * notification deep-links to the thread and passes the list and thread ids so that a reply can
 * reach the thread.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.Context

import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination

internal class InboxMessageAction : DirectReplyNotificationAction() {
    override fun requiredPayloadKeys() = setOf(
        "title",
        "default_message",
        "list_id",
        "thread_id"
    )

    override fun action(data: MutableMap<String, String>, context: Context) {
        // If any of these four fields is missing, nothing is posted; list_id and thread_id also go
        // into the reply intent.
        val title = data["title"] ?: return
        val message = data["default_message"] ?: return
        val listId = data["list_id"] ?: return
        val threadId = data["thread_id"] ?: return
        val uri = buildDeepLinkUri(data, DeepLinkDestination.INBOX_THREAD)
        sendNotification(
            title,
            message,
            context,
            LogOption.INBOX_MESSAGE,
            NotificationUtils.Channel.INBOX_MESSAGE,
            listId,
            threadId,
            uri
        )
    }

    companion object
}
