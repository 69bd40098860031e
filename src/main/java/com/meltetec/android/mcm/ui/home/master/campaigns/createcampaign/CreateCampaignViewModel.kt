/*
 * Loads the account's default list for the create-campaign screen and streams it as resources into
 * a LiveData bound to the fragment's defaultList view.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns.createcampaign

import android.annotation.SuppressLint
import com.meltetec.android.mcm.api.value.DefaultListResponse
import com.meltetec.android.mcm.data.ListRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import javax.inject.Inject
import timber.log.Timber

class CreateCampaignViewModel @Inject constructor(
    val listRepository: ListRepository
) : BaseViewModel<CreateCampaignFragment>() {

    val getDefaultList = ResourceLiveData<DefaultListResponse>()

    override fun attachLiveData(view: CreateCampaignFragment) {
        getDefaultList.attach(view, view.defaultList)
    }

    @SuppressLint("CheckResult")
    fun getDefaultList() {
        // Emits progress first, then a success for each repository emission. An error is logged
        // and posted as a failure built with the same LiveData. The subscription is not kept,
        // which is why the CheckResult lint is suppressed.
        listRepository.getDefaultList()
            .map { Resource.success(it) }
            .startWith(Resource.progress(getDefaultList))
            .compose(retrofitObservableTransformer())
            .subscribe(
                { resource -> getDefaultList.postValue(resource) },
                { e ->
                    Timber.e(e)
                    getDefaultList.postValue(Resource.failure(getDefaultList, e))
                }
            )
    }
}
