package com.meltetec.android.mcm.ui.home.detail.campaign.report.bounced

import androidx.paging.PagingData

import com.meltetec.android.mcm.ui.home.detail.campaign.report.recipients.ReportRecipientUiItem

import kotlinx.coroutines.flow.Flow

/**
 * The UI State for the bounced recipients report screen.
 */
internal data class ReportBouncedState(
    val outreachTitle: String,
    val pagedHardBounces: Flow<PagingData<ReportRecipientUiItem>>,
    val pagedSoftBounces: Flow<PagingData<ReportRecipientUiItem>>
)
