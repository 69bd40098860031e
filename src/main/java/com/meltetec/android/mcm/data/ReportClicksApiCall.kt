/*
 * Fetches one page of per-URL click rows for a campaign report at a given offset and size,
 * wrapping each as UrlClickedUiItem, and publishes the server's total item count through metaData.
 */
package com.meltetec.android.mcm.data

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.pager.UrlClickedUiItem
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

data class ReportClicksApiCall(
    val webService: ApiV3KotlinWebService,
    val outreachId: String,
    val sortDir: String,
    val sortField: String = "total_clicks"
) :
    PositionalPagedApiCall<UrlClickedUiItem, Int> {
    override suspend fun call(
        offset: Int,
        requestSize: Int,
        metaData: MutableLiveData<Int>
    ): List<UrlClickedUiItem> {
        val response = webService.getReportDetailClicks(
            campaignId = outreachId,
            count = requestSize,
            offset = offset,
            sortField = sortField,
            sortDir = sortDir
        )

        // Assigning value rather than posting needs the main thread; this is the overall total,
        // not this page's size.
        metaData.value = response.totalItems

        return response.urlClicked.map {
            UrlClickedUiItem(it)
        }
    }

}
