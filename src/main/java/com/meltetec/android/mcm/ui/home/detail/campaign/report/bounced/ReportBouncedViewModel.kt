package com.meltetec.android.mcm.ui.home.detail.campaign.report.bounced

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

import com.meltetec.android.mcm.data.RecipientsRepository
import com.meltetec.android.mcm.ui.home.detail.campaign.report.recipients.ReportRecipientUiItem

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The View Model backs up the Screen that gives the bounced user information of a specific
 * campaign report
 *
 * @param outreachId the outreach identifier to obtain the details from
 * @param outreachTitle the title of the outreach shown on the screen
 * @param recipientsRepository The repository that provides the data.
 */
class ReportBouncedViewModel(
    private val outreachId: String,
    private val outreachTitle: String,
    private val recipientsRepository: RecipientsRepository
) : ViewModel() {
    /**
     * Factory to create a [ReportBouncedViewModel] for a given outreach.
     */
    interface Factory {
        fun create(outreachId: String, outreachTitle: String): ReportBouncedViewModel
    }

    /**
     * Both paging flows are built once, at construction. Nothing in this class replaces the state,
     * so recomposition keeps collecting the same flow instances.
     */
    private val reportBouncedState =
        MutableStateFlow(
            ReportBouncedState(
                outreachTitle = outreachTitle,
                pagedHardBounces = getBounced(BounceType.HARD),
                pagedSoftBounces = getBounced(BounceType.SOFT)
            )
        )
    internal val uiState = reportBouncedState.asStateFlow()

    /**
     * cachedIn keeps loaded pages for as long as the view model lives. A new collector after
     * recomposition or a configuration change then reuses them instead of loading again.
     */
    private fun getBounced(bounceType: BounceType) = recipientsRepository.getReportRecipients(
        outreachId,
        bounceType.filterKey,
        ::ReportRecipientUiItem
    ).cachedIn(viewModelScope)
}
