package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.ui.home.detail.campaign.R
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem
import com.meltetec.android.uicomponents.compose.theme.BottomSheetButton
import com.meltetec.android.uicomponents.compose.widget.SheetActions
import com.meltetec.android.uicomponents.compose.widget.TooltipView
import com.meltetec.android.uicomponents.compose.widget.PullToRefreshContent
import com.meltetec.android.uicomponents.compose.widget.SimpleModalBottomSheet

@Composable
fun Main(
    report: EmailReportUiItem,
    anomaly: List<ReportAnomalyUiItem> = emptyList(),
    deliveryStatus: DeliveryStatusUiItem?,
    permissions: CanViewPermissions,
    canSeeEngagementOption: Boolean,
    origination: EmailReportOrigination,
    isRefreshing: Boolean,
    shareIntent: Intent?,
    state: ScrollState = rememberScrollState(),
    eventReceiver: (event: EmailReportEvent?) -> Unit,
) {
    val context = LocalContext.current
    shareIntent?.let {
        // Read during composition, because stringResource cannot be called inside the effect's
        // coroutine.
        val title = stringResource(com.meltetec.android.mcm.R.string.share_report_intent_title)
        // Keyed on shareIntent, so the chooser opens once per new intent and not on every
        // recomposition. Sending ShareIntentHandled lets the caller clear the intent, so the same
        // intent is not launched again.
        LaunchedEffect(shareIntent) {
            val share = Intent.createChooser(it, title)
            ContextCompat.startActivity(context, share, null)
            eventReceiver(EmailReportEvent.ShareIntentHandled)
        }
    }
    // Both sheet choice and visibility are saveable, so an open sheet and its content survive a
    // configuration change. MainContent receives both holders and is what sets them.
    val sheetBeingShown = rememberSaveable { mutableStateOf<EmailReportBottomSheet>(EmailReportBottomSheet.None) }
    val isSheetVisible = rememberSaveable { mutableStateOf(false) }
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-open stop.
    SimpleModalBottomSheet(
        viewModel = isSheetVisible,
        screenState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        onContent = { sheetActions: SheetActions ->
            when (sheetBeingShown.value) {
                // The QR tap both sends the event and logs analytics with the campaign id and
                // status name. The other URL actions log nothing.
                EmailReportBottomSheet.UrlOptions -> {
                    UrlOptionsBottomSheet(
                        emailReportUiItem = report,
                        onQrCodeClicked = {
                            eventReceiver(EmailReportEvent.UrlQrCodeButton)
                            logTap(
                                report.campaignId,
                                report.status.name,
                                BaseGeneratedAnalytics.ReportEngagement.QR_CODE
                            )
                        },
                    )
                }

                else -> {
                    // Every value other than UrlOptions, including None, falls through to the
                    // glossary tooltip for that value.
                    TooltipView(
                        Modifier,
                        title = com.meltetec.android.mcm.R.string.tooltip_header,
                        actionText = com.meltetec.android.mcm.R.string.tooltip_done,
                        data = EmailReportGlossaryEntry.getGlossary(sheetBeingShown.value),
                        onDismiss = { sheetActions.close() }
                    )
                }
            }
        }
    )

    // A pull only sends RefreshClicked. The spinner follows isRefreshing from the caller, so the
    // caller must reset it when loading ends.
    PullToRefreshContent(
        isRefreshing = isRefreshing,
        onRefresh = { eventReceiver(EmailReportEvent.RefreshClicked) },
        content = {
            MainContent(
                state = state,
                eventReceiver = eventReceiver,
                emailReportUiItem = report,
                permissions = permissions,
                origination = origination,
                reportAnomalies = anomaly,
                deliverabilityStatus = deliveryStatus,
                canSeeEngagementOption = canSeeEngagementOption,
                sheetBeingShown = sheetBeingShown,
                isSheetVisible = isSheetVisible,
            )
        }
    )
}

@Composable
fun UrlOptionsBottomSheet(
    emailReportUiItem: EmailReportUiItem,
    onQrCodeClicked: () -> Unit
) {
    val context: Context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("URL_BOTTOM_SHEET"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = emailReportUiItem.url, modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp))
        BottomSheetButton(
            text = stringResource(id = R.string.campaign_url_open), onClick = { uriHandler.openUri(emailReportUiItem.url) }
        )
        // The copied text is plain text labelled "web url". The label describes the clip and is
        // not part of the copied text.
        BottomSheetButton(
            text = stringResource(id = R.string.campaign_url_copy),
            onClick = {
                val clipboard: ClipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("web url", emailReportUiItem.url)
                clipboard.setPrimaryClip(clip)
            }
        )
        BottomSheetButton(text = stringResource(id = R.string.campaign_url_qrcode), onClick = onQrCodeClicked)
        // A null chooser title leaves the system default heading.
        BottomSheetButton(
            text = stringResource(id = R.string.campaign_url_share),
            onClick = {
                val share = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, emailReportUiItem.url)
                }
                ContextCompat.startActivity(context, Intent.createChooser(share, null), null)
            }
        )
    }
}
