/*
 * Identifies which of the two performance-stats bottom sheets is meant.
 */
package com.meltetec.android.mcm.ui.customerjourneys.composables

enum class CustomerJourneyBottomSheet {
    PerformanceStatsGlossarySheet,
    CustomizePerformanceStatsSheet,
}
