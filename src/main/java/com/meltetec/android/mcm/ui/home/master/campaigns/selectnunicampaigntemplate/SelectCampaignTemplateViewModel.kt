/*
 * Creates a campaign from a chosen template and publishes the result as a Resource to the
 * fragment. Progress is emitted first, then success or failure, and each is posted to
 * createCampaignData for the fragment's resource view.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns.selectnunicampaigntemplate

import android.annotation.SuppressLint

import com.meltetec.android.mcm.api.value.Campaign
import com.meltetec.android.mcm.data.CampaignRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData

import javax.inject.Inject

import timber.log.Timber

class SelectCampaignTemplateViewModel @Inject constructor(
    private val campaignRepository: CampaignRepository
) : BaseViewModel<NuniEmailTemplateFragment>() {

    val createCampaignData = ResourceLiveData<Campaign>()

    override fun attachLiveData(view: NuniEmailTemplateFragment) {
        // Links the LiveData to the fragment's resource view, so every value posted below reaches
        // showProgress or showData there.
        createCampaignData.attach(view, view.createCampaignResourceView(), true, true)
    }

    /**
     * The subscription is not stored or disposed, so each call starts a separate request, and
     * repeated select taps start several.
     */
    @SuppressLint("CheckResult")
    fun createNuniCampaign(templateId: Int) {
        // startWith puts the progress value ahead of the request result, so the dialog opens
        // before success or failure arrives.
        campaignRepository.createNuniCampaignTemplate(templateId).compose(retrofitObservableTransformer())
            .map { Resource.success(it) }
            .startWith(Resource.progress(createCampaignData))
            .subscribe(
                { v -> createCampaignData.postValue(v) }
            ) { e ->
                Timber.e(e)
                // Errors are logged and posted as a failure value rather than thrown.
                createCampaignData.postValue(Resource.failure(createCampaignData, e))
            }
    }
}
