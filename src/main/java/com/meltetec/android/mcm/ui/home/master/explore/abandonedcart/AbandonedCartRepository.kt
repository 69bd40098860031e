/*
 * Creates the automation in two chained network calls: first it posts an automation request and
 * reads its id, then it fetches that workflow's emails. The first email and the caller's
 * go-to-detail flag are packed into a CreateAutomationActionUiItem.
 */
package com.meltetec.android.mcm.ui.home.master.explore.abandonedcart

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.AutomationEmailsResponse_AbandonedCart
import com.meltetec.android.mcm.api.value.MarketingTipsAutomationRequest
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint
import com.meltetec.android.mcm.util.PartialResponseHelper

import javax.inject.Inject

import rx.Observable

class AbandonedCartRepository @Inject constructor(
    private val webService: ApiV3WebService
) {
    fun abandonedCartAutomation(storeId: String, goToDetailScreen: Boolean, entryPoint: MarketingTipsEntryPoint): Observable<AbandonedCartViewModel.CreateAutomationActionUiItem> {
        return webService.abandonedCartAutomation(
            MarketingTipsAutomationRequest.instance(storeId, entryPoint, "abandonedCart")
        ).flatMap { automation ->
            val workflowId = automation.id()
            // Runs only after the first call emits. The fields query trims the response to
            // AutomationEmailsResponse_AbandonedCart's fields. An error in either call, or in the
            // map, ends the stream with an error instead of an item.
            webService.abandonedCartAutomationEmails(
                workflowId, PartialResponseHelper.fieldsQueryValue(AutomationEmailsResponse_AbandonedCart::class.java)
            ).map { emailResponse ->
                    AbandonedCartViewModel.CreateAutomationActionUiItem(
                        workflowId,
                        emailResponse.emails()[0],
                        goToDetailScreen
                    )
                }
        }
    }
}
