/*
 * Builds the abuse-report screen state for one outreach at construction: the repository's paged
 * reports for outreachId are mapped to AbuseReportUiItem values and stored with outreachTitle in a
 * private MutableStateFlow, which is exposed read-only as uiState.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.abuse

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.data.UnsubscribeRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel(assistedFactory = AbuseReportsViewModel.Factory::class)
class AbuseReportsViewModel @AssistedInject constructor(
    @Assisted private val outreachId: String,
    @Assisted private val outreachTitle: String,
    private val unsubscribeRepository: UnsubscribeRepository,
    private val dateFormatter: DateFormatter,
) : ViewModel() {

    // Initializes the UI state with paged abuse reports.
    private val abuseReportsState = MutableStateFlow(
        AbuseReportsState(
            outreachTitle = outreachTitle,
            pagedAbuseReports = getAbuseReports(),
        ),
    )

    /**
     * Read-only view, so only this class can replace the state.
     */
    internal val uiState: StateFlow<AbuseReportsState> = abuseReportsState.asStateFlow()

    fun getAbuseReports(): Flow<PagingData<AbuseReportUiItem>> {
        // Called while abuseReportsState is being initialized; the constructor properties are
        // already assigned by then. The lambda turns a repository item into an AbuseReportUiItem
        // using dateFormatter.
        return unsubscribeRepository.getAbuseReports(outreachId = outreachId) {
            AbuseReportUiItem(it, dateFormatter)
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(outreachId: String, outreachTitle: String): AbuseReportsViewModel
    }
}
