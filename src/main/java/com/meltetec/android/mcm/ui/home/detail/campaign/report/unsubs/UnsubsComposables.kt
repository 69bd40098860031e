/*
 * Shows a paged list of a campaign's unsubscribes, with back navigation and an optional anomaly
 * banner above it. Main passes the paging items to GenericPagingScreen, along with a selector that
 * reads each item's emailId. Each row is drawn by UnsubscribesCell, and its click goes to
 * onCellClick with that item. The error state and the empty state both call unsubs.refresh to
 * reload the list.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.unsubs

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.ReportUnsubscribe
import com.meltetec.android.mcm.ui.home.detail.campaign.R as CampaignR
import com.meltetec.android.mcm.ui.home.detail.campaign.report.AudienceMemberCellWithDetail
import com.meltetec.android.mcm.ui.home.detail.campaign.report.anomaly.AnomalyDetailsView
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem
import com.meltetec.android.uicomponents.compose.genericscreen.GenericPagingScreen
import com.meltetec.android.uicomponents.compose.widget.ErrorStateView
import com.meltetec.android.uicomponents.compose.widget.GenericErrorState

/**
 * The caller can pass state to keep the scroll position; otherwise rememberScrollState creates
 * one. The banner appears only when unsubsAnomaly is non-null, and it is null by default.
 */
@Composable
fun Main(
    outreachTitle: String,
    unsubs: LazyPagingItems<ReportUnsubscribe>,
    unsubsAnomaly: ReportAnomalyUiItem? = null,
    onBackPress: () -> Unit,
    onCellClick: (ReportUnsubscribe) -> Unit,
    onAnomalyCtaClick: (ReportAnomalyUiItem.CallToAction) -> Unit,
    state: ScrollState = rememberScrollState(),
) {
    GenericPagingScreen(
        stringResource(R.string.unsubscribes),
        outreachTitle,
        unsubs,
        { it.emailId },
        onBackPress,
        state = state,
        bannerContent = {
            unsubsAnomaly?.let {
                // Clicks on the banner's call to action are tagged with the report-detail
                // unsubscriptions recommendation source.
                AnomalyDetailsView(
                    uiItem = it,
                    recommendationSource = BaseGeneratedAnalytics.RecommendationSource.REPORT_DETAIL_UNSUBSCRIPTIONS,
                    onCtaClicked = onAnomalyCtaClick
                )
            }
        },
        errorContent = { GenericErrorState(unsubs::refresh) },
        emptyContent = { EmptyContent(onRetry = unsubs::refresh) },
        itemContent = { UnsubscribesCell(it, onClick = { onCellClick(it) }) }
    )
}

/**
 * onRetry defaults to a no-op, so the refresh button does nothing unless a handler is passed, as
 * Main does.
 */
@Composable
fun EmptyContent(onRetry: () -> Unit = {}) {
    ErrorStateView(
        headerText = stringResource(CampaignR.string.report_unsubs_empty_title),
        detailText = stringResource(CampaignR.string.report_unsubs_empty_subtitle),
        iconRes = R.drawable.illo_empty_state_general,
        buttonText = stringResource(R.string.refresh),
        onClickButton = onRetry
    )
}

@Composable
fun UnsubscribesCell(unsubscribe: ReportUnsubscribe, onClick: () -> Unit = {}
) {
    // The detail line puts the unsubscribe reason into the unsub_reason_format string, and the VIP
    // mark follows the vip flag.
    AudienceMemberCellWithDetail(
        email = unsubscribe.emailAddress,
        detail = stringResource(CampaignR.string.unsub_reason_format, unsubscribe.reason),
        isVip = unsubscribe.vip,
        onClick = onClick,
    )
}
