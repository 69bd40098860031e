/*
 * Passes a landing-page report request straight to the v3 web service and returns its Observable
 * unchanged, for the view model to map and subscribe.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.report

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.LandingPageReport
import io.reactivex.Observable
import javax.inject.Inject

class LandingPageReportRepository @Inject constructor(private val webService: ApiV3WebService) {

    fun getLandingPageReport(pageId: String): Observable<LandingPageReport> {
        return webService.getLandingPageReport(pageId)
    }
}
