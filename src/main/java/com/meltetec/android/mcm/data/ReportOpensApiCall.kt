/*
 * Loads one page of members who opened a campaign, sorted by sortField (opens_count unless
 * overridden) in sortDir, maps each OpenMember to the caller's type T, and publishes the server's
 * total item count through metaData.
 */
package com.meltetec.android.mcm.data

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.OpenMember
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

data class ReportOpensApiCall<T>(
    val webService: ApiV3KotlinWebService,
    val outreachId: String,
    val sortDir: String,
    val mapper: (OpenMember) -> T,
    val sortField: String = "opens_count"
) : PositionalPagedApiCall<T, Int> {
    override suspend fun call(
        offset: Int,
        requestSize: Int,
        metaData: MutableLiveData<Int>
    ): List<T> {
        val response = webService.getReportDetailOpens(
            campaignId = outreachId,
            count = requestSize,
            offset = offset,
            sortField = sortField,
            sortDir = sortDir
        )

        // Overall total across pages, set on the main thread via value.
        metaData.value = response.totalItems
        return response.members.map {
            mapper(it)
        }

    }
}
