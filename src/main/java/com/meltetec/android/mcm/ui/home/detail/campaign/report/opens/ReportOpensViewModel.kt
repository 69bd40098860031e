/*
 * Holds the UI state for an opens report: a title, a paged list of opens, a paged list of
 * locations, a sort direction and a flag for excluding MPP opens, all in one StateFlow. The state
 * is built when the view model is created. Each user action replaces it with an updated copy. Both
 * paged flows come from OpensRepository and are cached in viewModelScope.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.opens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.meltetec.android.mcm.data.OpensRepository
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.ui.home.detail.campaign.report.opens.ReportOpensState.SortDir
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ReportOpensViewModel @AssistedInject constructor(
    @Assisted private val outreachId: String,
    @Assisted private val outreachTitle: String,
    private val opensRepository: OpensRepository,
    private val flagManager: FlagManager,
) : ViewModel() {

    /**
     * Hilt supplies the repository and flag manager; the caller must pass the outreach id and
     * title through create().
     */
    @AssistedFactory
    interface Factory {
        fun create(outreachId: String, outreachTitle: String): ReportOpensViewModel
    }

    companion object {
        val DefaultSortDir = SortDir.DESC
    }

    /**
     * getOpens and getLocations read only constructor properties, so calling them inside this
     * initializer is fine.
     */
    private val reportOpensState = MutableStateFlow(
        ReportOpensState(
            outreachTitle = outreachTitle,
            pagedOpens = getOpens(DefaultSortDir),
            pagedLocations = getLocations(),
            opensSortDir = DefaultSortDir
        )
    )
    internal val uiState: StateFlow<ReportOpensState> = reportOpensState.asStateFlow()

    fun swapSortDir() {
        // The copy keeps pagedLocations and excludeMppOpens unchanged; only the sort and the opens
        // list are replaced.
        reportOpensState.update { oldState ->
            val sortDir = oldState.opensSortDir.opposite()
            oldState.copy(
                opensSortDir = sortDir,
                pagedOpens = getOpens(sortDir)
            )
        }
    }

    /**
     * This only records the flag in state; pagedOpens keeps the same flow, so no new query is
     * made.
     */
    fun toggleAppleMppOpens(exclude: Boolean) {
        reportOpensState.update { oldState ->
            oldState.copy(excludeMppOpens = exclude)
        }
    }

    /**
     * Each call builds a new cached flow, so swapping the sort starts paging again from the first
     * page instead of reordering loaded items.
     */
    fun getOpens(sortDir: SortDir): Flow<PagingData<OpenTabItem>> = opensRepository.getReportOpens<OpenTabItem>(
        outreachId = outreachId,
        sortDir = sortDir.sortDir,
        mapper = { OpenTabItem.Open(it) }
    ).cachedIn(viewModelScope)

    fun getLocations(): Flow<PagingData<OpenTabItem>> = opensRepository.getReportLocationOpens<OpenTabItem>(
        outreachId = outreachId,
        mapper = { OpenTabItem.Location(it) }
    ).cachedIn(viewModelScope)
}
