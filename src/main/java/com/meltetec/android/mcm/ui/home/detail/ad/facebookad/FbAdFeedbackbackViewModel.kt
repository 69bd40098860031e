/*
 * Loads an ad's feedback for FbAdFeedbackFragment and publishes it through feedbackLiveData as a
 * Resource: progress first, then either success wrapping an FbAdFeedbackUiItem or failure.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad

import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import javax.inject.Inject
import timber.log.Timber

class FbAdFeedbackbackViewModel @Inject constructor(val repository: FbAdFeedbackRepository) : BaseViewModel<FbAdFeedbackFragment>() {
    var feedbackLiveData: ResourceLiveData<FbAdFeedbackUiItem> = ResourceLiveData()

    override fun attachLiveData(view: FbAdFeedbackFragment) {
        // Connects the live data to the fragment's resource view so that posted values reach
        // showProgress and showData.
        feedbackLiveData.attach(view, view.feedbackResourceView(), true, true)
    }

    fun getFeedback(outreachId: String) {
        repository.getFacebookAdDetail(outreachId)
                .map {
                    Resource.success(FbAdFeedbackUiItem(it.feedback()))
                }
                .startWith(Resource.progress(feedbackLiveData))
                .compose(retrofitTransformer())
                .subscribe(
                        { res -> feedbackLiveData.postValue(res) },
                        { err ->
                            Timber.e(err)
                            // Errors are logged and then posted as failure, so the fragment still
                            // gets a value to show.
                            feedbackLiveData.postValue(Resource.failure(feedbackLiveData, err))
                        }
                )
    }
}
