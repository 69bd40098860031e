/*
 * Passes ad report requests straight to the V3 web service, with one call per ad platform,
 * returning each as an Observable with no caching or mapping.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.report

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.ad.AdReport
import javax.inject.Inject
import rx.Observable

class AdReportRepository @Inject constructor(private val webService: ApiV3WebService) {
  fun getFacebookAdReport(id: String?): Observable<AdReport> =
    webService.getFacebookAdReport(id)

  fun getGoogleAdReport(id: String?): Observable<AdReport> =
    webService.getGoogleAdReport(id)
}
