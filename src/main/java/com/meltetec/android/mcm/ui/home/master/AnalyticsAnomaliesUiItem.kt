/*
 * Wraps a list of anomalies, each paired with a Boolean flag, and derives UI items and the set of
 * distinct campaign ids from it.
 */
package com.meltetec.android.mcm.ui.home.master

import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem
import kotlin.Pair
import mailchimp.reporting.anomaly_detection.v1.Anomaly

data class AnalyticsAnomaliesUiItem(val anomalies: List<Pair<Anomaly, Boolean>>) {
    /**
     * Keeps only pairs whose Boolean is false, preserving list order.
     */
    fun getNewRecentAnomalies(): List<ReportAnomalyUiItem> {
        return anomalies
            .filter { (_, isNew) -> !isNew }
            .map { (anomaly, _) -> ReportAnomalyUiItem(anomaly) }
    }

    fun getAllAnomalousOutreachIds(): Set<String> {
        return anomalies
            .map { (anomaly, _) -> anomaly.campaignUniqueId }
            .toSet()
    }
}
