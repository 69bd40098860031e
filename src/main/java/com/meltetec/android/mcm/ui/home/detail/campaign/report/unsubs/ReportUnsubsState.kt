/*
 * Holds the unsubscribes screen's title, paged unsubscribes and an anomaly that stays null unless
 * supplied.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.unsubs

import androidx.paging.PagingData
import com.meltetec.android.mcm.api.value.ReportUnsubscribe
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem
import kotlinx.coroutines.flow.Flow

data class ReportUnsubsState(
    val outreachTitle: String,
    val pagedUnsubs: Flow<PagingData<ReportUnsubscribe>>,
    val unsubsAnomaly: ReportAnomalyUiItem? = null
)
