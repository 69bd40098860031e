/*
 * Runs the delete requests for DeleteCampaignDialog and publishes their state through deleteData.
 * Each delete method launches on the IO dispatcher, posts progress, calls the repository and then
 * posts success. If the repository call throws, the success post is skipped and the exception goes
 * to RequestCoroutineExceptionHandler, which receives deleteData.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.delete

import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.data.AutomationRepository
import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.launch

class DeleteCampaignViewModel @Inject constructor(
    private val campaignRepository: CampaignRepository,
    private val automationRepository: AutomationRepository,
    val deleteData: ResourceLiveData<Irrelevant>,
    private val dispatcherProvider: DispatcherProvider,
) : BaseViewModel<DeleteCampaignDialog>() {

  /**
   * Connects deleteData to the dialog's SnackbarResourceView, so each posted resource drives its
   * progress, data or error callbacks.
   */
  override fun attachLiveData(view: DeleteCampaignDialog) {
    deleteData.attach(view, view.deleteDataResourceView())
  }

  fun deleteCampaign(campaignId: String) {
    viewModelScope.launch(
        dispatcherProvider.io() +
            RequestCoroutineExceptionHandler(
                deleteData,
                Throwable(),
            )
    ) {
      // postValue is used because this runs off the main thread. Progress is posted before the
      // request, so the view shows it while the request is waiting.
      deleteData.postValue(Resource.progress(deleteData))
      campaignRepository.deleteCampaign(campaignId)
      deleteData.postValue(Resource.success(Irrelevant.INSTANCE))
    }
  }

  fun deleteAutomationEmail(workflowId: String, workflowEmailId: String) {
    viewModelScope.launch(
        dispatcherProvider.io() +
            RequestCoroutineExceptionHandler(
                deleteData,
                Throwable(),
            )
    ) {
      deleteData.postValue(Resource.progress(deleteData))
      automationRepository.deleteAutomationEmail(workflowId, workflowEmailId)
      deleteData.postValue(Resource.success(Irrelevant.INSTANCE))
    }
  }
}
