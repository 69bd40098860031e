/*
 * Renders the clicks report for an outreach as a paged list of clicked URLs built with Compose.
 * Main hands the title, the paged items, a sort label and the back, sort and retry callbacks to
 * GenericPagingScreen, and supplies slots for an anomaly banner, an error state and an empty
 * state. Each loaded item is drawn by ClicksCell. Both the error and empty states retry by calling
 * refresh on the same LazyPagingItems.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.pager.UrlClickedUiItem
import com.meltetec.android.mcm.ui.home.detail.campaign.report.anomaly.AnomalyDetailsView
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem
import com.meltetec.android.uicomponents.compose.genericscreen.GenericPagingScreen
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.RightChevron
import com.meltetec.android.uicomponents.compose.widget.ErrorStateView
import com.meltetec.android.uicomponents.compose.widget.GenericErrorState
import com.meltetec.android.uicomponents.compose.widget.MultipleStatsView
import com.meltetec.android.mcm.ui.home.detail.campaign.R as CampaignR

/**
 * The anomaly banner shows only when item and its campaign are both non-null, so the default null
 * item means no banner. The scroll state defaults to a remembered one but can be passed in by the
 * caller.
 */
@Composable
fun Main(
    outreachTitle: String,
    clicks: LazyPagingItems<UrlClickedUiItem>,
    item: ReportAnomalyUiItem? = null,
    sortDir: ReportClicksState.SortDir,
    onBackPress: () -> Unit,
    onCellClick: (UrlClickedUiItem) -> Unit,
    onSortClick: () -> Unit,
    onAnomalyCtaClick: (ReportAnomalyUiItem.CallToAction) -> Unit,
    state: ScrollState = rememberScrollState()
) {
    // These arguments are positional, so their order must match GenericPagingScreen's parameters.
    // The sort label is the string resource of the current sortDir. Each item's localUniqueId is
    // passed as a selector lambda.
    GenericPagingScreen(
        stringResource(R.string.clicks),
        outreachTitle,
        clicks,
        { it.localUniqueId },
        onBackPress,
        stringResource(sortDir.displayName),
        onSortClick,
        state,
        bannerContent = {
            if (item != null && item.campaign != null) {
                // Tags recommendations with the REPORT_DETAIL_CLICKS source and passes any tapped
                // call to action straight to the caller.
                AnomalyDetailsView(
                    uiItem = item,
                    recommendationSource = BaseGeneratedAnalytics.RecommendationSource.REPORT_DETAIL_CLICKS
                ) { ctaItem ->
                    onAnomalyCtaClick(ctaItem)
                }
            }
        },
        errorContent = {
            GenericErrorState { clicks.refresh() }
        },
        emptyContent = {
            ClicksEmptyStateView { clicks.refresh() }
        }
    ) { clickItem ->
        ClicksCell(clickItem, onCellClick)
    }
}

@Composable
fun ClicksCell(uiItem: UrlClickedUiItem, onClick: (UrlClickedUiItem) -> Unit) {
    // A Context is needed because the labels use getString and lastClick takes a context, both
    // outside stringResource.
    val context = LocalContext.current
    // The whole row is tappable and hands back the same item it displays.
    Surface(onClick = {
        onClick(uiItem)
    }, modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the text column fill the leftover width, which keeps the chevron at
            // the row's end while long URLs are cut to one ellipsized line.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Text(
                    uiItem.url(),
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = ExtendedTheme.typography.cellTitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Each Pair holds the value first and its label second, in the order total,
                // unique, last clicked.
                val items = mutableListOf(
                    Pair(uiItem.totalClicks(), context.getString(R.string.report_detail_total)),
                    Pair(uiItem.uniqueClicksString(), context.getString(R.string.report_detail_unique)),
                    Pair(uiItem.lastClick(context), context.getString(R.string.report_last_clicked))
                )

                MultipleStatsView(items)
            }
            RightChevron(Modifier.padding(start = 8.dp))
        }
    }
}


/**
 * Reuses ErrorStateView with the empty-clicks texts from the campaign module's resources. The
 * default onRetry does nothing.
 */
@Composable
fun ClicksEmptyStateView(onRetry: () -> Unit = {}) {
    ErrorStateView(
        headerText = stringResource(CampaignR.string.report_clicks_empty_title),
        detailText = stringResource(CampaignR.string.report_clicks_empty_subtitle),
        iconRes = R.drawable.illo_empty_state_general,
        buttonText = stringResource(R.string.refresh),
        onClickButton = onRetry
    )
}
