/*
 * Fetches one page of a list's import history. It passes the pager's offset and requestSize
 * straight to getImportedContactList and returns the imports from the response. Because this is a
 * data class, two calls are equal when their web service and listId are equal.
 */
package com.meltetec.android.mcm.ui.home.contact.importhistory

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Imports
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

data class ImportHistoryApiCall(
    val apiV3KotlinWebService: ApiV3KotlinWebService,
    val listId: String
) : PositionalPagedApiCall<Imports, Irrelevant> {

    override suspend fun call(offset: Int, requestSize: Int, metaData: MutableLiveData<Irrelevant>): List<Imports> {
        return apiV3KotlinWebService.getImportedContactList(listId, offset, requestSize).imports
    }
}
