/*
 * Loads one page of a campaign's recipients, optionally filtered by status, and maps each
 * ReportRecipient to the caller's type T while publishing the server's total count through
 * metaData.
 */
package com.meltetec.android.mcm.data

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.ReportRecipient
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

data class ReportRecipientsApiCall<T>(
    val webService: ApiV3KotlinWebService,
    val outreachId: String,
    val filterKey: String?,
    val mapper: (ReportRecipient) -> T
) :
    PositionalPagedApiCall<T, Int> {
    override suspend fun call(
        offset: Int,
        requestSize: Int,
        metaData: MutableLiveData<Int>
    ): List<T> {
        // filterKey is passed as the status filter unchanged, including when it is null.
        val response = webService.getReportRecipients(
            campaignId = outreachId,
            offset = offset,
            count = requestSize,
            status = filterKey
        )
        metaData.value = response.totalItems
        return response.recipients.map { mapper(it) }
    }
}
