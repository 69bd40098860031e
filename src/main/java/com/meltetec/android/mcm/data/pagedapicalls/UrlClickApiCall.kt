/*
 * Fetches one page of URL click records for a single campaign's report, sorted as given, and maps
 * each record to a display item. The paging framework supplies the offset and page size through
 * call, and metaData is left unchanged.
 */
package com.meltetec.android.mcm.data.pagedapicalls

import androidx.lifecycle.MutableLiveData

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.pager.UrlClickedUiItem
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

internal data class UrlClickApiCall(
    val webService: ApiV3KotlinWebService,
    val campaignId: String,
    val sortField: String?,
    val sortDirection: String?
) : PositionalPagedApiCall<UrlClickedUiItem, Any> {

    override suspend fun call(
        offset: Int,
        requestSize: Int,
        metaData: MutableLiveData<Any>
    ): List<UrlClickedUiItem> {
        // Unlike the outreach call, urlClicked is mapped directly, with no empty fallback.
        return webService
            .getReportDetailClicks(
                campaignId = campaignId,
                offset = offset,
                count = requestSize,
                sortField = sortField,
                sortDir = sortDirection
            )
            .urlClicked
            .map { UrlClickedUiItem(it) }
    }
}
