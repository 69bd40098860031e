/*
 * Reacts to a campaign-sent push by fetching the campaign from the web service chosen for the
 * payload's account. It posts a notification only when the campaign's status is sending or sent.
 * The request runs on the io scheduler, and its result is handled on the main thread. There the
 * payload map gains an outreach type and a list id before it feeds the report-detail deep link. A
 * missing service or a failed request is only logged, so neither produces a notification.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.Context
import android.os.Bundle
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.CampaignType
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.core.network.TypeAdapterCache
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination
import com.meltetec.android.mcm.util.OperatorTraceOnError
import com.meltetec.android.mcm.util.PartialResponseHelper
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class CampaignSentAction : BaseNotificationAction() {

    companion object {
        const val CAMPAIGN_SENT_ARG_ID = "CAMPAIGN_SENT_ARG_ID"
        const val CAMPAIGN_SENT_SALE_ARG_STATUS = "CAMPAIGN_SENT_SALE_ARG_STATUS"
    }

    override fun action(data: MutableMap<String, String>, context: Context) {
        // A null service ends the action right after logging, so no request is made and nothing is
        // shown.
        val api = webServiceForIntendedAccount(context, data)

        if (api == null) {
            Timber.e(RuntimeException("Null ApiV3WebService in CampaignSentAction with payload $data"))
            return
        }

        // The id is read as a nullable value and forwarded as-is to both the request and the
        // extras bundle.
        val campaignId = data["campaign_id"]

        api
            .getCampaignType(
                campaignId,
                PartialResponseHelper.fieldsQueryValue(CampaignType::class.java)
            )
            .lift(OperatorTraceOnError<CampaignType>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val status = it.status()
                    // Only notify once the campaign is actually going out
                    if (status != OutreachStatus.SENDING && status != OutreachStatus.SENT) {
                        return@subscribe
                    }
                    // Outreach type and list id are written into data before buildDeepLinkUri is
                    // called, so the map it receives already holds them. Moving the deep-link step
                    // above these writes would drop them.
                    val outreachType = OutreachType.REGULAR
                    data["outreach_type"] = TypeAdapterCache[outreachType]
                    val listId = it.recipients().listId()
                    data["list_id"] = listId

                    // The extras carry the campaign id and the status, serialized through
                    // TypeAdapterCache under the companion's two keys.
                    val intent = Bundle()
                    intent.putString(CAMPAIGN_SENT_ARG_ID, campaignId)
                    intent.putString(CAMPAIGN_SENT_SALE_ARG_STATUS, TypeAdapterCache[status])

                    // A null or empty campaign title is replaced by the untitled string before
                    // being formatted into the sent_campaign title.
                    var salTitle: CharSequence? = it.settings().title()
                    if (salTitle.isNullOrEmpty()) {
                        salTitle = context.getString(R.string.untitled)
                    }

                    val deepLinkUri = buildDeepLinkUri(data, DeepLinkDestination.REPORT_DETAIL)

                    sendNotification(
                        context.getString(R.string.sent_campaign, salTitle),
                        context.getString(R.string.tap_to_view_details),
                        context,
                        LogOption.CAMPAIGN_SENT,
                        intent,
                        NotificationUtils.Channel.CAMPAIGN_SENT,
                        deepLinkUri
                    )
                },
                { Timber.e(it) }
            )
    }

    /**
     * Overrides the payload key that the base action treats as the unique id; here it is user_id.
     */
    override fun uniqueIdKey() = "user_id"
}
