/*
 * Posts a notification about one landing page's performance that deep links to the REPORT_DETAIL
 * destination. The outreach id from the payload, plus the wire names of the LANDING_PAGE type and
 * the PUBLISHED status, go into the notification extras. The type name is also written into the
 * payload map that the deep link builder receives.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.Context
import android.os.Bundle

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination

class LandingPagePerformanceSingleAction : BaseNotificationAction() {

    override fun requiredPayloadKeys(): Set<String> = setOf("title", "default_message", "outreach_id")

    override fun action(data: MutableMap<String, String>, context: Context) {
        val title = data["title"] ?: return
        val body = data["default_message"] ?: return
        // If any of the three required keys is missing, the method returns without posting a
        // notification.
        val id = data["outreach_id"] ?: return

        val outreachType = OutreachType.LANDING_PAGE
        // Use the Gson @SerializedName value of the enum constant, falling back to its name
        val outreachTypeField = outreachType.declaringJavaClass.getField(outreachType.name)
        val outreachTypeValue = if (outreachTypeField.isAnnotationPresent(SerializedName::class.java)) {
            outreachTypeField.getAnnotation(SerializedName::class.java)?.value ?: outreachType.name
        } else {
            outreachType.name
        }
        val outreachStatus = OutreachStatus.PUBLISHED
        val outreachStatusField = outreachStatus.declaringJavaClass.getField(outreachStatus.name)
        val outreachStatusValue = if (outreachStatusField.isAnnotationPresent(SerializedName::class.java)) {
            outreachStatusField.getAnnotation(SerializedName::class.java)?.value ?: outreachStatus.name
        } else {
            outreachStatus.name
        }
        val extras = Bundle().apply {
            putString("LANDING_PAGE_PERFORMANCE_SINGLE_ACTION_ARG_ID", id)
            putString("LANDING_PAGE_PERFORMANCE_SINGLE_ACTION_ARG_TYPE", outreachTypeValue)
            putString("LANDING_PAGE_PERFORMANCE_SINGLE_ACTION_ARG_STATUS", outreachStatusValue)
        }
        // This must run before buildDeepLinkUri, because that call reads the whole map. Moving it
        // after the call would leave outreach_type out of the data the link is built from.
        data["outreach_type"] = outreachTypeValue
        val deepLinkUri = buildDeepLinkUri(data, DeepLinkDestination.REPORT_DETAIL)
        sendNotification(title, body, context, LogOption.LANDING_PAGE_PERFORMANCE_SINGLE, extras, NotificationUtils.Channel.LANDING_PAGE_PERFORMANCE, deepLinkUri)
    }

    companion object
}
