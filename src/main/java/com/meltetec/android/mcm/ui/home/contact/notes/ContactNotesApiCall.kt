/*
 * Fetches one page of a contact's notes from the web service by offset and page size, returns that
 * page's notes, and publishes the total item count reported by the response through the supplied
 * LiveData.
 */
package com.meltetec.android.mcm.ui.home.contact.notes

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.Note
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

data class ContactNotesApiCall(
    val webService: ApiV3KotlinWebService,
    val audienceId: String,
    val contactId: String
) : PositionalPagedApiCall<Note, Int> {

    override suspend fun call(
        offset: Int,
        requestSize: Int,
        metaData: MutableLiveData<Int>
    ): List<Note> {

        val response =
            webService.getContactNotes(audienceId, contactId, offset, requestSize)
        // postValue works from any thread, and observers receive the total asynchronously,
        // possibly after the notes are returned.
        metaData.postValue(response.totalItems)
        return response.notes
    }
}
