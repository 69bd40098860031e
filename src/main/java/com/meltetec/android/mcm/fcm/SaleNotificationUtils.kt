/*
 * Helpers for sale-notification outreach. One maps the two-character prefix of an outreach id to
 * an OutreachType. The other asks the web service for the campaign and emits its recipients' list
 * id, with the request subscribed on the IO scheduler and the result observed on the main thread.
 */
package com.meltetec.android.mcm.fcm

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.OutreachType
import com.meltetec.android.mcm.api.value.SaleNotificationCampaignResponse
import com.meltetec.android.mcm.util.KotlinPartialResponseHelper
import com.meltetec.android.mcm.util.OperatorTraceOnError

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

internal class SaleNotificationUtils {
    companion object {
        fun typeFromOutreachId(outreachId: String?): OutreachType? {
            // Only 12-character ids qualify: for example, "03" followed by ten more characters
            // gives LANDING_PAGE, while an unknown prefix or any other length gives null.
            if (outreachId == null || outreachId.length != 12) return null

            return when(outreachId.substring(0, 2)) {
                "01" -> OutreachType.FACEBOOK
                "02" -> OutreachType.GOOGLE
                "03" -> OutreachType.LANDING_PAGE
                "04" -> OutreachType.POSTCARD
                else -> null
            }
        }

        fun getListIdForOutreach(webService: ApiV3WebService, outreachId: String): Observable<String> {
            return webService.getCampaignForSaleNotification(
                outreachId,
                KotlinPartialResponseHelper.fieldsQueryValue(
                    SaleNotificationCampaignResponse::class.java
                )
            )
                .lift(OperatorTraceOnError())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.recipients.listId }
        }
    }
}
