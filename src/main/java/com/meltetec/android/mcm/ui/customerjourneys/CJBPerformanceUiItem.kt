package com.meltetec.android.mcm.ui.customerjourneys

data class CJBPerformanceUiItem(
    val isEcomm: Boolean,
    val performanceStats: List<CustomerJourneyReportStat>
) {
    fun getAllPerformanceStats(): List<CustomerJourneyReportStat> = performanceStats

    /**
     * Highlighted and remaining stats split performanceStats with no overlap, and each keeps the
     * original order.
     */
    fun getHighlightedPerformanceStats(): List<CustomerJourneyReportStat> =
        performanceStats.filter { it.isHighlighted }

    fun getRemainingPerformanceStats(): List<CustomerJourneyReportStat> =
        performanceStats.filter { !it.isHighlighted }
}
