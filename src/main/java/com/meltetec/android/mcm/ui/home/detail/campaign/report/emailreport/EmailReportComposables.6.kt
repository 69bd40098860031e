package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ReportEngagement
import com.meltetec.android.mcm.api.value.reports.CampaignResponseForReports
import com.meltetec.android.mcm.log.toOptionalBooleanEnum
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem
import com.meltetec.android.uicomponents.compose.widget.CaptureController
import com.meltetec.android.uicomponents.compose.widget.SharablePdfView
import org.joda.time.DateTime

/**
 * Shows the email report on screen and can also render it for PDF capture. A capture request goes
 * out as CaptureRequested, and the resulting bitmap comes back as PdfReportRequested.
 */
@Composable
fun SharableScreen(
    report: EmailReportUiItem,
    anomalies: List<ReportAnomalyUiItem> = emptyList(),
    updatedDeliveryStatus: DeliveryStatusUiItem?,
    canViewPermissions: CanViewPermissions,
    excludeMppOpens: Boolean,
    isLoading: Boolean,
    origination: EmailReportOrigination,
    shareIntent: Intent?,
    scrollState: ScrollState = rememberScrollState(),
    captureController: CaptureController,
    eventReceiver: (EmailReportEvent) -> Unit
) {
    // Keyed on eventReceiver so the same lambda instance survives recomposition and is only
    // rebuilt when the receiver itself changes.
    val onCaptureRequest = remember(eventReceiver) {
        { eventReceiver(EmailReportEvent.CaptureRequested) }
    }
    // Wraps each captured bitmap in a PdfReportRequested event, so the receiver gets the image and
    // not the raw callback.
    val onCaptureReceived = remember(eventReceiver) {
        { bitmap: Bitmap -> eventReceiver(EmailReportEvent.PdfReportRequested(bitmap)) }
    }

    // The pdfContent slot is what gets captured; the trailing slot is what the user sees. Both
    // take the same scrollState so they stay at the same scroll position.
    SharablePdfView(
        captureController = captureController,
        onPdfCaptureRequest = onCaptureRequest,
        onPdfCaptured = onCaptureReceived,
        pdfContent = {
            ReportPDFContent(
                report,
                anomalies,
                updatedDeliveryStatus,
                canViewPermissions,
                excludeMppOpens,
                scrollState,
                eventReceiver
            )
        }
    ) {
        Main(
            report = report,
            anomalies = anomalies,
            updatedDeliveryStatus = updatedDeliveryStatus,
            canViewPermissions = canViewPermissions,
            excludeMppOpens = excludeMppOpens,
            origination = origination,
            isLoading = isLoading,
            shareIntent = shareIntent,
            scrollState = scrollState,
            eventReceiver = eventReceiver
        )
    }
}

// Tap handlers used by the report content slats.
private fun ReportContentStopSendingButton(eventReceiver: (EmailReportEvent) -> Unit) {
    eventReceiver(EmailReportEvent.StopSendingButton)
}

private fun ReportContentDeliveryStatusTap(item: EmailReportUiItem) {
    // The status is logged by its enum constant name, so renaming a constant changes the logged
    // value.
    logTap(item.campaignId, item.status.name, ReportEngagement.DELIVERY_STATUS_SLAT)
}

private fun ReportContentSubjectTap(item: EmailReportUiItem) {
    logTap(item.campaignId, item.status.name, ReportEngagement.SUBJECT_SLAT)
}

private fun ReportContentAudienceTap(item: EmailReportUiItem) {
    logTap(item.campaignId, item.status.name, ReportEngagement.AUDIENCE_SLAT)
}

/**
 * Logs the tap, then picks the sheet kind before setting it visible, so the sheet opens with its
 * content already chosen.
 */
private fun ReportContentUrlTap(item: EmailReportUiItem, showBottomSheet: MutableState<EmailReportBottomSheet>, isBottomSheetVisible: MutableState<Boolean>) {
    logTap(item.campaignId, item.status.name, ReportEngagement.URL_SLAT)
    showBottomSheet.value = EmailReportBottomSheet.UrlOptions
    isBottomSheetVisible.value = true
}

private fun ReportContentParentCampaignClick(eventReceiver: (EmailReportEvent) -> Unit, item: CampaignResponseForReports.ResendShortcutUsage.OriginalCampaign) {
    eventReceiver(EmailReportEvent.ParentCampaignSlat(item))
}

private fun ReportContentFormatDate(item: EmailReportUiItem, context: Context, date: DateTime): String {
    return item.shortDateFormat(date, context)
}

/**
 * Same order as the URL tap: choose the sheet first, then show it.
 */
private fun ReportContentEngagementTap(showBottomSheet: MutableState<EmailReportBottomSheet>, isBottomSheetVisible: MutableState<Boolean>) {
    showBottomSheet.value = EmailReportBottomSheet.Engagement
    isBottomSheetVisible.value = true
}

