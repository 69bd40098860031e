/*
 * Fetches a social report by page ID through one of two web services: as an RxJava Observable from
 * the first, or as a suspend call from the second.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.SocialReport
import io.reactivex.Observable
import javax.inject.Inject

class SocialPostReportRepository @Inject constructor(private val webService: ApiV3WebService,
                                                     private val newWebService: ApiV3KotlinWebService) {
  fun getSocialReport(pageId: String): Observable<SocialReport> = webService.getSocialReport(pageId)

  /**
   * Must be called from a coroutine or another suspend function; the report comes back directly
   * instead of through a stream.
   */
  suspend fun newGetSocialReport(pageId: String): SocialReport = newWebService.getSocialReport(pageId)
}
