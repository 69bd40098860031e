/*
 * Exposes a polling stream of partial delivery status for one campaign, built on the shared report
 * repository base.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.regular

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.DeliveryStatusPartial
import com.meltetec.android.mcm.ui.home.detail.campaign.report.BaseReportDetailRepository
import com.meltetec.android.mcm.util.PartialResponseHelper
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@Deprecated("Deprecated")
class RegularReportDetailRepository @Inject constructor(
    apiV3WebService: ApiV3WebService,
    private val apiV3KotlinWebService: ApiV3KotlinWebService
) : BaseReportDetailRepository(apiV3WebService) {

    /**
     * Requests only the fields of DeliveryStatusPartial. Each time a request completes, repeatWhen
     * waits five seconds and resubscribes: one result arrives, another about five seconds later,
     * and so on until the subscriber disposes. An error ends the stream, because only completions
     * are repeated.
     */
    fun pollForDeliveryStatus(campaignId: String): Observable<DeliveryStatusPartial> =
        apiV3WebService
            .getDeliveryStatusPartial(campaignId, PartialResponseHelper.fieldsQueryValue(DeliveryStatusPartial::class.java))
            .repeatWhen { completions ->
                completions.concatMap { Observable.timer(5, TimeUnit.SECONDS) }
            }
}
