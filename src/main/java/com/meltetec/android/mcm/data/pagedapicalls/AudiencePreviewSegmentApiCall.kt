/*
 * Loads one positional page of contacts that match a segment preview request on a single list.
 * Each member is wrapped as a ContactUiItem, and the response's total item count is posted as
 * metadata.
 */
package com.meltetec.android.mcm.data.pagedapicalls

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.SegmentPreviewRequest
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

data class AudiencePreviewSegmentApiCall(
    val webService: ApiV3KotlinWebService,
    val listId: String,
    val segmentPreviewRequest: SegmentPreviewRequest,
    val status: String? = null,
    val sortField: String? = null,
    val sortDirection: String? = null
) : PositionalPagedApiCall<ContactUiItem, Int> {
    override suspend fun call(
        offset: Int,
        requestSize: Int,
        metaData: MutableLiveData<Int>
    ): List<ContactUiItem> {
        // offset and requestSize select the page. The sixth argument is always null. Status and
        // sort options are forwarded as given and stay null when omitted.
        return webService.getListSegmentPreview(
            listId,
            segmentPreviewRequest,
            offset,
            requestSize,
            status,
            null,
            sortField,
            sortDirection
        ).run {
            // The metadata carries the server's total, not the size of this page.
            metaData.postValue(totalItems)
            members.map { ContactUiItem(it) }
        }
    }
}
