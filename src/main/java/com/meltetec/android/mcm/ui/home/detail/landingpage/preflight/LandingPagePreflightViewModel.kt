/*
 * Runs the publish request and feeds progress, success or failure into a resource live data bound
 * to the fragment's publish view.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.preflight

import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.RetrofitObservableTransformer
import timber.log.Timber
import javax.inject.Inject

class LandingPagePreflightViewModel @Inject constructor(
    private val model: LandingPagePreflightRepository
) : BaseViewModel<LandingPagePreflightFragment>() {
  private val publishData = ResourceLiveData<LandingPagePreflightUiItem>()

  override fun attachLiveData(view: LandingPagePreflightFragment) {
    publishData.attach(view, view.publishResourceView())
  }

  fun onTouchAndHoldToPublishClicked(outreachId: String) {
    // A press while the live data already holds a progress value is ignored.
    if (publishData.progress()) return

    // Progress is emitted first, before the request runs; errors are logged and posted as a
    // failure.
    model.publishLandingPage(outreachId)
        .map { Resource.success(it) }
        .startWith(Resource.progress(publishData))
        .compose(RetrofitObservableTransformer())
        .subscribe(
            { result -> publishData.postValue(result) },
            { error ->
              Timber.e(error)
              publishData.postValue(Resource.failure(publishData, error))
            }
        )
  }
}
