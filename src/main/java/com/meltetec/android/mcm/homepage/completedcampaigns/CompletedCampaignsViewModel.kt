/*
 * Holds the replicate-campaign state for CompletedCampaignsFragment and supplies the paged API
 * call for its list. replicateCampaign writes request states into replicateCampaignData, and
 * attachLiveData binds that data to the fragment's resource view.
 */
package com.meltetec.android.mcm.homepage.completedcampaigns

import android.annotation.SuppressLint
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.data.pagedapicalls.OutreachApiCall
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.home.master.campaigns.FlagAwareOutreachTypeProvider
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import javax.inject.Inject
import timber.log.Timber

class CompletedCampaignsViewModel @Inject constructor(
    private val campaignRepository: CampaignRepository,
    private val webService: ApiV3KotlinWebService,
    private val outreachTypeProvider: FlagAwareOutreachTypeProvider
) : BaseViewModel<CompletedCampaignsFragment>() {

    /**
     * Written by replicateCampaign and read through the resource view attached in attachLiveData.
     */
    private val replicateCampaignData = ResourceLiveData<Outreach>()

    override fun attachLiveData(view: CompletedCampaignsFragment) {
        replicateCampaignData.attach(view, view.replicateResourceView(), true, false)
    }

    @SuppressLint("CheckResult")
    fun replicateCampaign(campaignId: String?) {
        // A null id is ignored, with no progress or error posted.
        if (campaignId != null) {
            // Emits progress first through startWith, then one success per repository item; an
            // error is logged and posted as a failure instead.
            campaignRepository.oldReplicateCampaign(campaignId)
                .map { Resource.success(it) }
                .startWith(Resource.progress(replicateCampaignData))
                .compose(retrofitObservableTransformer())
                .subscribe({
                    replicateCampaignData.postValue(it)
                }, { Timber.e(it); replicateCampaignData.postValue(Resource.failure(replicateCampaignData, it)) })
        }
    }

    fun returnOutreachApiCall(): OutreachApiCall {
        // Requests completed outreaches of every report type, sorted descending on
        // "end_time&send_time", so the entries that ended latest come first.
        return OutreachApiCall(webService, "completed", outreachTypeProvider.allReportTypes, sortField = "end_time&send_time", sortDirection = "DESC")
    }
}
