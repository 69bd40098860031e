package com.meltetec.android.mcm.ui.home.detail.campaign.report.abuse

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.ui.home.detail.campaign.R as CampaignR
import com.meltetec.android.mcm.ui.home.detail.campaign.report.AudienceMemberCellWithDetail
import com.meltetec.android.uicomponents.compose.genericscreen.GenericPagingScreen
import com.meltetec.android.uicomponents.compose.widget.ErrorStateView
import com.meltetec.android.uicomponents.compose.widget.GenericErrorState

/**
 * Renders the paged abuse reports; the error and empty states both retry by refreshing the same
 * paging items.
 */
@Composable
fun Main(
    outreachTitle: String,
    abuseReports: LazyPagingItems<AbuseReportUiItem>,
    onBackPress: () -> Unit,
    onCellClick: (AbuseReportUiItem) -> Unit,
    state: ScrollState = rememberScrollState()
) {
    GenericPagingScreen(
        title = stringResource(id = R.string.report_detail_abuse_title),
        outreachTitle = outreachTitle,
        pagingData = abuseReports,
        // Items are keyed by their abuse report id
        itemKey = { it.abuseReport.id },
        navigationCallback = onBackPress,
        scrollState = state,
        errorContent = {
            val onRetry = remember(abuseReports) { abuseReports::refresh }
            GenericErrorState(onRetry = onRetry)
        },
        emptyContent = {
            val onRefresh = remember(abuseReports) { abuseReports::refresh }
            EmptyState(onRefresh = onRefresh)
        }
    ) {
        // Remembered per callback and item so each cell keeps the same lambda across
        // recompositions until either changes.
        val onClick = remember(onCellClick, it) { { onCellClick(it) } }
        AbuseReportCell(abuseReportUiItem = it, onClick = onClick)
    }
}

@Composable
fun AbuseReportCell(
    abuseReportUiItem: AbuseReportUiItem,
    onClick: () -> Unit
) {
    AudienceMemberCellWithDetail(
        name = abuseReportUiItem.abuseReport.emailAddress,
        detail = abuseReportUiItem.dateTimeString(context = LocalContext.current).orEmpty(),
        showVipIndicator = abuseReportUiItem.abuseReport.vip,
        onClick = onClick
    )
}

@Composable
fun EmptyState(onRefresh: () -> Unit = {}) {
    ErrorStateView(
        title = stringResource(id = CampaignR.string.report_abuse_empty_title),
        subtitle = stringResource(id = CampaignR.string.report_abuse_empty_subtitle),
        illustrationResId = R.drawable.illo_empty_state_general,
        buttonText = stringResource(id = R.string.refresh),
        onButtonClicked = onRefresh
    )
}
