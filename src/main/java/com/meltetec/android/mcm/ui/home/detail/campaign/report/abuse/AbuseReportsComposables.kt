/*
 * Compose UI for a paged list of abuse reports under a campaign report. Main hands the
 * LazyPagingItems to GenericPagingScreen, which renders one AbuseReportCell per item. Its error
 * and empty states both call refresh on those same paging items. Each cell shows the reporter's
 * email, VIP flag and formatted report date, and passes clicks on with its item.
 */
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

@Composable
fun Main(
    outreachTitle: String,
    abuseReports: LazyPagingItems<AbuseReportUiItem>,
    onBackPress: () -> Unit,
    onCellClick: (AbuseReportUiItem) -> Unit,
    state: ScrollState = rememberScrollState()
) {
    // Both fallback slots remember abuseReports::refresh keyed on the paging items, so the retry
    // callback is rebuilt only when a different LazyPagingItems instance arrives.
    GenericPagingScreen(
        title = stringResource(id = R.string.report_detail_abuse_title),
        subtitle = outreachTitle,
        items = abuseReports,
        // Items are keyed by their abuse report id
        key = { it.abuseReport.id },
        onBackPress = onBackPress,
        state = state,
        errorContent = {
            val onRetry = remember(abuseReports) { abuseReports::refresh }
            GenericErrorState(onRefresh = onRetry)
        },
        emptyContent = {
            val onRefresh = remember(abuseReports) { abuseReports::refresh }
            EmptyState(onRefresh = onRefresh)
        }
    ) {
        // Keyed on both the callback and the item, so each cell gets a stable zero-argument lambda
        // bound to its own report; a new item or handler yields a new lambda.
        val onClick = remember(onCellClick, it) { { onCellClick(it) } }
        AbuseReportCell(abuseReportUiItem = it, onClick = onClick)
    }
}

@Composable
fun AbuseReportCell(
    abuseReportUiItem: AbuseReportUiItem,
    onClick: () -> Unit
) {
    // orEmpty turns a null formatted date into an empty detail line instead of passing null on.
    AudienceMemberCellWithDetail(
        email = abuseReportUiItem.abuseReport.emailAddress,
        detail = abuseReportUiItem.dateTimeString(context = LocalContext.current).orEmpty(),
        isVip = abuseReportUiItem.abuseReport.vip,
        onClick = onClick
    )
}

@Composable
fun EmptyState(onRefresh: () -> Unit = {}) {
    ErrorStateView(
        headerText = stringResource(id = CampaignR.string.report_abuse_empty_title),
        detailText = stringResource(id = CampaignR.string.report_abuse_empty_subtitle),
        iconRes = R.drawable.illo_empty_state_general,
        buttonText = stringResource(id = R.string.refresh),
        onClickButton = onRefresh
    )
}
