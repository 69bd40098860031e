/*
 * Callbacks from the reports list: a tap on a report cell, and opening or dismissing a recent
 * insight in the header.
 */
package com.meltetec.android.mcm.ui.home.master

import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem

interface ReportsInteractionListener {
    fun onClickReportCell(outreach: Outreach)

    fun onClickNavigateAnomaly(anomaly: ReportAnomalyUiItem)

    fun onClickDismissAnomaly(anomaly: ReportAnomalyUiItem)
}
