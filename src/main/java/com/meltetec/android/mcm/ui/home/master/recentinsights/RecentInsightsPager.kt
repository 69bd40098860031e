/*
 * Shows a heading above a horizontally paged row of recent anomaly insight cards, or nothing when
 * the list is empty. Each card has a badge, a close button, a title and a navigation button. Both
 * buttons log an analytics event with the card's anomaly type and description before calling the
 * caller's callback with that card's item. Page selection changes are also logged, as list
 * positions.
 */
package com.meltetec.android.mcm.ui.home.master.recentinsights

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PageSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.ui.home.R
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem
import com.meltetec.android.uicomponents.compose.theme.ButtonTextPrimary
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.window_background_grey
import com.meltetec.android.uicomponents.compose.widget.CloseButton
import com.meltetec.android.uicomponents.compose.widget.HorizontalCardPager
import com.meltetec.android.uicomponents.compose.widget.IconSize
import com.meltetec.android.uicomponents.compose.widget.anomaly.AnomalyBadge

@Composable
fun RecentInsightsPager(
    anomalies: List<ReportAnomalyUiItem>,
    onClickNavigate: (ReportAnomalyUiItem) -> Unit,
    onClickDismiss: (ReportAnomalyUiItem) -> Unit,
) {
    // Returning early emits nothing at all, so the heading and grey background are also left out
    // when there are no anomalies.
    if (anomalies.isEmpty()) {
        return
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = window_background_grey)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .padding(start = 16.dp),
            text = stringResource(R.string.analytics_recent_insights),
            style = ExtendedTheme.typography.display4Primary
        )
        // Every page is a fixed 340dp wide whatever the screen width, and the 16dp start padding
        // lines the first card up with the heading.
        HorizontalCardPager(
            modifier = Modifier.padding(top = 4.dp),
            items = anomalies,
            pageSize = PageSize.Fixed(340.dp),
            contentPadding = PaddingValues(start = 16.dp),
            onSelectionChanged = { prevAnomaly, currAnomaly ->
                val prevIndex = anomalies.indexOfFirst { it.anomaly == prevAnomaly?.anomaly }
                val currIndex = anomalies.indexOfFirst { it.anomaly == currAnomaly.anomaly }
                Analytics.recentInsightSelectionChanged(
                    prevIndex.toString(),
                    currIndex.toString()
                )
            }
        ) { anomaly, _ ->
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, top = 4.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // SpaceBetween puts the badge at the start and the close button at the far end of
                // the row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AnomalyBadge(
                        modifier = Modifier.padding(top = 4.dp)
                    )
                    CloseButton(
                        size = IconSize.SMALL,
                        onClick = {
                            Analytics.recentInsightCardDismissed(
                                anomalyType = anomaly.anomalyType,
                                anomalyDescription = anomaly.anomalyDescription
                            )
                            onClickDismiss(anomaly)
                        }
                    )
                }
                Text(
                    modifier = Modifier
                        .padding(end = 16.dp, bottom = 12.dp),
                    text = anomaly.getTitleText(LocalContext.current, applyAttributionFormatting = true)
                        ?: stringResource(com.meltetec.android.mcm.R.string.anomaly_title_generic),
                    style = ExtendedTheme.typography.caption2Primary,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis
                )
                ButtonTextPrimary(
                    text = stringResource(R.string.recent_insight_take_me_there),
                    onClick = {
                        Analytics.recentInsightActionTapped(
                            anomalyType = anomaly.anomalyType,
                            anomalyDescription = anomaly.anomalyDescription
                        )
                        onClickNavigate(anomaly)
                    }
                )
            }
        }
    }
}
