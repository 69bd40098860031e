/*
 * Fetches one page of open locations for a campaign report, groups it with associateByCountry, and
 * passes each group through the caller's mapper, so callers choose the item type T.
 */
package com.meltetec.android.mcm.data

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.GroupedOpenLocation
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

data class ReportLocationOpensApiCall<T>(
    val webService: ApiV3KotlinWebService,
    val outreachId: String,
    val mapper: (GroupedOpenLocation) -> T
) : PositionalPagedApiCall<T, Int> {
    override suspend fun call(
        offset: Int,
        requestSize: Int,
        metaData: MutableLiveData<Int>
    ): List<T> {
        val response =
            webService.getReportDetailOpenLocations(campaignId = outreachId, offset = offset, count = requestSize)

        val responseGrouped = response.associateByCountry()
        // The count published here is the number of groups in this page, not a server-side total.
        metaData.value = responseGrouped.size
        return responseGrouped.map {
            mapper(it)
        }
    }
}
