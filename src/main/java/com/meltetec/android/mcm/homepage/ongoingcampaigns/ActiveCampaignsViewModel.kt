/*
 * Supplies the active campaigns screen with the paged call that lists active outreaches, and runs
 * campaign replication. Replication publishes progress, success and failure into
 * replicateCampaignData, which attachLiveData binds to the fragment's replicateResourceView.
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
import javax.inject.Inject
import timber.log.Timber

class ActiveCampaignsViewModel @Inject constructor(
  private val campaignRepository: CampaignRepository,
  private val webService: ApiV3KotlinWebService,
  private val outreachTypeProvider: FlagAwareOutreachTypeProvider
) : BaseViewModel<ActiveCampaignsFragment>() {

  val replicateCampaignData = ResourceLiveData<Outreach>()

  override fun attachLiveData(view: ActiveCampaignsFragment) {
    replicateCampaignData.attach(view, view.replicateResourceView(), true, false)
  }

  @SuppressLint("CheckResult")
  fun replicateCampaign(campaignId: String?) {
    // A null id does nothing: no request is made and no progress is posted.
    campaignId?.let {
      campaignRepository.oldReplicateCampaign(it)
          .map {
            Resource.success(it)
          }
          .startWith(Resource.progress(replicateCampaignData))
          .compose(retrofitObservableTransformer())
          .subscribe({ result -> replicateCampaignData.postValue(result) },
              { throwable ->
                Timber.e(throwable)
                replicateCampaignData.postValue(Resource.failure(replicateCampaignData, throwable))
              }
          )
    }
  }

  fun returnOutreachApiCall(): OutreachApiCall {
    // Lists every outreach type the provider allows in the "active" bucket, newest first by
    // creation time.
    return OutreachApiCall(
        webService = webService,
        bucket = "active",
        type = outreachTypeProvider.allOutreachTypes,
        sortField = "create_time",
        sortDirection = "DESC",
    )
  }
}
