/*
 * Holds the result of creating an automation as a ResourceLiveData that is attached to the
 * fragment's snackbar resource view. Each createAutomation call streams a progress state, then
 * either success with the ui item or failure with the error.
 */
package com.meltetec.android.mcm.ui.home.master.explore.abandonedcart

import com.meltetec.android.mcm.api.value.AutomationEmailsResponse_AbandonedCart
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint

import javax.inject.Inject

import timber.log.Timber

class AbandonedCartViewModel @Inject constructor(
    private val repository: AbandonedCartRepository
) : BaseViewModel<AbandonedCartFragment>() {
    /**
     * Posted to from the subscription in createAutomation; observed only after attachLiveData
     * binds it to the fragment.
     */
    val automationData: ResourceLiveData<CreateAutomationActionUiItem> = ResourceLiveData()

    override fun attachLiveData(view: AbandonedCartFragment) {
        automationData.attach(view, view.createAutomationResourceView())
    }

    /**
     * Each call starts its own subscription, so two quick clicks send two independent requests,
     * and both post into the same live data.
     */
    fun createAutomation(storeId: String, goToDetailScreen: Boolean, entryPoint: MarketingTipsEntryPoint) {
        repository
            .abandonedCartAutomation(storeId, goToDetailScreen, entryPoint)
            .map { Resource.success(it) }
            .startWith(Resource.progress(automationData))
            .compose(retrofitTransformer())
            .subscribe({ automationData.postValue(it) }) {
                // Errors are logged and posted as a failure Resource, which reaches the fragment's
                // showError.
                Timber.e(it)
                automationData.postValue(Resource.failure(automationData, it))
            }
    }

    /**
     * Read-only result of one creation, holding the workflow id, its first email and whether to
     * open the detail screen.
     */
    class CreateAutomationActionUiItem(
        private val workflowId: String,
        private val email: AutomationEmailsResponse_AbandonedCart.Email,
        private val goToDetailScreen: Boolean
    ) {
        fun workflowId(): String = workflowId

        fun email(): AutomationEmailsResponse_AbandonedCart.Email = email

        fun goToDetailScreen(): Boolean = goToDetailScreen
    }
}
