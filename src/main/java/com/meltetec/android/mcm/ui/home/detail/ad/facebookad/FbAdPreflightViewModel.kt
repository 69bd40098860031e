/*
 * Drives the preflight publish call and reports its state through publishLiveData as progress,
 * then either success(true) or failure. It also forwards the terms-agreement update straight to
 * the repository.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad

import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import javax.inject.Inject
import timber.log.Timber

class FbAdPreflightViewModel @Inject constructor(val repository: FbAdPreflightRepository) : BaseViewModel<FBAdPreflightFragment>() {

    /**
     * Holds a Boolean because the publish response carries no body, so success is reported as
     * true.
     */
    var publishLiveData: ResourceLiveData<Boolean> = ResourceLiveData()

    override fun attachLiveData(view: FBAdPreflightFragment) {
        publishLiveData.attach(view, view.publishResourceView(), true, true)
    }

    fun publishFbAd(outreachId: String, cvv: String?) {
        repository.publishFbAd(outreachId, cvv)
                .map { Resource.success(true) }
                .startWith(Resource.progress(publishLiveData))
                .compose(retrofitTransformer())
                .subscribe(
                        { res -> publishLiveData.postValue(res) },
                        { err ->
                            Timber.e(err)
                            publishLiveData.postValue(Resource.failure(publishLiveData, err))
                        })
    }

    /**
     * Delegates to the repository, which updates the stored account list itself.
     */
    fun updateAccountPrefToReflectFbTOSAgreement() {
        repository.updateAccountPrefToReflectFbTOSAgreement()
    }
}
