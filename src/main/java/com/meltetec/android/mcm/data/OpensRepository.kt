/*
 * Builds paged flows of report opens, one listed by member and one grouped by location. Each call
 * wraps a new API-call object around the outreach id and the caller's mapper. It hands that
 * object, with a fresh MutableLiveData, to a positional pager.
 */
package com.meltetec.android.mcm.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.GroupedOpenLocation
import com.meltetec.android.mcm.api.value.OpenMember
import com.meltetec.android.mcm.paging.viewmodel.PositionalPagedRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class OpensRepository @Inject constructor(
    private val webService: ApiV3KotlinWebService,
    private val pagedOpenMemberRepo: PositionalPagedRepository<Int>
) {
    /**
     * Location opens use this pager, owned by the repository, with pages of 200 items. Member
     * opens go through the injected pager and its configuration.
     */
    private val pagedOpenLocationRepo = PositionalPagedRepository<Int>(PagingConfig(pageSize = 200))

    /**
     * sortDir is passed to the API call unchanged. The mapper turns each OpenMember into the item
     * type of the paged flow.
     */
    fun <T : Any> getReportOpens(outreachId: String, sortDir: String, mapper: (OpenMember) -> T): Flow<PagingData<T>> =
        pagedOpenMemberRepo.getPagedFlow(
            ReportOpensApiCall(webService, outreachId, sortDir, mapper),
            MutableLiveData()
        )

    fun <T : Any> getReportLocationOpens(outreachId: String, mapper: (GroupedOpenLocation) -> T): Flow<PagingData<T>> =
        pagedOpenLocationRepo.getPagedFlow(
            ReportLocationOpensApiCall(webService, outreachId, mapper),
            MutableLiveData()
        )

    companion object
}
