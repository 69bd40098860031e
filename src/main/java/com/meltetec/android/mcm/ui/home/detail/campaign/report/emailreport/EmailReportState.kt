/*
 * Holds the email report screen state; the Report case bundles the report and anomaly data,
 * permissions, flags and one-off results, with defaults so that a bare Report() starts with both
 * data items loading.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import android.content.Intent
import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem

sealed interface EmailReportState {
    /**
     * The cancellation and replication responses default to Loaded(false), unlike the report and
     * anomaly items, which start as Loading.
     */
    data class Report(
        val emailReportUiItem: Loadable<out EmailReportUiItem> = Loadable.Loading(),
        val anomalyUiItems: Loadable<List<ReportAnomalyUiItem>> = Loadable.Loading(),
        val canViewPermissions: CanViewPermissions = CanViewPermissions.DEFAULT,
        val excludeMppOpens: Boolean = false,
        val deliveryStatusUpdate: DeliveryStatusUiItem? = null,
        val shareIntent: Intent? = null,
        val cancellationResponse: Loadable<out Boolean> = Loadable.Loaded(false),
        val replicationResponse: Loadable<Boolean> = Loadable.Loaded(false),
        val origination: EmailReportOrigination = EmailReportOrigination.Standard,
    ) : EmailReportState {
        // Only the report item switches to loading; everything else is kept.
        override fun toLoading(): EmailReportState =
            copy(emailReportUiItem = emailReportUiItem.toLoading())
    }

    /**
     * Each case returns its own loading form, so callers can reload without knowing which case
     * they hold.
     */
    fun toLoading(): EmailReportState
}
