/*
 * Wraps the RxJava suggested-content endpoints. One fetch unwraps the response to its list of
 * sections, and the save, unsave, like, unlike and mark-read actions are keyed by content id.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.SuggestedContentSection
import io.reactivex.Observable
import javax.inject.Inject
import retrofit2.Response

class SuggestedContentRepository @Inject constructor(
  private val webService: ApiV3WebService
) {

  fun getSuggestedArticles(): Observable<List<SuggestedContentSection>> {
    // Only the sections list is kept, and the rest of the response is discarded.
    return webService.getSuggestedContent().map { it.sections }
  }

  /**
   * These actions emit the raw Retrofit Response, so callers check isSuccessful themselves to
   * detect a rejected request.
   */
  fun saveSuggestedContent(contentId: String): Observable<Response<Void>> =
    webService.saveSuggestedContent(contentId)

  fun unsaveSuggestedContent(contentId: String): Observable<Response<Void>> =
    webService.unsaveSuggestedContent(contentId)

  fun likeSuggestedContent(contentId: String): Observable<Response<Void>> =
    webService.likeSuggestedContent(contentId)

  fun unlikeSuggestedContent(contentId: String): Observable<Response<Void>> =
    webService.unlikeSuggestedContent(contentId)

  fun markSuggestedContentRead(contentId: String): Observable<Response<Void>> =
    webService.markSuggestedContentRead(contentId)
}
