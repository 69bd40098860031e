/*
 * Loads campaign data from the API into shortcut UI items, and runs resending as two steps. The
 * loading methods zip the resendable campaign with its content, and with a subscriber count for
 * new subscribers. An item therefore appears only after every request has emitted, and any single
 * failure fails the item. Resending first creates a copy through createResendCampaign, then sends
 * it and emits the new campaign id. Failures at either step surface as ResendCampaignException
 * with a key for that step.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendcampaign

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.api.value.CampaignContentResponse
import com.meltetec.android.mcm.api.value.Contact
import com.meltetec.android.mcm.api.value.ResendCampaignRequest
import com.meltetec.android.mcm.api.value.ResendShortcuts
import com.meltetec.android.mcm.api.value.ResendableCampaign
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.util.PartialResponseHelper
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import java.lang.reflect.Field
import javax.inject.Inject

class ResendCampaignRepository @Inject constructor(
    private val webService: ApiV3WebService
) {

    fun getCampaignData(campaignId: String, shortcutType: ResendShortcuts): Observable<ShortcutUiItem> {
        // Maps the shortcut type to its UI item; any type other than the three listed falls back
        // to the non-openers item.
        val combiner = { resendableCampaign: ResendableCampaign, campaignContentResponse: CampaignContentResponse ->
            when(shortcutType) {
                ResendShortcuts.RSTNO -> ResendNonOpenersUiItem(resendableCampaign, campaignContentResponse)
                ResendShortcuts.RSTNC -> ResendNonClickersUiItem(resendableCampaign, campaignContentResponse)
                ResendShortcuts.RSTNP -> ResendNonPurchasersUiItem(resendableCampaign, campaignContentResponse)
                else -> ResendNonOpenersUiItem(resendableCampaign, campaignContentResponse)
            }
        }

        // Both requests run together, and the content request passes a fields query built from
        // CampaignContentResponse.
        return Observable.zip(
                webService.getResendableCampaign(campaignId),
                webService.getCampaignContent(
                        campaignId, PartialResponseHelper.fieldsQueryValue(CampaignContentResponse::class.java)
                ),
                combiner
        )
    }

    fun getNewSubscribersCountSinceTime(listId: String?, timeStamp: String?): Observable<Int> {
        // If either argument is missing, the count is 0 and no request is made.
        if (listId == null || timeStamp == null) {
            return Observable.just(0)
        }
        // The API expects the serialized name of the status, falling back to the enum constant name
        val status = Contact.ContactStatus.SUBSCRIBED
        // Enum constants are public static fields named after the constant, so this lookup finds
        // the SUBSCRIBED field and its annotations.
        val field: Field = status.declaringJavaClass.getField(status.name)
        val statusValue = if (field.isAnnotationPresent(SerializedName::class.java)) {
            field.getAnnotation(SerializedName::class.java)?.value ?: status.name
        } else {
            status.name
        }
        // The result is the number of members in the single response returned.
        return webService.getContactsSinceTimeStamp(
                listId, timeStamp, statusValue
        ).map { contactsResponse -> contactsResponse.members.size }
    }

    fun getCampaignDataForResendToNewSubs(
            campaignId: String, listId: String?, timeStamp: String?
    ) : Observable<ShortcutUiItem> {

        // Zips three sources; when listId or timeStamp is null the count source emits 0, so the
        // item is still built.
        return Observable.zip(
                webService.getResendableCampaign(campaignId),
                webService.getCampaignContent(
                        campaignId, PartialResponseHelper.fieldsQueryValue(CampaignContentResponse::class.java)
                ),
                getNewSubscribersCountSinceTime(listId, timeStamp),
                Function3 { resendableCampaign, campaignContentResponse, newSubscriptionCount ->
                    ResendNewSubscribersUiItem(resendableCampaign, newSubscriptionCount, campaignContentResponse)
                }
        )
    }

    fun resendCampaign(campaignId: String, shortcutType: ResendShortcuts): Observable<String> {
        return createResendCampaign(campaignId, shortcutType)
                .flatMap { campaign ->
                    return@flatMap webService.sendCampaign(campaign.id()).map { response ->
                        if (!response.isSuccessful) {
                            // Throwing inside map turns an unsuccessful HTTP response into an
                            // onError that carries the created campaign.
                            throw ResendCampaignException(ResendCampaignException.ERROR_MESSAGE_RESEND, campaign)
                        }
                        // Logged only after a successful send, using the status the created
                        // campaign had rather than a re-fetched one.
                        Analytics.outreachSent(campaign.id(), "regular", campaign.status())
                        return@map campaign
                    }
                }.map { campaign ->
                    campaign.id()
                }
    }

    fun createResendCampaign(campaignId: String, shortcutType: ResendShortcuts): Observable<Campaign> =
            webService.createResendCampaign(campaignId, ResendCampaignRequest(shortcutType))
                    .onErrorResumeNext(Function {
                        // Any failure of the create call is replaced by this exception, which
                        // drops the original error and keeps only the source id.
                        Observable.error(ResendCampaignException(ResendCampaignException.ERROR_MESSAGE_REPLICATE, id = campaignId))
                    })
}
