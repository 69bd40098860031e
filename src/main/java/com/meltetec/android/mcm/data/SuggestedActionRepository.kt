/*
 * Returns the suggested actions for a given source as an RxJava Observable taken directly from the
 * web service. The companion object is empty.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.SuggestedActionsResponse
import io.reactivex.Observable
import javax.inject.Inject

class SuggestedActionRepository @Inject constructor(
  private val webService: ApiV3WebService
) {

  fun getSuggestedActions(source: String): Observable<SuggestedActionsResponse> {
    return webService.getSuggestedActions(source)
  }

  companion object
}
