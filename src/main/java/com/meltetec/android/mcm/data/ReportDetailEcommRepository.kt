/*
 * Requests a campaign's e-commerce orders as an Rx Observable, with the second argument fixed at
 * 100 and a partial-response fields value built from the EcommOrderResponse class.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.EcommOrderResponse
import com.meltetec.android.mcm.util.PartialResponseHelper
import javax.inject.Inject
import rx.Observable

class ReportDetailEcommRepository @Inject constructor(val webService: ApiV3WebService) {

    fun getOrderData(campaignId: String): Observable<EcommOrderResponse> {

        return webService.getOrdersForCampaign(
            campaignId,
            100,
            PartialResponseHelper.fieldsQueryValue(
                EcommOrderResponse::class.java
            )
        )

    }

}
