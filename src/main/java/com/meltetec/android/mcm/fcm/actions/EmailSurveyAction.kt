/*
 * Turns an email survey push into a notification on the marketing-tips channel that deep-links to
 * the email survey screen, logged as EMAIL_SURVEY.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.Context

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination

internal class EmailSurveyAction : BaseNotificationAction() {
    override fun requiredPayloadKeys(): Set<String> = setOf(
        "default_message",
        "list_id",
        "survey_id"
    )

    override fun action(data: MutableMap<String, String>, context: Context) {
        // The title falls back to a string resource, while a missing default_message means no
        // notification is posted.
        val title = data["title"] ?: context.getString(R.string.email_survey_notification_title)
        val message = data["default_message"] ?: return
        val uri = buildDeepLinkUri(data, DeepLinkDestination.EMAIL_SURVEY)
        sendNotification(
            title,
            message,
            context,
            LogOption.EMAIL_SURVEY,
            null,
            NotificationUtils.Channel.MARKETING_TIPS,
            uri
        )
    }

    companion object
}
