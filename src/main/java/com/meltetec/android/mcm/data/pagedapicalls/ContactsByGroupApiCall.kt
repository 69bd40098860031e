/*
 * Loads one positional page of an audience's contacts, filtered by the selected category and
 * interest ids plus the match parameter. Each member is wrapped as a ContactUiItem, and the total
 * count is posted as metadata.
 */
package com.meltetec.android.mcm.data.pagedapicalls

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Match
import com.meltetec.android.mcm.model.NewGroupSelection
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

data class ContactsByGroupApiCall(
    val webService: ApiV3KotlinWebService,
    val audienceId: String,
    val groupSelection: NewGroupSelection,
    val match: Match,
    val sortField: String? = null,
    val sortDir: String? = null
) : PositionalPagedApiCall<ContactUiItem, Int> {
    override suspend fun call(
        offset: Int,
        requestSize: Int,
        metaData: MutableLiveData<Int>
    ): List<ContactUiItem> {
        // Ids are sent as comma-separated strings; for example, ids a and b become "a,b". An empty
        // selection gives an empty string, not null.
        val cateogryIds = groupSelection.categoryIds().joinToString(",")
        val interestIds = groupSelection.interestIds().joinToString(",")
        return webService.getContacts(
            audienceId,
            null,
            false,
            null,
            null,
            null,
            sortField,
            sortDir,
            cateogryIds,
            interestIds,
            match.toParam(),
            offset,
            requestSize
        ).run {
            // This posts the total across all pages, so observers see the full result size rather
            // than this page's length.
            metaData.postValue(totalItems)
            members.map { ContactUiItem(it) }
        }
    }
}
