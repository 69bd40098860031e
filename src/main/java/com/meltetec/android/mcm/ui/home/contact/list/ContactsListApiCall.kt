/*
 * Loads one page of contacts for a positional pager. It queries members of one audience with the
 * chosen status filter and sort order at the given offset and page size. It reports the server's
 * total count through the metadata live data, then maps each member to a list row item.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import androidx.lifecycle.MutableLiveData

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.pager.ContactUiItem
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

data class ContactsListApiCall(
    private val webService: ApiV3KotlinWebService,
    private val audienceId: String,
    private val status: ContactsListFilter,
    private val sortOption: ContactSortOption)
    : PositionalPagedApiCall<ContactUiItem, Int> {
    /**
     * Runs for each page load; offset and requestSize come from the pager, and metaData receives
     * the overall total.
     */
    override suspend fun call(
        offset: Int,
        requestSize: Int,
        metaData: MutableLiveData<Int>): List<ContactUiItem> {

        val parameter = status.queryParam
        val sortField = sortOption.sortField
        val sortDirection = sortOption.sortDirection

        // VIP filtering is off and all date limits are null, so only status and sort narrow the
        // query.
        val memberResponse = webService.getMembers(
            listId = audienceId,
            status = parameter,
            vipOnly = false,
            sinceTimestampOpt = null,
            sinceLastCampaign = null,
            unsubscribedSince = null,
            sortField = sortField,
            sortDirection = sortDirection,
            offset = offset,
            count = requestSize)

        // postValue is used because this suspend call may run off the main thread.
        metaData.postValue(memberResponse.totalItems)

        return memberResponse.members.map {
            ContactUiItem(it)
        }
    }
}