private fun ReportContentOpensChartTap(eventReceiver: (EmailReportEvent) -> Unit) {
    eventReceiver(EmailReportEvent.OpensChart)
}

private fun ReportContentClicksChartTap(eventReceiver: (EmailReportEvent) -> Unit) {
    eventReceiver(EmailReportEvent.ClicksChart)
}

/**
 * The toggle state is sent as an extra log field, converted to the optional boolean enum that
 * logTap takes.
 */
private fun ReportContentClicksToggle(item: EmailReportUiItem, isOn: Boolean) {
    logTap(item.campaignId, item.status.name, ReportEngagement.CLICKS_SLAT, isOn.toOptionalBooleanEnum())
}

private fun ReportContentOpensTap(item: EmailReportUiItem) {
    logTap(item.campaignId, item.status.name, ReportEngagement.OPENS_SLAT)
}

private fun ReportContentPerformanceTap(showBottomSheet: MutableState<EmailReportBottomSheet>, isBottomSheetVisible: MutableState<Boolean>) {
    showBottomSheet.value = EmailReportBottomSheet.Performance
    isBottomSheetVisible.value = true
}

private fun ReportContentGraphOpensAndClicksTap(item: EmailReportUiItem) {
    logTap(item.campaignId, item.status.name, ReportEngagement.GRAPH_OPENS_AND_CLICKS)
}

private fun ReportContentAbuseComplaintsTap(eventReceiver: (EmailReportEvent) -> Unit) {
    eventReceiver(EmailReportEvent.AbuseComplaintsSlat)
}

/**
 * Logs first, then runs the optional callback; with a null callback the tap is only logged.
 */
private fun ReportContentAbuseComplaintsAction(item: EmailReportUiItem, onItemTap: (() -> Unit)?) {
    logTap(item.campaignId, item.status.name, ReportEngagement.ABUSE_COMPLAINTS_SLAT)
    onItemTap?.invoke()
}

private fun ReportContentRecipientTap(eventReceiver: (EmailReportEvent) -> Unit) {
    eventReceiver(EmailReportEvent.RecipientSlat)
}

private fun ReportContentRecipientsAction(item: EmailReportUiItem, onItemTap: (() -> Unit)?) {
    logTap(item.campaignId, item.status.name, ReportEngagement.RECIPIENTS_SLAT)
    onItemTap?.invoke()
}

private fun ReportContentUnsubscribesTap(eventReceiver: (EmailReportEvent) -> Unit) {
    eventReceiver(EmailReportEvent.UnsubscribesSlat)
}

/**
 * The toggle state is logged with the slat before the optional callback runs.
 */
private fun ReportContentUnsubscribesAction(item: EmailReportUiItem, isOn: Boolean, onItemTap: (() -> Unit)?) {
    logTap(item.campaignId, item.status.name, ReportEngagement.UNSUBSCRIBES_SLAT, isOn.toOptionalBooleanEnum())
    onItemTap?.invoke()
}

private fun ReportContentSuccessfulDeliveriesTap(item: EmailReportUiItem) {
    logTap(item.campaignId, item.status.name, ReportEngagement.SUCCESSFUL_DELIVERIES_SLAT)
}

private fun ReportContentBouncedTap(eventReceiver: (EmailReportEvent) -> Unit) {
    eventReceiver(EmailReportEvent.BouncedSlat)
}

/**
 * Here the callback runs before the log call; a null callback leaves only the log.
 */
private fun ReportContentBouncedAction(onItemTap: (() -> Unit)?, item: EmailReportUiItem) {
    onItemTap?.invoke()
    logTap(item.campaignId, item.status.name, ReportEngagement.BOUNCED_SLAT)
}

private fun ReportContentTotalOpensTap(item: EmailReportUiItem) {
    logTap(item.campaignId, item.status.name, ReportEngagement.TOTAL_OPENS_SLAT)
}

private fun ReportContentTotalClicksTap(item: EmailReportUiItem) {
    logTap(item.campaignId, item.status.name, ReportEngagement.TOTAL_CLICKS_SLAT)
}

private fun ReportContentForwardedTap(item: EmailReportUiItem) {
    logTap(item.campaignId, item.status.name, ReportEngagement.FORWARDED_SLAT)
}

private fun ReportContentForwardOpensTap(item: EmailReportUiItem) {
    logTap(item.campaignId, item.status.name, ReportEngagement.FORWARD_OPENS_SLAT)
}

/**
 * The "FAB" test tag lets UI tests find this button; tests that look it up depend on that exact
 * string.
 */
@Composable
fun FAB(onClick: () -> Unit) {
    FloatingActionButton(
        modifier = Modifier.testTag("FAB"),
        onClick = onClick,
        containerColor = MaterialTheme.colorScheme.primary,
        shape = CircleShape
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_menu),
            contentDescription = stringResource(R.string.menu_content_description),
            modifier = Modifier
                .padding(DesignSize.Spacing.l)
        )
    }
}
