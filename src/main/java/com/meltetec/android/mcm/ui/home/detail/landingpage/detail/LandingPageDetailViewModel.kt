/*
 * Loads the landing page detail and runs unpublish, posting progress, success or failure into two
 * resource live data that the fragment's resource views observe once attached.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.detail

import android.annotation.SuppressLint
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.util.RetrofitObservableTransformer
import javax.inject.Inject
import timber.log.Timber

class LandingPageDetailViewModel @Inject constructor(
        val landingPageDetailRepository: LandingPageDetailRepository):
        BaseViewModel<LandingPageDetailFragment>() {
    val landingPageData: ResourceLiveData<LandingPageDetailUiItem> = ResourceLiveData()

    val unpublishLandingPage: ResourceLiveData<Boolean> = ResourceLiveData()

    override fun attachLiveData(view: LandingPageDetailFragment) {
        landingPageData.attach(view, view.detailResourceView())
        unpublishLandingPage.attach(view, view.unpublishResourceView())
    }

    @SuppressLint("CheckResult")
    fun fetchDetail(outreachId: String) {
        // Skips the request when landingPageData.progress() reports true, so repeated calls do not
        // start parallel loads.
        if (landingPageData.progress())
            return

        // startWith puts the progress resource ahead of the result, so the view sees loading
        // first; errors are logged and posted as a failure resource.
        landingPageDetailRepository.getLandingPageDetail(outreachId)
                .map { Resource.success(it) }
                .startWith(Resource.progress(landingPageData))
                .compose(RetrofitObservableTransformer())
                .subscribe({ landingPageData.postValue(it) },
                        {
                            Timber.e(it)
                            landingPageData.postValue(Resource.failure(landingPageData, it))
                        })
    }

    fun initialLoad(outreachId: String) {
        // Fetches only when landingPageData.initialLoad() returns true; otherwise nothing is
        // requested.
        if (landingPageData.initialLoad())
            fetchDetail(outreachId)
    }

    @SuppressLint("CheckResult")
    fun unpublish(outreachId: String) {
        // Every emitted Response becomes success(true) without reading its status or body; unlike
        // fetchDetail there is no progress guard, so repeat calls send repeat requests.
        landingPageDetailRepository.unpublishLandingPage(outreachId)
                .map { Resource.success(true) }
                .startWith(Resource.progress(unpublishLandingPage))
                .compose(RetrofitObservableTransformer())
                .subscribe({ unpublishLandingPage.postValue(it) },
                        {
                            Timber.e(it)
                            unpublishLandingPage.postValue(Resource.failure(unpublishLandingPage, it))
                        })
    }
}
