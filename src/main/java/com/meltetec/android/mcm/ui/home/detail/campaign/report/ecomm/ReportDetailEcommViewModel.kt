/*
 * Fetches a campaign's orders from the repository and publishes them as a Resource in a
 * ResourceLiveData, which the fragment observes once attachLiveData has run. Each load emits a
 * progress state first, then either a success carrying the orders with the products derived from
 * them, or a failure that is also logged.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm

import com.meltetec.android.mcm.api.value.EcommProduct
import com.meltetec.android.mcm.data.ReportDetailEcommRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import javax.inject.Inject
import timber.log.Timber

class ReportDetailEcommViewModel @Inject constructor(
    val reportDetailEcommRepository: ReportDetailEcommRepository
): BaseViewModel<ReportDetailEcommFragment>() {

    private val reportDetailEcommUiItemData: ResourceLiveData<ReportDetailEcommUiItem> = ResourceLiveData()

    override fun attachLiveData(view: ReportDetailEcommFragment) {
        reportDetailEcommUiItemData.attach(view, view.reportDetailEcommResourceView())
    }

    fun initialLoad(campaignId: String) {
        // Fetches only when the live data's initialLoad() returns true; refreshes call loadData
        // directly.
        if (reportDetailEcommUiItemData.initialLoad()) {
            loadData(campaignId)
        }
    }

    fun loadData(campaignId: String) {
        // Maps the response to its orders and pairs them with products built by
        // EcommProduct.fromOrders. startWith puts a progress state ahead of the result, so the
        // spinner shows before the response arrives.
        val startWithResults = reportDetailEcommRepository.getOrderData(campaignId)
            .map {it.orders()}
            .map { ReportDetailEcommUiItem(it, EcommProduct.fromOrders(it)) }
            .map {Resource.success(it)}
            .startWith(Resource.progress(reportDetailEcommUiItemData))
            .compose(retrofitTransformer())
        startWithResults.subscribe( {
            reportDetailEcommUiItemData.value = it
        }, {
            // A failed request is logged and then published as a failure resource, so the fragment
            // can show its error state.
            Timber.e(it)
            reportDetailEcommUiItemData.value = Resource.failure(reportDetailEcommUiItemData, it)
        })
    }

    fun getReportDetailEcommUiItemData(): ResourceLiveData<ReportDetailEcommUiItem> {
        return reportDetailEcommUiItemData
    }
}
