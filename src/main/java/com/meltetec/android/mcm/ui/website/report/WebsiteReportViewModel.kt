/*
 * Loads a website report for an outreach id and maps it into a WebsiteReportUiItem. Progress,
 * success or failure is published through one resource live data, which is bound to the fragment's
 * report view on attach.
 */
package com.meltetec.android.mcm.ui.website.report

import com.meltetec.android.mcm.core.NumberTruncationFormatter
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import timber.log.Timber
import javax.inject.Inject

class WebsiteReportViewModel @Inject constructor(
    private val model: WebsiteReportRepository,
    private val numberTruncationFormatter: NumberTruncationFormatter
) :
    BaseViewModel<WebsiteReportFragment>() {
    private val reportData = ResourceLiveData<WebsiteReportUiItem>()

    override fun attachLiveData(view: WebsiteReportFragment) {
        reportData.attach(view, view.reportResourceView())
    }

    fun fetchReport(outreachId: String) {
        val observable = model.getWebsiteReport(outreachId)
            .map {
                Resource.success(
                    WebsiteReportUiItem(
                        it,
                        numberTruncationFormatter
                    )
                )
            }
            .startWith(Resource.progress(reportData))
            .compose(retrofitObservableTransformer())

        observable.subscribe(
            { reportData.postValue(it) },
            {
                // Errors are logged and posted as a failure resource, so the view leaves the
                // loading state.
                Timber.e(it)
                reportData.postValue(Resource.failure(reportData, it))
            }
        )
    }

    fun initialLoad(outreachId: String) {
        // Fetches only when reportData.initialLoad() returns true; otherwise the current value is
        // kept.
        if (reportData.initialLoad()) {
            fetchReport(outreachId)
        }
    }
}
