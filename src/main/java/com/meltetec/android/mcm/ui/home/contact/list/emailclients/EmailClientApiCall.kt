/*
 * Loads one page of email clients for a list from the web service and returns only the clients
 * from the response.
 */
package com.meltetec.android.mcm.ui.home.contact.list.emailclients

import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.NewEmailClient
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.paging.pagedapicalls.PositionalPagedApiCall

internal data class EmailClientApiCall(
    val webService: ApiV3KotlinWebService,
    val listId: String
) : PositionalPagedApiCall<NewEmailClient, Irrelevant> {
    /**
     * offset and requestSize reach getEmailClients unchanged, so the caller sets page bounds; for
     * example, offset 40 with requestSize 20 asks for entries 41 to 60.
     */
    override suspend fun call(offset: Int, requestSize: Int, metaData: MutableLiveData<Irrelevant>): List<NewEmailClient> {
        return webService.getEmailClients(listId, offset, requestSize).clients
    }
}
