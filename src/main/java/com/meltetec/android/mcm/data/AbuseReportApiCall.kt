/*
 * Fetches one page of abuse reports for an outreach campaign. It publishes the server's total item
 * count into metaData and returns the reports converted by mapper.
 */
package com.meltetec.android.mcm.data

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.AbuseReport
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

data class AbuseReportApiCall<T : Any>(
    private val webService: ApiV3KotlinWebService,
    private val outreachId: String,
    private val mapper: (AbuseReport) -> T
) : PositionalPagedApiCall<T, Int> {
    override suspend fun call(
        offset: Int,
        requestSize: Int,
        metaData: MutableLiveData<Int>
    ): List<T> {
        // offset and requestSize pass straight through as the request window; offset 40 with
        // requestSize 20 asks for items 40 through 59.
        return webService.getAbuseReports(
            campaignId = outreachId,
            offset = offset,
            count = requestSize
        ).let { response ->
            metaData.value = response.totalItems
            response.abuseReports.map(mapper)
        }
    }
}
