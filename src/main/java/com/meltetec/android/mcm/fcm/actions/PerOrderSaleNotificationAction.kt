/*
 * Posts a per-order sale notification for an outreach. The outreach type is derived from the
 * outreach id. For a Google, Facebook, postcard or landing page type, the title and destination
 * are chosen locally and the notification is sent immediately, with the type's Gson serialized
 * name written into both the data map and the log Bundle. When no type can be derived, the
 * outreach is treated as REGULAR: its list id is fetched through the intended account's web
 * service and the report-detail notification is sent once the lookup emits. In both paths a title
 * in the payload overrides the built-in one.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.Context
import android.os.Bundle

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.OutreachType.FACEBOOK
import com.meltetec.android.mcm.api.value.OutreachType.GOOGLE
import com.meltetec.android.mcm.api.value.OutreachType.LANDING_PAGE
import com.meltetec.android.mcm.api.value.OutreachType.POSTCARD
import com.meltetec.android.mcm.fcm.SaleNotificationUtils
import com.meltetec.android.mcm.fcm.actions.NotificationUtils.Channel.PER_ORDER
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination

import timber.log.Timber

class PerOrderSaleNotificationAction : BaseNotificationAction() {

    companion object {
        /**
         * Keys of the log-argument Bundle.
         */
        const val PER_ORDER_SALE_ARG_ID = "PER_ORDER_SALE_ARG_ID"
        const val PER_ORDER_SALE_ARG_TYPE = "PER_ORDER_SALE_ARG_TYPE"
    }

    override fun requiredPayloadKeys(): Set<String> {
        // Title is optional: both paths fall back to a string resource.
        return setOf("default_message", "outreach_id")
    }

    override fun action(data: MutableMap<String, String>, context: Context) {
        val outreachId = data["outreach_id"] ?: return

        // A null result sends control to the REGULAR branch below.
        val outreachType = SaleNotificationUtils.typeFromOutreachId(outreachId)

        // Gson serialized name of the enum constant, falling back to its plain name
        fun Enum<*>.serializedName(): String? {
            return run {
                // Reflects on the public static field that backs the enum constant. For example, a
                // constant NAME annotated with SerializedName("x") yields "x", and an unannotated
                // one yields "NAME".
                declaringJavaClass.getField(name).run {
                    if (isAnnotationPresent(SerializedName::class.java)) {
                        getAnnotation(SerializedName::class.java)?.value ?: this@serializedName.name
                    } else {
                        this@serializedName.name
                    }
                }
            }
        }

        if (outreachType != null) {
            val title: String
            val destination: DeepLinkDestination
            // Any other derived type ends the action without a notification.
            when (outreachType) {
                GOOGLE, FACEBOOK -> {
                    title = context.getString(R.string.per_order_ad_campaign_sale_notification_title)
                    destination = DeepLinkDestination.REPORT_DETAIL
                }

                POSTCARD -> {
                    title = context.getString(R.string.postcard_notification_title)
                    destination = DeepLinkDestination.REPORT_DETAIL
                }

                LANDING_PAGE -> {
                    title = context.getString(R.string.landing_page_notification_title)
                    // Landing pages open the homepage activity instead of the report detail
                    // screen.
                    destination = DeepLinkDestination.HOMEPAGE_ACTIVITY
                }

                else -> return
            }

            // A title key in the payload wins even when its value is empty.
            val finalTitle: String = if (data.containsKey("title")) data["title"]!! else title
            // The message is still required; a missing one ends the action after the title has
            // been chosen.
            val message = data["default_message"] ?: return
            val bundle = Bundle()
            bundle.putString(PER_ORDER_SALE_ARG_ID, outreachId)

            bundle.putString(PER_ORDER_SALE_ARG_TYPE, outreachType.serializedName())

            // Written into data because buildDeepLinkUri builds the link from that map, so the
            // link carries the serialized type rather than the payload's.
            data["outreach_type"] = outreachType.serializedName().toString()
            val uri = buildDeepLinkUri(data, destination)

            sendNotification(
                title = finalTitle,
                message = message,
                context = context,
                logOption = LogOption.PER_ORDER,
                logArgs = bundle,
                channel = PER_ORDER,
                uri = uri
            )
        } else {
            // Without a web service for the intended account, nothing is sent.
            val apiWebService =
                webServiceForIntendedAccount(context, data) ?: return

            val title = data["title"] ?: defaultTitle(context)
            val message = data["default_message"] ?: return

            // Marks the link as a REGULAR outreach, since no type could be derived from the id.
            data["outreach_type"] = OutreachType.REGULAR.serializedName().toString()

            val listIdObservable =
                SaleNotificationUtils.getListIdForOutreach(apiWebService, outreachId)
            // Asynchronous: list_id is added to data only when the lookup emits, errors are only
            // logged, and unlike the typed path no log Bundle is passed.
            listIdObservable.subscribe(
                { listId ->
                    data["list_id"] = listId
                    val uri = buildDeepLinkUri(data, DeepLinkDestination.REPORT_DETAIL)
                    sendNotification(
                        title,
                        message,
                        context,
                        LogOption.PER_ORDER,
                        null,
                        PER_ORDER,
                        uri
                    )
                },
                { throwable -> Timber.e(throwable) }
            )
        }
    }

    /**
     * Title used only on the REGULAR path when the payload has none.
     */
    fun defaultTitle(context: Context): String = context.getString(R.string.per_order_campaign_sale_notification_title)
}
