/*
 * Loads a landing-page report and publishes it through one ResourceLiveData that the fragment
 * attaches to. A progress state comes first, then either a success that wraps a ui item or a
 * failure that carries the error.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.report

import com.meltetec.android.mcm.core.NumberTruncationFormatter
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import timber.log.Timber
import javax.inject.Inject

class LandingPageReportViewModel @Inject constructor(
    private val model: LandingPageReportRepository,
    private val numberTruncationFormatter: NumberTruncationFormatter
) : BaseViewModel<LandingPageReportFragment>() {

    private val reportData = ResourceLiveData<LandingPageReportUiItem>()

    override fun attachLiveData(view: LandingPageReportFragment) {
        reportData.attach(view, view.reportResourceView())
    }

    /**
     * Each call starts a new subscription. startWith posts progress before the mapped result, and
     * errors are logged and then posted as a failure.
     */
    fun fetchReport(pageId: String) {
        model.getLandingPageReport(pageId)
            .map { response ->
                Resource.success(LandingPageReportUiItem(response, numberTruncationFormatter))
            }
            .startWith(Resource.progress(reportData))
            .compose(retrofitObservableTransformer())
            .subscribe({
                reportData.postValue(it)
            }, {
                Timber.e(it)
                reportData.postValue(Resource.failure(reportData, it))
            })
    }

    fun initialLoad(pageId: String) {
        // Fetches only when the live data's initialLoad check returns true. Calling fetchReport
        // directly loads the report regardless of that check.
        if (reportData.initialLoad()) {
            fetchReport(pageId)
        }
    }

}
