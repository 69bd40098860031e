/*
 * Builds a paged flow of report recipients for an outreach. It wraps the injected positional pager
 * around a new API-call object and a fresh MutableLiveData on each call.
 */
package com.meltetec.android.mcm.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.ReportRecipient
import com.meltetec.android.mcm.paging.viewmodel.PositionalPagedRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class RecipientsRepository @Inject constructor(
    private val webService: ApiV3KotlinWebService,
    private val pagedRecipientsRepo: PositionalPagedRepository<Int>
) {

    /**
     * filterKey defaults to null and is forwarded to the API call as given.
     */
    fun <T : Any> getReportRecipients(
        outreachId: String,
        filterKey: String? = null,
        mapper: (ReportRecipient) -> T
    ): Flow<PagingData<T>> =
        pagedRecipientsRepo.getPagedFlow(
            ReportRecipientsApiCall(webService, outreachId, filterKey, mapper),
            MutableLiveData()
        )

    companion object
}
