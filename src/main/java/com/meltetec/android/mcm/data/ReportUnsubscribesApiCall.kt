/*
 * Serves one positional page of an outreach's unsubscribe report, mapping each entry into the
 * paging item type with the caller-supplied mapper.
 */
package com.meltetec.android.mcm.data

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.ReportUnsubscribe
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

data class ReportUnsubscribesApiCall<T>(
  val webService: ApiV3KotlinWebService,
  val outreachId: String,
  val mapper: (ReportUnsubscribe) -> T
) : PositionalPagedApiCall<T, Int> {

  override suspend fun call(
    offset: Int,
    requestSize: Int,
    metaData: MutableLiveData<Int>
  ): List<T> {
    val response = webService.getReportUnsubscribes(outreachId, offset, requestSize)
    // The total count is published before mapping, and assigning value directly like this must
    // happen on the main thread.
    metaData.value = response.totalItems
    return response.unsubscribes.map(mapper)
  }
}
