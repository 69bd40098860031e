/*
 * Data source for the detail screen: loads a landing page from four endpoints at once and sends
 * the unpublish request.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.detail

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.DefaultListResponse
import com.meltetec.android.mcm.api.value.LandingPageContent
import com.meltetec.android.mcm.api.value.LandingPageDetail
import com.meltetec.android.mcm.api.value.LandingPageResponse
import io.reactivex.Observable
import io.reactivex.functions.Function4
import javax.inject.Inject
import retrofit2.Response

class LandingPageDetailRepository @Inject constructor(
        val webService: ApiV3WebService,
        val kotlinWebService: ApiV3KotlinWebService) {

    fun getLandingPageDetail(outreachId: String): Observable<LandingPageDetailUiItem> {
        // zip waits for one item from each of the four requests and pairs them by position into a
        // single LandingPageDetailUiItem; if any request errors, the combined stream errors and no
        // item is emitted.
        return Observable.zip(webService.getLandingPageDetail(outreachId),
                webService.getLandingPage(outreachId),
                webService.getLandingPageContent(outreachId),
                webService.getDefaultList(),
                Function4<LandingPageDetail, LandingPageResponse, LandingPageContent, DefaultListResponse, LandingPageDetailUiItem>
                { d, r, c, dlr -> LandingPageDetailUiItem(d, r, c, dlr) })
    }

    fun unpublishLandingPage(outreachId: String): Observable<Response<Void>> {
        // Goes through the Kotlin web service and returns the raw Retrofit Response.
        return kotlinWebService.unpublishLandingPage(outreachId)
    }
}
