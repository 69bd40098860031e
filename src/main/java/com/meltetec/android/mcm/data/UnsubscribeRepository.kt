/*
 * Builds paging flows of unsubscribe records and abuse reports for one outreach id. Each method
 * passes the web service and the caller's mapper into an API call object. It then hands that
 * object to the shared positional paged repository, which returns the flow.
 */
package com.meltetec.android.mcm.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.AbuseReport
import com.meltetec.android.mcm.api.value.ReportUnsubscribe
import com.meltetec.android.mcm.paging.viewmodel.PositionalPagedRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class UnsubscribeRepository @Inject constructor(
    private val webService: ApiV3KotlinWebService,
    private val pagedRecipientsRepo: PositionalPagedRepository<Int>
) {
    /**
     * Each request gets its own new MutableLiveData, so separate flows never share that instance.
     */
    fun <T : Any> getReportUnsubscribes(
        outreachId: String,
        mapper: (ReportUnsubscribe) -> T
    ): Flow<PagingData<T>> =
        pagedRecipientsRepo.getPagedFlow(ReportUnsubscribesApiCall(webService, outreachId, mapper), MutableLiveData())

    fun <T : Any> getAbuseReports(outreachId: String, mapper: (AbuseReport) -> T): Flow<PagingData<T>> =
        pagedRecipientsRepo.getPagedFlow(AbuseReportApiCall(webService, outreachId, mapper), MutableLiveData())
}
