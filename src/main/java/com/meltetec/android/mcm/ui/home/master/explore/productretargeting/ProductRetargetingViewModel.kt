/*
 * Starts an abandoned-cart automation through the repository and reports its progress, success or
 * failure into a single live data, which the fragment's resource view receives once attached. A
 * call to createAutomation builds one stream per request and posts every emitted resource to that
 * live data.
 */
package com.meltetec.android.mcm.ui.home.master.explore.productretargeting

import com.meltetec.android.mcm.api.value.AutomationEmailsResponse_AbandonedCart
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint

import javax.inject.Inject

import timber.log.Timber

class ProductRetargetingViewModel @Inject constructor(
  val repository: ProductRetargetingRepository
) : BaseViewModel<ProductRetargetingFragment>() {

  val automationData = ResourceLiveData<CreateAutomationActionUiItem>()

  override fun attachLiveData(view: ProductRetargetingFragment) {
    automationData.attach(view, view.createAutomationResourceView())
  }

  fun createAutomation(
    storeId: String,
    goToDetailScreen: Boolean,
    entryPoint: MarketingTipsEntryPoint
  ) {
    // The progress resource is emitted before the repository result, so the view shows loading
    // first; errors are logged and posted as a failure instead of reaching the subscriber.
    repository.abandonedCartAutomation(storeId, goToDetailScreen, entryPoint)
      .map { Resource.success(it) }
      .startWith(Resource.progress(automationData))
      .compose(retrofitTransformer())
      .subscribe(
        {
          automationData.postValue(it)
        },
        {
          Timber.e(it)
          automationData.postValue(Resource.failure(automationData, it))
        }
      )
  }

  /**
   * Success payload: the workflow id, the email and the goToDetailScreen flag.
   */
  data class CreateAutomationActionUiItem(
    val workflowId: String,
    val email: AutomationEmailsResponse_AbandonedCart.Email,
    val goToDetailScreen: Boolean
  )
}
