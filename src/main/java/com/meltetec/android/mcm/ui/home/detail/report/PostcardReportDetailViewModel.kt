/*
 * Loads a postcard report for the detail screen and publishes it as progress, success or failure
 * through a resource live data. attachLiveData must run first so that the data drives the
 * fragment's report resource view. initialLoad fetches only when the live data reports a first
 * load, and loadPostcardDetail can be called again later to reload.
 */
package com.meltetec.android.mcm.ui.home.detail.report

import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData

import javax.inject.Inject

import timber.log.Timber

class PostcardReportDetailViewModel @Inject constructor(private val repository: PostcardReportDetailRepository) : BaseViewModel<PostcardReportDetailFragment>() {

    val postcardReportData = ResourceLiveData<PostcardReportUiItem>()

    override fun attachLiveData(view: PostcardReportDetailFragment) {
        postcardReportData.attach(view, view.reportResourceview(), false, true)
    }

    fun initialLoad(postcardId: String) {
        if (postcardReportData.initialLoad()) {
            loadPostcardDetail(postcardId)
        }
    }

    fun loadPostcardDetail(postcardId: String) {
        // No second request starts while one is still in progress, so repeated calls cannot run
        // parallel loads.
        if (postcardReportData.progress()) return

        val getPostcardDetail = repository.getPostcardReport(postcardId)
                .compose(retrofitObservableTransformer())

        val statefulDetail = getPostcardDetail.map { Resource.success(PostcardReportUiItem(it)) }
            .startWith(Resource.progress(postcardReportData))

        statefulDetail.subscribe(
                { postcardReportData.value = it },
                {
                    Timber.e(it)
                    // An error becomes a failure resource for the view rather than ending the
                    // stream unhandled.
                    postcardReportData.value = Resource.failure(postcardReportData, it)
                })
    }
}
