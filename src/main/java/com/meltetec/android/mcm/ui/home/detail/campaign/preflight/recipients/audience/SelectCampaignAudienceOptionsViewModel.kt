/*
 * Updates a campaign's recipients to an audience through CampaignRepository and reports the
 * outcome on a single ResourceLiveData. attachLiveData must bind that live data to the fragment's
 * save resource view before updateRecipients posts anything.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.audience

import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail
import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import timber.log.Timber
import javax.inject.Inject

class SelectCampaignAudienceOptionsViewModel @Inject constructor(
    private val campaignRepository: CampaignRepository
) : BaseViewModel<SelectCampaignAudienceOptionsFragment>() {

    /**
     * Carries progress, the updated campaign detail on success, or the failure. It is the only
     * state this view model holds.
     */
    val campaignData = ResourceLiveData<Campaign_CampaignDetail>()

    override fun attachLiveData(view: SelectCampaignAudienceOptionsFragment) {
        campaignData.attach(
            view,
            view.saveResourceView(),
            true,
            true
        )
    }

    fun updateRecipients(campaignId: String, audienceId: String) {
        // startWith emits the progress value ahead of the request, so progress is posted before
        // any result. Each result is wrapped as a success Resource before
        // retrofitObservableTransformer is applied.
        campaignRepository.updateCampaignRecipientsToAllContacts(
            campaignId, audienceId
        ).map { Resource.success(it) }
            .startWith(Resource.progress(campaignData))
            .compose(retrofitObservableTransformer())
            .subscribe({
                campaignData.postValue(it)
            }, {
                Timber.e(it)
                // The error is logged, then posted as a failure on the same live data, so
                // observers see it in place of a success.
                campaignData.postValue(Resource.failure(campaignData, it))
            })
    }
}
