/*
 * Creates a product retargeting automation through the web service, then loads that automation's
 * emails and yields one CreateAutomationActionUiItem. The second request needs the workflow id
 * returned by the first, so the two calls are chained with flatMap. An error from either call
 * reaches the subscriber as an error.
 */
package com.meltetec.android.mcm.ui.home.master.explore.productretargeting

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.AutomationEmailsResponse_AbandonedCart
import com.meltetec.android.mcm.api.value.MarketingTipsAutomationRequest
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint
import com.meltetec.android.mcm.util.PartialResponseHelper
import javax.inject.Inject
import rx.Observable

class ProductRetargetingRepository @Inject constructor(
  private val webService: ApiV3WebService) {

  fun abandonedCartAutomation(storeId: String, goToDetailScreen: Boolean,
      entryPoint: MarketingTipsEntryPoint): Observable<ProductRetargetingViewModel.CreateAutomationActionUiItem> =
      webService.abandonedCartAutomation(
          MarketingTipsAutomationRequest.instance(storeId, entryPoint, "abandonedBrowse"))
          .flatMap { response ->
            // Once the automation has been created, fetch its emails
            val workflowId = response.id()
            webService.abandonedCartAutomationEmails(
                workflowId,
                PartialResponseHelper.fieldsQueryValue(AutomationEmailsResponse_AbandonedCart::class.java))
                .map { response ->
                  val email = response.emails()[0]
                  ProductRetargetingViewModel.CreateAutomationActionUiItem(workflowId, email, goToDetailScreen)
                }
          }
}
