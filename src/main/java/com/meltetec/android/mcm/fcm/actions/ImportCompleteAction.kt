/*
 * Turns an import-finished push into a notification on the audience-import channel that deep-links
 * to the import history screen.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.Context

import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination

internal class ImportCompleteAction : BaseNotificationAction() {
    override fun requiredPayloadKeys() = setOf(
        "title",
        "default_message",
        "list_id",
        "import_id"
    )

    override fun action(data: MutableMap<String, String>, context: Context) {
        // If title or default_message is missing, nothing is posted; unlike EmailSurveyAction,
        // this action has no default title.
        val title = data["title"] ?: return
        val message = data["default_message"] ?: return
        val uri = buildDeepLinkUri(data, DeepLinkDestination.IMPORT_HISTORY)
        sendNotification(
            title,
            message,
            context,
            LogOption.IMPORT_COMPLETE,
            null,
            NotificationUtils.Channel.AUDIENCE_IMPORT_COMPLETE,
            uri
        )
    }

    companion object
}
