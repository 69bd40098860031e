/*
 * Turns an outreach status-change push payload into a notification that deep links to the report
 * detail screen. The title, message, outreach id, type and new status are each read with an early
 * return, so a missing one ends the action silently. The id, raw type string and status go into a
 * Bundle passed as log arguments. For the four listed outreach types the link is built straight
 * from the payload. Any other type first looks up its list id through the intended account's web
 * service and stores it in the data map, and the notification goes out only when that lookup
 * emits.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.Context
import android.os.Bundle

import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.OutreachType.FACEBOOK
import com.meltetec.android.mcm.api.value.OutreachType.GOOGLE
import com.meltetec.android.mcm.api.value.OutreachType.LANDING_PAGE
import com.meltetec.android.mcm.api.value.OutreachType.POSTCARD
import com.meltetec.android.mcm.fcm.SaleNotificationUtils
import com.meltetec.android.mcm.fcm.actions.NotificationUtils.Channel.CAMPAIGN_SENT
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination

import timber.log.Timber

class OutreachStatusChangeAction : BaseNotificationAction() {
    companion object {
        /**
         * Keys of the log-argument Bundle, not payload keys.
         */
        const val OUTREACH_STATUS_CHANGE_ARG_ID = "OUTREACH_STATUS_CHANGE_ARG_ID"
        const val OUTREACH_STATUS_CHANGE_ARG_TYPE = "OUTREACH_STATUS_CHANGE_ARG_TYPE"
        const val OUTREACH_STATUS_CHANGE_ARG_NEW_STATUS = "OUTREACH_STATUS_CHANGE_ARG_NEW_STATUS"
    }

    /**
     * The same five keys that action reads with early returns.
     */
    override fun requiredPayloadKeys(): Set<String> {
        return setOf(
            "title",
            "default_message",
            "outreach_id",
            "outreach_type",
            "new_status"
        )
    }

    override fun action(data: MutableMap<String, String>, context: Context) {

        val title = data["title"] ?: return
        val message = data["default_message"] ?: return
        val outreachId = data["outreach_id"] ?: return
        val outreachTypeString = data["outreach_type"] ?: return
        val newStatus = data["new_status"] ?: return

        // The parsed type picks the branch below, while the raw string is what goes into the log
        // Bundle.
        val outreachType = OutreachType.fromString(outreachTypeString)

        val bundle = Bundle()
        bundle.putString(OUTREACH_STATUS_CHANGE_ARG_ID, outreachId)
        bundle.putString(OUTREACH_STATUS_CHANGE_ARG_TYPE, outreachTypeString)
        bundle.putString(OUTREACH_STATUS_CHANGE_ARG_NEW_STATUS, newStatus)

        // For example a FACEBOOK payload links to REPORT_DETAIL at once, while every other type
        // takes the asynchronous list-id path.
        val destination = when (outreachType) {
            FACEBOOK,
            GOOGLE,
            LANDING_PAGE,
            POSTCARD -> DeepLinkDestination.REPORT_DETAIL

            else -> {
                // Without a web service for the intended account, no notification is sent.
                val apiWebService =
                    webServiceForIntendedAccount(context, data) ?: return

                // The list id has to be looked up before the deep link can be built
                val listIdObservable =
                    SaleNotificationUtils.getListIdForOutreach(apiWebService, outreachId)
                // Runs later, when the lookup emits, and adds list_id to the shared data map
                // before the link is built; an error is only logged, so no notification appears.
                listIdObservable.subscribe({ listId ->
                    data["list_id"] = listId
                    val uri = buildDeepLinkUri(data, DeepLinkDestination.REPORT_DETAIL)
                    sendNotification(
                        title,
                        message,
                        context,
                        LogOption.OUTREACH_STATUS_CHANGE,
                        bundle,
                        CAMPAIGN_SENT,
                        uri
                    )
                }, { throwable -> Timber.e(throwable) })
                // Skips the synchronous send below, which would otherwise fire at once without a
                // list_id.
                return
            }
        }

        val uri = buildDeepLinkUri(data, destination)
        sendNotification(
            title,
            message,
            context,
            LogOption.OUTREACH_STATUS_CHANGE,
            bundle,
            CAMPAIGN_SENT,
            uri
        )
    }
}
