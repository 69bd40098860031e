/*
 * Bundles an outreach title with a flow of paged abuse-report UI items.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.abuse

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

data class AbuseReportsState(
    val outreachTitle: String,
    val pagedAbuseReports: Flow<PagingData<AbuseReportUiItem>>,
)
