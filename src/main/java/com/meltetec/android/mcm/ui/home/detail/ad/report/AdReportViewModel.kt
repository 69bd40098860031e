/*
 * Loads one ad report and publishes it through a ResourceLiveData as progress, success with an
 * AdReportUiItem, or failure. initialLoad fetches only when adReportData.initialLoad() allows it,
 * while loadAdReport can be called again to refresh. Each load picks the Facebook or Google
 * repository call by ad type.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.report

import com.meltetec.android.mcm.api.value.ad.AdType
import com.meltetec.android.mcm.core.NumberTruncationFormatter
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import javax.inject.Inject
import timber.log.Timber

class AdReportViewModel @Inject constructor(
  private val repository: AdReportRepository,
  private val numberTruncationFormatter: NumberTruncationFormatter
) : BaseViewModel<AdReportFragment>() {
  val adReportData = ResourceLiveData<AdReportUiItem>()

  override fun attachLiveData(view: AdReportFragment) {
    adReportData.attach(view, view.adReportResourceView())
  }

  fun initialLoad(id: String, type: AdType) {
    if (adReportData.initialLoad()) loadAdReport(id, type)
  }

  fun loadAdReport(id: String, type: AdType) {
    // Skips a request while one is in progress, so repeated calls don't start parallel
    // subscriptions.
    if (adReportData.progress()) return
    // Any type other than GOOGLE records the Facebook channel string.
    channel = if (type == AdType.GOOGLE) AdType.GOOGLE.type else AdType.FACEBOOK.type
    (if (type == AdType.FACEBOOK) repository.getFacebookAdReport(id) else repository.getGoogleAdReport(id))
        .map { AdReportUiItem(it, numberTruncationFormatter) }
        .map { Resource.success(it) }
        .startWith(Resource.progress(adReportData))
        .compose(retrofitTransformer())
        .subscribe({ adReportData.postValue(it) },
            { throwable ->
              Timber.e(throwable)
              adReportData.postValue(Resource.failure(adReportData, throwable))
            })
  }

  var channel: String? = null
}
