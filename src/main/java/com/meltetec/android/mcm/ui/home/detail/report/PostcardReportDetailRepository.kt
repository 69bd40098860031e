/*
 * Passes a postcard id straight to the web service and returns its report Observable unchanged;
 * the view model adds its transformer and the loading state on top.
 */
package com.meltetec.android.mcm.ui.home.detail.report

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.PostcardReport

import io.reactivex.Observable

import javax.inject.Inject

class PostcardReportDetailRepository @Inject constructor(private val webService: ApiV3WebService) {
    fun getPostcardReport(postcardId: String): Observable<PostcardReport> {
        return webService.getPostcardReport(postcardId)
    }
}
