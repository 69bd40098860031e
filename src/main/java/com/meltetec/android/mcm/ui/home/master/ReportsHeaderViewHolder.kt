/*
 * Binds the reports list header by setting Compose content inside MCMTheme: a recent-insights
 * pager when there are anomalies, otherwise a thin spacer. The pager's navigate and dismiss
 * callbacks are forwarded to the ReportsInteractionListener, so the holder keeps no state of its
 * own.
 */
package com.meltetec.android.mcm.ui.home.master

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.ui.home.databinding.ListItemReportsHeaderBinding
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem
import com.meltetec.android.mcm.ui.home.master.recentinsights.RecentInsightsPager
import com.meltetec.android.uicomponents.compose.theme.MCMTheme

class ReportsHeaderViewHolder(val binding: ListItemReportsHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        anomalies: List<ReportAnomalyUiItem>,
        interactionListener: ReportsInteractionListener
    ) {
        // Content is set again on every bind with this call's anomaly list and listener, so a
        // rebind after new anomaly data shows the new list.
        binding.recentInsightsContainer.setContent {
            MCMTheme {
                // If there are no insights to show, just display a 1dp spacer as minimal
                // vertical whitespace
                if (anomalies.isNotEmpty()) {
                    // Each lambda passes the insight it receives straight to the listener, one to
                    // open it and one to dismiss it.
                    RecentInsightsPager(
                        anomalies,
                        { anomalyUiItem: ReportAnomalyUiItem ->
                            interactionListener.onClickNavigateAnomaly(anomalyUiItem)
                        },
                        { anomalyUiItem: ReportAnomalyUiItem ->
                            interactionListener.onClickDismissAnomaly(anomalyUiItem)
                        }
                    )
                } else {
                    Spacer(
                        modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                    )
                }
            }
        }
    }
}
