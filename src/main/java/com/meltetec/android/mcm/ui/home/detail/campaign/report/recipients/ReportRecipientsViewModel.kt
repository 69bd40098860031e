/*
 * Builds the recipients report state once, at construction, from the outreach title and a paged
 * recipient flow fetched by outreach id. It exposes that state read-only as uiState.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.recipients

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.meltetec.android.mcm.data.RecipientsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ReportRecipientsViewModel(
    private val outreachId: String,
    private val outreachTitle: String,
    private val recipientsRepository: RecipientsRepository
) : ViewModel() {

    /**
     * This property is initialised after the constructor properties, so getRecipients can already
     * use outreachId and the repository here.
     */
    private val reportRecipientsState: MutableStateFlow<ReportRecipientsState> =
        MutableStateFlow(ReportRecipientsState(outreachTitle, getRecipients()))
    internal val uiState: StateFlow<ReportRecipientsState> = reportRecipientsState.asStateFlow()

    interface Factory {
        fun create(
            outreachId: String,
            outreachTitle: String
        ): ReportRecipientsViewModel
    }

    private fun getRecipients(): Flow<PagingData<ReportRecipientUiItem>> {
        // Each repository entry is wrapped in a ReportRecipientUiItem. cachedIn keeps loaded pages
        // in the view model scope, so collecting again after recomposition or a configuration
        // change reuses them.
        return recipientsRepository.getReportRecipients(outreachId) { ReportRecipientUiItem(it) }
            .cachedIn(viewModelScope)
    }
}
