/*
 * Searches contacts, optionally within one list, and flattens the response into a single list in
 * the same way as ContactRepository.searchContacts.
 */
package com.meltetec.android.mcm.data

import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.Contact
import com.meltetec.android.mcm.api.value.SearchContactsResponse

import io.reactivex.Observable

import javax.inject.Inject

class ContactSearchRepository @Inject constructor(private val webService: ApiV3WebService) {

    fun getSubscribers(listId: String?, query: String): Observable<List<Contact>> =
        webService.searchContacts(
            query,
            listId,
            SearchContactsResponse.getSearchQueryParams()
        ).map {
            // Exact matches come first, and full-search contacts equal to one of them are dropped.
            it.exactMatches.contacts.union(it.fullSearch.contacts).toList()
        }
}
