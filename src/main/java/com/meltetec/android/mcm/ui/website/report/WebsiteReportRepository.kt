/*
 * Hands the report request for an outreach id straight to the v3 web service and returns its
 * observable unchanged.
 */
package com.meltetec.android.mcm.ui.website.report

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.WebsiteReport
import io.reactivex.Observable
import javax.inject.Inject

class WebsiteReportRepository @Inject constructor(private val webService: ApiV3WebService) {
    fun getWebsiteReport(outreachId: String): Observable<WebsiteReport> {
        return webService.getWebsiteReport(outreachId)
    }
}
