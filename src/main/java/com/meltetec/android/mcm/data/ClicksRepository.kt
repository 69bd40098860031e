/*
 * Exposes a report's URL clicks as a paged Flow: each call builds a ReportClicksApiCall for the
 * outreach and sort direction and hands it, with a new MutableLiveData, to the positional paged
 * repository.
 */
package com.meltetec.android.mcm.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.pager.UrlClickedUiItem
import com.meltetec.android.mcm.paging.viewmodel.PositionalPagedRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ClicksRepository @Inject constructor(
    private val webService: ApiV3KotlinWebService,
    private val pagedRepo: PositionalPagedRepository<Int>
) {

    fun getReportClicks(outreachId: String, sortDir: String): Flow<PagingData<UrlClickedUiItem>> =
        pagedRepo.getPagedFlow(
            ReportClicksApiCall(webService, outreachId, sortDir),
            MutableLiveData()
        )

    companion object
}
