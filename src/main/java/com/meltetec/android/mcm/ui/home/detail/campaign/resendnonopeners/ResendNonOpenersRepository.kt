/*
 * Wraps ApiV3WebService calls for the resend-to-non-openers screen. getCampaignData zips the
 * campaign and its content into one ResendNonOpenersUiItem. resendToNonOpeners first creates a
 * resend copy through createResendCampaign, then sends that copy, and emits its id. A failed
 * creation and a non-successful send response each surface as ResendNonOpenersException with its
 * own key.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendnonopeners

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.api.value.CampaignContentResponse
import com.meltetec.android.mcm.api.value.Campaign_ResendNonOpeners
import com.meltetec.android.mcm.util.PartialResponseHelper

import io.reactivex.Observable

import javax.inject.Inject

class ResendNonOpenersRepository @Inject
constructor(private val webService: ApiV3WebService) {

    // zip emits only after both requests emit, and the stream fails if either one fails; each
    // request passes a fields query built from the class it is parsed into.
    fun getCampaignData(campaignId: String): Observable<ResendNonOpenersUiItem> =
        Observable.zip(
            webService.getResendNonOpenersCampaign(
                campaignId,
                PartialResponseHelper.fieldsQueryValue(Campaign_ResendNonOpeners::class.java)
            ),
            webService.getCampaignContent(
                campaignId,
                PartialResponseHelper.fieldsQueryValue(CampaignContentResponse::class.java)
            ),
            { campaign, content -> ResendNonOpenersUiItem(campaign, content) })

    fun resendToNonOpeners(campaignId: String): Observable<String> =
        createResendCampaign(campaignId)
            .flatMap { campaign ->
                webService.sendCampaign(campaign.id())
                    .map { response ->
                        if (!response.isSuccessful) {
                            // A response that arrives but is not successful becomes an error
                            // carrying the new campaign, so the caller can tell that the copy
                            // exists but was not sent.
                            throw ResendNonOpenersException(
                                ResendNonOpenersException.ERROR_MESSAGE_RESEND,
                                campaign = campaign
                            )
                        }
                        campaign
                    }
            }
            .map { campaign -> campaign.id() }

    // Any creation error, whatever its cause, is replaced by a replicate-key exception holding
    // only the source id, and the original throwable is not kept.
    fun createResendCampaign(campaignId: String): Observable<Campaign> =
        webService.createResendCampaign(campaignId).onErrorResumeNext { _: Throwable ->
            Observable.error(
                ResendNonOpenersException(
                    ResendNonOpenersException.ERROR_MESSAGE_REPLICATE,
                    id = campaignId
                )
            )
        }
}
