/*
 * Holds a journey's report stats and splits them by their highlight flag. The highlighted and
 * remaining lists are recomputed on each read, and together they cover every stat.
 */
package com.meltetec.android.mcm.ui.customerjourneys

data class CJBPerformanceUiItem(
    val isEcomm: Boolean,
    val performanceStats: List<CustomerJourneyReportStat>
) {
    val allPerformanceStats: List<CustomerJourneyReportStat> get() = performanceStats

    val highlightedPerformanceStats: List<CustomerJourneyReportStat> get() =
        performanceStats.filter { it.isHighlighted }

    val remainingPerformanceStats: List<CustomerJourneyReportStat> get() =
        performanceStats.filter { !it.isHighlighted }
}
