/*
 * Posts a notification about several landing pages' performance on the landing page performance
 * channel, deep linking to the LANDING_PAGE_PERFORMANCE_MULTIPLE destination, with title and body
 * taken straight from the push payload.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.Context

import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination

class LandingPagePerformanceMultipleAction : BaseNotificationAction() {

    override fun requiredPayloadKeys(): Set<String> = setOf("title", "default_message")

    override fun action(data: MutableMap<String, String>, context: Context) {
        // A missing title or default_message ends the method without posting anything.
        val title = data["title"] ?: return
        val body = data["default_message"] ?: return
        val deepLinkUri = buildDeepLinkUri(data, DeepLinkDestination.LANDING_PAGE_PERFORMANCE_MULTIPLE)
        sendNotification(title, body, context, LogOption.LANDING_PAGE_PERFORMANCE_MULTIPLE, null, NotificationUtils.Channel.LANDING_PAGE_PERFORMANCE, deepLinkUri)
    }

    companion object
}
