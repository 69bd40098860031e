/*
 * Runs replicate and delete requests for campaigns and reports each one as a Resource through
 * ResourceLiveData, which the fragment renders. Replicate goes through an Rx chain from the
 * repository. Delete runs in a coroutine on IO and picks the ad or campaign repository. Both post
 * progress first, then success or failure.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.data.AdRepository
import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.networking.RequestCoroutineExceptionHandler
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class CampaignsViewModel @Inject constructor(
    private val campaignRepository: CampaignRepository,
    private val adRepository: AdRepository,
    private val dispatcherProvider: DispatcherProvider): BaseViewModel<CampaignsFragment>() {

    //region Live Data fields
    val replicateCampaign = ResourceLiveData<Outreach>()
    val deleteCampaign = ResourceLiveData<Boolean>()
    //endregion

    //region Lifecycle
    override fun attachLiveData(view: CampaignsFragment) {
        // Binds each LiveData to the fragment's matching resource view so that progress, results
        // and errors reach the UI.
        this.replicateCampaign.attach(view, view.replicateResourceView(), true, true)
        this.deleteCampaign.attach(view, view.deleteResourceView(), true, true)
    }
    //endregion

    //region Api Requests
    @SuppressLint("CheckResult")
    fun replicateCampaign(campaignId: String) {
        // startWith emits the progress Resource before the repository result. postValue is used
        // because it works from whichever thread the transformed chain delivers on.
        campaignRepository.oldReplicateCampaign(campaignId)
                .map { campaign -> Resource.success(campaign) }
                .startWith(Resource.progress(replicateCampaign))
                .compose(retrofitObservableTransformer())
                .subscribe(
                        { replicateCampaign.postValue(it) },
                        {
                            Timber.e(it)
                            // The error is logged and then posted as a failure for the view to
                            // show.
                            replicateCampaign.postValue(Resource.failure(replicateCampaign, it))
                        })
    }

    @SuppressLint("CheckResult")
    fun deleteCampaign(campaignId: String, isAd: Boolean) {
        // Any exception thrown by either delete call goes to this handler, which is given
        // deleteCampaign. In that case success is never posted.
        val coroutineExceptionHandler = RequestCoroutineExceptionHandler(deleteCampaign, Throwable())
        viewModelScope.launch(dispatcherProvider.io() + coroutineExceptionHandler) {
            deleteCampaign.postValue(Resource.progress(deleteCampaign))
            when (isAd) {
                true -> adRepository.deleteAdCampaign(campaignId)
                false -> campaignRepository.deleteCampaign(campaignId)
            }
            // Reached only when the delete call returned without throwing.
            deleteCampaign.postValue(Resource.success(true))
        }
    }
    //endregion
}
