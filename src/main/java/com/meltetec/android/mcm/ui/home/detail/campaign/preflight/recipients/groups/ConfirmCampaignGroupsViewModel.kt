/*
 * Changes a campaign's recipients to groups within a list and reports the outcome through one live
 * data holder. updateRecipients sends the list, group selection and match type through the
 * repository. It emits a progress resource first, then the returned campaign as success. Errors
 * are logged and posted as a failure. attachLiveData must link the holder to the fragment's
 * subscribers resource view before those states are shown there.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.groups

import com.meltetec.android.mcm.api.value.Campaign_CampaignDetail
import com.meltetec.android.mcm.api.value.Match
import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.model.NewGroupSelection
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import javax.inject.Inject
import timber.log.Timber

class ConfirmCampaignGroupsViewModel @Inject constructor(
    private val campaignRepository: CampaignRepository
) : BaseViewModel<ConfirmCampaignGroupsFragment>() {

    /**
     * Carries progress, success and failure states for the campaign returned by the recipient
     * update.
     */
    val campaignData = ResourceLiveData<Campaign_CampaignDetail>()

    override fun attachLiveData(view: ConfirmCampaignGroupsFragment) {
        campaignData.attach(
            view,
            view.selectSubscribersResourceView()
        )
    }

    fun updateRecipients(
        campaignId: String,
        listId: String,
        groupSelection: NewGroupSelection,
        matchType: Match
    ) {
        // Each call starts a new request, and nothing here cancels an earlier one, so repeated
        // calls can post interleaved states.
        campaignRepository.updateCampaignRecipients(
            campaignId,
            listId,
            groupSelection,
            matchType
        )
            .map { Resource.success(it) }
            .startWith(Resource.progress(campaignData))
            .compose(retrofitObservableTransformer())
            .subscribe(
                { campaignData.postValue(it) },
                {
                    Timber.e(it)
                    // The failure carries campaignData along with the error, so the view receives
                    // both.
                    campaignData.postValue(Resource.failure(campaignData, it))
                }
            )
    }
}
