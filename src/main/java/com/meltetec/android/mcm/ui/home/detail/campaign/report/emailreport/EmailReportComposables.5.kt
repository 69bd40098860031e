package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.core.NumberTruncationFormatter
import com.meltetec.android.mcm.ui.customview.charts.NumberYAxisFormatter
import com.meltetec.android.mcm.ui.customview.charts.SparseXAxisFormatter
import com.meltetec.android.mcm.ui.customview.charts.line.MCLineChart
import com.meltetec.android.mcm.ui.home.detail.campaign.R.string
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.IconButtonSecondary
import com.meltetec.android.uicomponents.compose.widget.applempp.IncludesAppleMppBadge

/**
 * Draws the section header and a card holding the first-24-hour line chart. The proxyExcluded flag
 * chooses which series is plotted and what the header badge shows.
 */
@Composable
fun PerformanceChart(
    report: EmailReportUiItem,
    proxyExcluded: Boolean,
    horizontalPadding: Dp,
    topPadding: Dp,
    onHeaderInfoClicked: (() -> Unit)? = null,
    silentOnClick: () -> Unit
) {
    // Picks the proxy-excluded or full series and keeps that choice until proxyExcluded changes.
    val timeSeriesData = remember(proxyExcluded) {
        if (proxyExcluded) {
            report.proxyExcludedTimeSeries
        } else {
            report.timeSeries
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Section header
        SectionHeader(
            titleId = R.string.report_detail_chart_title,
            topPadding = topPadding,
            onInfoClick = onHeaderInfoClicked,
            showAppleMppBadge = true,
            isAppleMppIncluded = proxyExcluded
        )

        Surface {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Chart title
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    style = ExtendedTheme.typography.subHeadingPrimary,
                    text = stringResource(string.first_24_hour_performance)
                )

                // Chart
                AndroidView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 246.dp)
                        .padding(horizontal = horizontalPadding),
                    factory = { context ->
                        MCLineChart(context = context).apply {
                            // The factory runs once, when the view is created. It binds the
                            // initial data so the chart is not drawn empty before the first
                            // update. The x labels come from the first series, so at least one
                            // series is required.
                            bind(
                                series = timeSeriesData,
                                xAxisFormatter = SparseXAxisFormatter(
                                    timeSeriesData[0].xValList()
                                ),
                                yAxisFormatter = NumberYAxisFormatter(
                                    formatter = report.chartFormatter,
                                    mode = NumberTruncationFormatter.Mode.INTEGER
                                )
                            )

                            // The listener is attached only here, so it stays on the same chart
                            // instance across recompositions. The update block does not replace
                            // it.
                            setOnClickListener { silentOnClick() }
                        }
                    },
                    update = { chart ->
                        chart.bind(
                            series = timeSeriesData,
                            xAxisFormatter = SparseXAxisFormatter(
                                timeSeriesData[0].xValList()
                            ),
                            yAxisFormatter = NumberYAxisFormatter(
                                formatter = report.chartFormatter,
                                mode = NumberTruncationFormatter.Mode.INTEGER
                            )
                        )
                    }
                )

                // Spacer
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}

/**
 * A title row with an info button only when a click handler is given, and an Apple MPP badge
 * aligned to the end.
 */
@Composable
fun SectionHeader(
    @StringRes titleId: Int,
    onInfoClick: (() -> Unit)? = null,
    topPadding: Dp,
    showAppleMppBadge: Boolean,
    isAppleMppIncluded: Boolean
) {
    Row(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = topPadding,
                end = 16.dp,
                bottom = 8.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Title
        Text(
            modifier = Modifier.padding(end = 8.dp),
            style = ExtendedTheme.typography.heading3Primary,
            text = stringResource(titleId)
        )

        // Info button (if provided)
        if (onInfoClick != null) {
            // Keeps one click lambda per onInfoClick instance, so recomposition does not hand the
            // button a new callback each time.
            IconButtonSecondary(
                icon = Icons.Outlined.Info,
                titleId = titleId,
                onClick = remember(onInfoClick) {
                    { onInfoClick() }
                }
            )
        }

        // Apple MPP badge
        if (showAppleMppBadge) {
            // Takes up all remaining row width, which pushes the badge to the end after the title
            // and the optional info button.
            Spacer(Modifier.weight(1f))

            // The badge takes the inverse flag, so a false isAppleMppIncluded shows the "not
            // included" state.
            IncludesAppleMppBadge(
                isNotIncluded = !isAppleMppIncluded
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Main(
    modifier: Modifier = Modifier,
    state: EmailReportUiState,
    onEvent: (EmailReportEvent) -> Unit
) {
    // Both values are saveable, so they survive activity recreation. The sheet starts as
    // UrlOptions.
    val activeSheet = rememberSaveable { mutableStateOf(EmailReportBottomSheet.UrlOptions) }
    val snackbarShown = rememberSaveable { mutableStateOf(false) }

    // Pull to refresh
    PullToRefreshBox(
        modifier = modifier.fillMaxSize(),
        state = rememberPullToRefreshState(),
        isRefreshing = state.isLoading,
        onRefresh = { onEvent(EmailReportEvent.PullToRefresh) }
    ) {
    }
}
