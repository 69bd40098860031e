/*
 * Changes a campaign's recipients to a saved segment of an audience and reports the outcome
 * through one live data holder. updateRecipients passes the segment id as savedSegmentId to the
 * repository. It emits a progress resource first, then the returned campaign as success. Errors
 * are logged and posted as a failure. attachLiveData links the holder to the fragment's
 * saveResourceView.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.segments

import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail
import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import javax.inject.Inject
import timber.log.Timber

class SelectCampaignSegmentViewModel @Inject constructor(
    private val campaignRepository: CampaignRepository
) : BaseViewModel<SelectCampaignSegmentFragment>() {

    /**
     * Holds the latest progress, success or failure state of the segment save.
     */
    val campaignData = ResourceLiveData<Campaign_CampaignDetail>()

    override fun attachLiveData(view: SelectCampaignSegmentFragment) {
        campaignData.attach(
            view,
            view.saveResourceView()
        )
    }

    fun updateRecipients(
        campaignId: String,
        audienceId: String,
        segmentId: Int
    ) {
        // Each call starts its own request, so quick repeated taps send several updates.
        campaignRepository.updateCampaignRecipientsToSavedSegment(
            campaignId = campaignId,
            audienceId = audienceId,
            savedSegmentId = segmentId
        )
            .map { Resource.success(it) }
            .startWith(Resource.progress(campaignData))
            .compose(retrofitObservableTransformer())
            .subscribe(
                { campaignData.postValue(it) },
                {
                    Timber.e(it)
                    // Posts the failure with campaignData alongside the error, so the fragment's
                    // showError receives both.
                    campaignData.postValue(Resource.failure(campaignData, it))
                }
            )
    }
}
