/*
 * Holds the outreach title and the flow of paged recipient items that the recipients screen
 * renders.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.recipients

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

data class ReportRecipientsState(
    val outreachTitle: String,
    val pagedRecipients: Flow<PagingData<ReportRecipientUiItem>>
)
