/*
 * Posts a local notification announcing a finished audience import; tapping it opens the import
 * history screen. Reads the title and message from the push payload, builds the deep link through
 * the base class, and sends it on the import-complete channel with the matching log option.
 */
package com.meltetec.android.mcm.fcm.actions.audience

import android.content.Context
import com.meltetec.android.mcm.fcm.actions.BaseNotificationAction
import com.meltetec.android.mcm.fcm.actions.LogOption
import com.meltetec.android.mcm.fcm.actions.NotificationUtils
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination

class ImportCompleteAction : BaseNotificationAction() {

    override fun action(data: MutableMap<String, String>, context: Context) {
        // Both keys are required: a payload missing default_message or title throws
        // NullPointerException here, before any notification is built.
        val description = data["default_message"]!!
        val title = data["title"]!!
        val uri = buildDeepLinkUri(data, DeepLinkDestination.IMPORT_HISTORY)

        sendNotification(
            title = title,
            message = description,
            context = context,
            logOption = LogOption.IMPORT_COMPLETE,
            channel = NotificationUtils.Channel.AUDIENCE_IMPORT_COMPLETE,
            uri = uri
        )
    }

    companion object
}
