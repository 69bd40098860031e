/*
 * Exposes campaign report data from the v3 web service: one-shot fetches of a report and of a
 * campaign, polling of the delivery status, and cancelling a send. Each fetch passes the service a
 * fields value built from the response class it expects. Polling runs as a cold Flow, so nothing
 * is requested until it is collected, and each collector starts its own loop.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.reports.CampaignResponseForReports
import com.meltetec.android.mcm.api.value.reports.DeliveryStatus
import com.meltetec.android.mcm.api.value.reports.EmailReportResponse
import com.meltetec.android.mcm.api.value.reports.OngoingDeliveryStatus
import com.meltetec.android.mcm.util.KotlinPartialResponseHelper
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class NetworkEmailReportRepository @Inject constructor(
    private val apiV3: ApiV3KotlinWebService
) : EmailReportRepository {

    override suspend fun getEmailReportDetail(campaignId: String): EmailReportResponse {
        return apiV3.getReport(
            campaignId,
            KotlinPartialResponseHelper.fieldsQueryValue(EmailReportResponse::class.java)
        )
    }

    override suspend fun getCampaign(
        campaignId: String,
        includeResendShortcutUsage: Boolean,
        includeResendEligibility: Boolean
    ): CampaignResponseForReports {
        return apiV3.getCampaignResponseForReports(
            campaignId,
            includeResendShortcutUsage,
            includeResendEligibility,
            KotlinPartialResponseHelper.fieldsQueryValue(CampaignResponseForReports::class.java)
        )
    }

    /**
     * Emits the first status at once, then refetches every refreshFrequency until the status is
     * DELIVERED, CANCELED or null. A null status therefore yields exactly one emission. Because
     * the delay comes after each emit, the flow completes one refreshFrequency after the final
     * status is emitted.
     */
    override fun pollDeliveryStatus(
        campaignId: String,
        refreshFrequency: Duration
    ): Flow<OngoingDeliveryStatus> = flow {
        var deliveryStatus = apiV3.getOngoingDeliveryStatus(
            campaignId,
            KotlinPartialResponseHelper.fieldsQueryValue(OngoingDeliveryStatus::class.java)
        )
        emit(deliveryStatus)
        delay(refreshFrequency)
        while (deliveryStatus.deliveryStatus?.status != null &&
            deliveryStatus.deliveryStatus?.status !in listOf(
                DeliveryStatus.Status.DELIVERED, DeliveryStatus.Status.CANCELED
            )
        ) {
            deliveryStatus = apiV3.getOngoingDeliveryStatus(
                campaignId,
                KotlinPartialResponseHelper.fieldsQueryValue(OngoingDeliveryStatus::class.java)
            )
            emit(deliveryStatus)
            delay(refreshFrequency)
        }
    }

    /**
     * Reports the outcome as a Boolean rather than throwing. An unsuccessful response and any
     * thrown exception both give false; the exception is logged first.
     */
    override suspend fun cancelSend(campaignId: String): Boolean {
        return try {
            apiV3.cancelSend(campaignId).isSuccessful
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }
}
