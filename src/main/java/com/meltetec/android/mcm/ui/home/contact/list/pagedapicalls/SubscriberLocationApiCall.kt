/*
 * Fetches one page of per-country contact location stats for a single list and wraps each stat row
 * as a CountryMemberStatsUiItem, so the list's location breakdown can be loaded page by page by
 * offset and size.
 */
package com.meltetec.android.mcm.ui.home.contact.list.pagedapicalls

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.pager.CountryMemberStatsUiItem
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

data class SubscriberLocationApiCall(private val webService: ApiV3KotlinWebService, private val listId: String)
    : PositionalPagedApiCall<CountryMemberStatsUiItem, Irrelevant> {

    override suspend fun call(offset: Int,
                              requestSize: Int,
                              metaData: MutableLiveData<Irrelevant>): List<CountryMemberStatsUiItem> {
        // offset and requestSize go to the web service unchanged; only the response's stats list
        // is kept, mapped in order to one UI item per entry.
        return webService.getContactLocations(listId, offset, requestSize)
                .stats
                .map { CountryMemberStatsUiItem(it) }
    }
}
