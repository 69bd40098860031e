/*
 * Sends a test email for a campaign and reports its state through sendData, which attachLiveData
 * binds to the dialog's resource view. sendTestEmail posts a progress resource first, then the
 * response mapped to success or failure, and it logs and posts any stream error as a failure.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.testemail

import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.responseToResource

import javax.inject.Inject

import timber.log.Timber

class TestEmailViewModel @Inject constructor(private val campaignRepository: CampaignRepository) :
    BaseViewModel<TestEmailDialog>() {

  /**
   * Carries the progress, success or failure of the latest send, and its progress state is what
   * the in-flight check in sendTestEmail reads.
   */
  var sendData: ResourceLiveData<Irrelevant> = ResourceLiveData()

  override fun attachLiveData(view: TestEmailDialog) {
    sendData.attach(
        view,
        view.sendResourceView(),
        true,
        true)
  }

  fun sendTestEmail(campaignId: String, recipient: String) {
    // Ignore repeated requests while one is still in flight
    if (sendData.progress()) {
      return
    }

    campaignRepository.sendTestEmail(campaignId, recipient, "html").map {
      responseToResource(it) { Resource.success(Irrelevant.INSTANCE) }
    }.startWith(Resource.progress(sendData))
        .compose(retrofitObservableTransformer<Resource<Irrelevant>>())
        .subscribe({
          sendData.postValue(it)
        }, {
          Timber.e(it)
          sendData.postValue(Resource.failure(sendData, it))
        })
  }
}
