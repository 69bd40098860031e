/*
 * Renders only the report body, with no top bar or FAB, zero content padding and fillScreen set to
 * true. Scroll state and the event receiver come from the caller.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem

internal class SharableScreenContent(
    private val report: EmailReportUiItem,
    private val anomalies: List<ReportAnomalyUiItem>,
    private val updatedDeliveryStatus: DeliveryStatusUiItem?,
    private val canViewPermissions: CanViewPermissions,
    private val excludeMppOpens: Boolean,
    private val scrollState: ScrollState,
    private val eventReceiver: (EmailReportEvent) -> Unit
) {
    /**
     * The bottom sheet state is created here with rememberSaveable, starting on UrlOptions and
     * hidden. It is independent of any sheet state the caller holds.
     */
    @Composable
    operator fun invoke() =
        ReportContent(
            report = report,
            anomalies = anomalies,
            deliveryStatus = updatedDeliveryStatus,
            permissions = canViewPermissions,
            excludeMppOpens = excludeMppOpens,
            scrollState = scrollState,
            eventReceiver = eventReceiver,
            bottomSheet = rememberSaveable { mutableStateOf(EmailReportBottomSheet.UrlOptions) },
            sheetVisible = rememberSaveable { mutableStateOf(false) },
            contentPadding = PaddingValues(),
            fillScreen = true
        )
}
