/*
 * Lays out the full email report screen as a Material 3 scaffold with a top bar, an optional
 * floating action button and the report body. User actions leave through eventReceiver as
 * EmailReportEvent values, and share and FAB taps are also logged with the campaign id and status
 * name. One ScrollState instance is handed to both the top bar and the body, so both follow the
 * same scroll position. The bottom sheet selection and visibility states are owned by the caller
 * and passed through as MutableState.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem

/**
 * Holds only the inputs for one render; no state is created here, so the caller decides what
 * survives recomposition.
 */
internal class MainScaffoldContent(
    private val scrollState: ScrollState,
    private val eventReceiver: (EmailReportEvent) -> Unit,
    private val report: EmailReportUiItem,
    private val canViewPermissions: CanViewPermissions,
    private val origination: EmailReportOrigination,
    private val anomalies: List<ReportAnomalyUiItem>,
    private val updatedDeliveryStatus: DeliveryStatusUiItem?,
    private val excludeMppOpens: Boolean,
    private val sheetBeingShown: MutableState<EmailReportBottomSheet>,
    private val bottomSheetOpen: MutableState<Boolean>
) {
    /**
     * Declared as an extension on BoxScope, so it can only be invoked from inside a Box content
     * lambda. The Scaffold's inner padding, it, is forwarded to ReportContent so the body is
     * offset from the bars.
     */
    @Composable
    operator fun BoxScope.invoke() = Scaffold(
        topBar = {
            TopBar(
                scrollState = scrollState,
                backPressed = { eventReceiver(EmailReportEvent.BackButton) },
                onSharePress = {
                    eventReceiver(EmailReportEvent.CaptureRequested)
                    logTap(
                        report.campaignId,
                        report.status.name,
                        BaseGeneratedAnalytics.ReportEngagement.SHARE
                    )
                }
            )
        },
        floatingActionButton = {
            // The FAB leads to the campaign, so it is hidden when the report was opened from there
            if (canViewPermissions.campaign && origination != EmailReportOrigination.CampaignDetail) {
                // The navigation event is sent before the VIEW_CAMPAIGN tap is logged, matching
                // the order used for the share action.
                FAB(
                    onClick = {
                        eventReceiver(EmailReportEvent.FAB)
                        logTap(
                            report.campaignId,
                            report.status.name,
                            BaseGeneratedAnalytics.ReportEngagement.VIEW_CAMPAIGN
                        )
                    }
                )
            }
        },
        content = {
            ReportContent(
                report = report,
                anomalies = anomalies,
                deliveryStatus = updatedDeliveryStatus,
                permissions = canViewPermissions,
                excludeMppOpens = excludeMppOpens,
                scrollState = scrollState,
                eventReceiver = eventReceiver,
                bottomSheet = sheetBeingShown,
                sheetVisible = bottomSheetOpen,
                contentPadding = it
            )
        }
    )
}
