/*
 * Saves a chosen tag as a campaign's recipients and reports the result through saveData, which
 * attachLiveData binds to the fragment's save resource view. Each save first emits a progress
 * resource, then either success with the updated campaign detail or a failure built from the
 * error.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.tags

import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail
import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import javax.inject.Inject

class SelectCampaignTagViewModel @Inject constructor(private val campaignRepository: CampaignRepository)
    : BaseViewModel<SelectCampaignTagFragment>() {

    val saveData = ResourceLiveData<Campaign_CampaignDetail>()

    override fun attachLiveData(view: SelectCampaignTagFragment) {
        saveData.attach(view, view.saveResourceView())
    }

    // Ignored while a previous save is still in progress
    fun saveTagAsRecipients(tagId: Int, listId: String, campaignId: String) {
        if (saveData.progress()) return

        // startWith puts the progress resource ahead of the result, so the view shows progress
        // before success. An error skips map and reaches the second subscribe handler.
        campaignRepository.updateCampaignRecipients(tagId, listId, campaignId)
            .map { Resource.success(it) }
            .startWith(Resource.progress(saveData))
            .compose(retrofitObservableTransformer())
            .subscribe({ saveData.value = it }, { saveData.value = Resource.failure(saveData, it) })
    }

}
