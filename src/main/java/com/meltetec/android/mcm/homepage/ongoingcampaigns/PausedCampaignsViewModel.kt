/*
 * Backs PausedCampaignsFragment: it supplies the paged API call for paused outreaches and
 * replicates a campaign, posting progress, success or failure into replicateCampaignData, which
 * attachLiveData binds to the fragment's replicate ResourceView.
 */
package com.meltetec.android.mcm.homepage.ongoingcampaigns

import android.annotation.SuppressLint
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.data.pagedapicalls.OutreachApiCall
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.ui.home.master.campaigns.FlagAwareOutreachTypeProvider
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import timber.log.Timber
import javax.inject.Inject

class PausedCampaignsViewModel @Inject constructor(
    val campaignRepository: CampaignRepository,
    val webService: ApiV3KotlinWebService,
    val outreachTypeProvider: FlagAwareOutreachTypeProvider
) : BaseViewModel<PausedCampaignsFragment>() {
  val replicateCampaignData = ResourceLiveData<Outreach>()

  override fun attachLiveData(view: PausedCampaignsFragment) {
    replicateCampaignData.attach(view, view.replicateResourceView(), true, false)
  }

  @SuppressLint("CheckResult")
  fun replicateCampaign(campaignId: String?) {
    // A null id makes this a no-op, so no progress or result is posted.
    campaignId?.run {
      campaignRepository.oldReplicateCampaign(campaignId)
          .map { Resource.success(it) }
          .startWith(Resource.progress(replicateCampaignData))
          .compose(retrofitObservableTransformer())
          .subscribe(replicateCampaignData::postValue) {
            // Errors are logged, then posted as a failure resource tied to replicateCampaignData.
            Timber.e(it)
            replicateCampaignData.postValue(Resource.failure(replicateCampaignData, it))
          }
    }
  }

  fun returnOutreachApiCall(): OutreachApiCall {
    // Requests paused outreaches of every type the provider lists, ordered by create_time
    // descending, so the newest come first.
    return OutreachApiCall(webService, "paused", outreachTypeProvider.allOutreachTypes, "create_time", "DESC")
  }
}
