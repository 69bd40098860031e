/*
 * Publishes a landing page, then fetches its detail and emits it wrapped as a UI item.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.preflight

import com.meltetec.android.mcm.api.ApiV3WebService
import io.reactivex.Observable
import retrofit2.HttpException
import javax.inject.Inject

class LandingPagePreflightRepository @Inject constructor(
    private val webService: ApiV3WebService
) {
  fun publishLandingPage(outreachId: String): Observable<LandingPagePreflightUiItem> {
    return webService.publishLandingPage(outreachId).flatMap {
      // A non-2xx publish response is thrown as an HttpException, so the stream errors and the
      // detail request is never made.
      if (!it.isSuccessful) {
        throw HttpException(it)
      }
      webService.getLandingPageDetail(outreachId).map { detail -> LandingPagePreflightUiItem(detail) }
    }
  }
}
