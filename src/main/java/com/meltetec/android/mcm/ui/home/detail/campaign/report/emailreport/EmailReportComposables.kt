/*
 * Builds the Compose screens for an email campaign report. The body holds a header, delivery
 * progress, detail slats, resend shortcuts, opens and clicks bars, a 24-hour chart and a block of
 * counts; loading, error, toolbar and menu-button pieces sit alongside it. The public Main keeps
 * two saveable states, which bottom sheet to show and whether it is visible, and passes them down
 * so tap handlers can set the sheet kind first and then show it. User actions leave the UI in two
 * ways: EmailReportEvent values sent to the caller's receiver, and analytics calls through logTap,
 * which tags each engagement with the campaign id and status name. SharableScreen wraps Main in
 * SharablePdfView and turns capture requests and captured bitmaps into CaptureRequested and
 * PdfReportRequested events.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import android.content.ClipboardManager
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Report
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.OptionalBoolean
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ReportEngagement
import com.meltetec.android.mcm.api.value.reports.CampaignResponseForReports
import com.meltetec.android.mcm.api.value.reports.CampaignResponseForReports.ResendShortcutUsage.ResentCampaignShortcut
import com.meltetec.android.mcm.api.value.reports.CampaignResponseForReports.ResendShortcutUsage.ShortcutType
import com.meltetec.android.mcm.core.NumberTruncationFormatter
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.toOptionalBooleanEnum
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.ui.badge
import com.meltetec.android.mcm.ui.customview.charts.line.MCLineChart
import com.meltetec.android.mcm.ui.customview.charts.NumberYAxisFormatter
import com.meltetec.android.mcm.ui.customview.charts.SparseXAxisFormatter
import com.meltetec.android.mcm.ui.customview.DoubleNavView
import com.meltetec.android.mcm.ui.home.detail.campaign.R as CampaignR
import com.meltetec.android.mcm.ui.home.detail.campaign.R.string
import com.meltetec.android.mcm.ui.home.detail.campaign.report.delivery.DeliveryProgressLayout
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem
import com.meltetec.android.mcm.util.ClipboardUtils
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.uicomponents.compose.dialog.DestructiveConfirmationDialog
import com.meltetec.android.uicomponents.compose.theme.BottomSheetButton
import com.meltetec.android.uicomponents.compose.theme.ButtonTextDestructive
import com.meltetec.android.uicomponents.compose.theme.cornflower
import com.meltetec.android.uicomponents.compose.theme.cucumber
import com.meltetec.android.uicomponents.compose.theme.divider_light_color
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.IconButtonSecondary
import com.meltetec.android.uicomponents.compose.theme.incidental110Dark
import com.meltetec.android.uicomponents.compose.theme.radish
import com.meltetec.android.uicomponents.compose.widget.applempp.ExcludeMppOpensSlat
import com.meltetec.android.uicomponents.compose.widget.applempp.IncludesAppleMppBadge
import com.meltetec.android.uicomponents.compose.widget.CaptureController
import com.meltetec.android.uicomponents.compose.widget.CollapsingTitleToolbar
import com.meltetec.android.uicomponents.compose.widget.ErrorStateView
import com.meltetec.android.uicomponents.compose.widget.OneLineDataCellTheme
import com.meltetec.android.uicomponents.compose.widget.OneLineTextDataCell
import com.meltetec.android.uicomponents.compose.widget.OneStatBarGraphCell
import com.meltetec.android.uicomponents.compose.widget.PullToRefreshContent
import com.meltetec.android.uicomponents.compose.widget.ReportDetailHeader
import com.meltetec.android.uicomponents.compose.widget.SharablePdfView
import com.meltetec.android.uicomponents.compose.widget.SheetActions
import com.meltetec.android.uicomponents.compose.widget.ShortcutView
import com.meltetec.android.uicomponents.compose.widget.SimpleModalBottomSheet
import com.meltetec.android.uicomponents.compose.widget.TooltipView
import org.joda.time.DateTime

/**
 * Renders the Shortcuts section in two parts. The first is a horizontally scrolling row of resend
 * and replicate cards, each gated by its own permission flag. The second is a list of shortcut
 * campaigns already created from this one. Every card and row only reports an EmailReportEvent
 * through onEvent and does no work itself. formatDate turns a send time into display text, and
 * ReportContent supplies it. When the list is empty and all four permissions are false, nothing is
 * rendered at all, not even the header.
 */
@Composable
fun ShortcutsContainer(
    shortcuts: List<ResentCampaignShortcut>,
    permissions: CanViewPermissions,
    formatDate: (DateTime) -> String,
    edgePadding: Dp,
    titlePadding: Dp,
    onEvent: (EmailReportEvent) -> Unit
) {
    // The scroll state is remembered here, so the card row keeps its horizontal position across
    // recompositions but starts at zero each time this composable enters composition.
    val horizontalScrollState = rememberScrollState()
    // Fixed width of every shortcut card, so cards with longer titles wrap instead of widening and
    // the row scrolls once the cards pass the screen width.
    val width = 160.dp

    // Any shortcut campaign already made from this one, whether sent or not, counts as a send time
    // here and shows the "previously used" list.
    val hasSendTimes: Boolean = shortcuts.isNotEmpty()
    // True when at least one of the four card permissions is granted. The cards render in a
    // different order from this check: replicate, new subscribers, non-openers, non-purchasers.
    val rendrabeShortcuts = permissions.resendToNewSubscribers || permissions.resendToNonOpeners ||
        permissions.resendToNonPurchasers || permissions.replicateCampaign

    // The header is shared by both parts. For example, no permissions but one previous shortcut
    // still gives a header followed only by the "previously used" list.
    if (hasSendTimes || rendrabeShortcuts) {
        // Both badge flags are false, so this header never shows the MPP badge. No onInfoClick is
        // passed either, so it has no info button.
        SectionHeader(R.string.shortcuts, topPadding = titlePadding, showAppleMppBadge = false, isAppleMppIncluded = false)
    }

    // The "available" label and the card row appear only when at least one card is allowed, so a
    // user with no shortcut permissions sees no empty row.
    if (rendrabeShortcuts) {
        Text(
            text = stringResource(R.string.available),
            modifier = Modifier
                .padding(
                    start = edgePadding,
                    top = 8.dp,
                    end = edgePadding,
                    bottom = 8.dp
                ),
            style = ExtendedTheme.typography.cellTitle
        )

        // Cards are spaced by half the edge padding. With the 16.dp that ReportContent passes,
        // that gives an 8.dp gap between 160.dp cards inside 16.dp side margins.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = edgePadding)
                .horizontalScroll(horizontalScrollState),
            horizontalArrangement = Arrangement
                .spacedBy(edgePadding / 2),
            verticalAlignment = Alignment.Top
        ) {
            // The replicate card uses positional arguments: title, call to action, colour, then
            // modifier. It carries the REPLICATE_CAMPAIGN test tag and shares the radish colour
            // with the new-subscribers card.
            if (permissions.replicateCampaign) {
                Box(modifier = Modifier.width(width), contentAlignment = Alignment.TopStart) {
                    ShortcutView(
                        stringResource(com.meltetec.android.mcm.R.string.report_shortcut_replicate),
                        stringResource(com.meltetec.android.mcm.R.string.report_shortcut_replicate_cta),
                        radish,
                        Modifier.testTag("REPLICATE_CAMPAIGN")
                    ) {
                        // Only reports the choice; the screen that owns onEvent decides what
                        // replicating means.
                        onEvent(EmailReportEvent.ReplicateShortcut)
                    }
                }
            }

            // The new-subscribers card has no test tag, unlike the replicate and non-openers
            // cards.
            if (permissions.resendToNewSubscribers) {
                Box(modifier = Modifier.width(width), contentAlignment = Alignment.TopStart) {
                    ShortcutView(
                        title = stringResource(com.meltetec.android.mcm.R.string.resend_new_subscribers_title),
                        subtitle = stringResource(com.meltetec.android.mcm.R.string.resend_shortcut_cta),
                        color = radish
                    ) {
                        onEvent(EmailReportEvent.ResendToNewSubscribersShortcut)
                    }
                }
            }

            // The non-openers card is the only one coloured cucumber and carries the
            // RESEND_TO_NON_OPENERS test tag.
            if (permissions.resendToNonOpeners) {
                Box(modifier = Modifier.width(width), contentAlignment = Alignment.TopStart) {
                    ShortcutView(
                        modifier = Modifier.testTag("RESEND_TO_NON_OPENERS"),
                        title = stringResource(com.meltetec.android.mcm.R.string.resend_nonopeners_title),
                        subtitle = stringResource(com.meltetec.android.mcm.R.string.resend_shortcut_cta),
                        color = cucumber
                    ) {
                        onEvent(EmailReportEvent.ResendToNonOpenersShortcut)
                    }
                }
            }

            // The non-purchasers card uses cornflower and the shared resend call-to-action text.
            if (permissions.resendToNonPurchasers) {
                Box(modifier = Modifier.width(width), contentAlignment = Alignment.TopStart) {
                    ShortcutView(
                        title = stringResource(com.meltetec.android.mcm.R.string.resend_nonpurchasers_title),
                        subtitle = stringResource(com.meltetec.android.mcm.R.string.resend_shortcut_cta),
                        color = cornflower
                    ) {
                        onEvent(EmailReportEvent.ResendToNonPurchasersShortcut)
                    }
                }
            }
        }
    }
    // Lists every shortcut campaign in the order the list gives, each preceded by an 8.dp spacer.
    // The first spacer therefore also separates the list from the label above it.
    if (hasSendTimes) {
        Text(
            text = stringResource(R.string.previously_used),
            modifier = Modifier
                .padding(
                    start = edgePadding,
                    top = 16.dp,
                    end = edgePadding,
                    bottom = 0.dp
                ),
            style = ExtendedTheme.typography.cellTitle
        )
        // Inside this loop `it` is the current shortcut everywhere except inside the nested let on
        // the subtitle line, where it is the formatted time.
        shortcuts.forEach {
            Spacer(Modifier.height(8.dp))
            // sendTime may be null for a shortcut campaign that has not gone out yet. formatDate
            // is then never called and time stays null.
            val time: String? = it.sendTime?.let(formatDate)
            // The row title comes from the shortcut kind, not from the campaign's own name,
            // through the toText extension at the end of this file.
            val title: String = it.shortcutType.toText()
            // With a send time, the date is put into the sent_format string. With a null time the
            // row reads as not sent.
            val subTitle: String = time?.let { stringResource(R.string.sent_format, it) } ?: kotlin.run { stringResource(R.string.not_sent) }
            // The click lambda takes no parameter, so `it` here is the loop's shortcut, and each
            // row reports its own campaign through ResentCampaignSlat.
            OneLineTextDataCell(title = title, data = subTitle, theme = OneLineDataCellTheme.LINK, onClick = { onEvent(EmailReportEvent.ResentCampaignSlat(it)) })
        }
    }
}

/**
 * Lays out the whole report body from top to bottom: header, optional delivery progress, subject,
 * audience and URL slats, origin campaign, shortcuts, the MPP toggle, engagement bars, chart, and
 * a block of count slats. Slat taps either log analytics directly, send an EmailReportEvent, or
 * set bottomSheet and then sheetVisible to open a sheet owned by the caller. fillScreen replaces
 * the scrolling and padded container with a full-size white one, so the same content can be drawn
 * outside the scaffold. The anomaly list drives the highlight on the clicks bar and the
 * unsubscribes slat.
 */
@Composable
fun ReportContent(
    report: EmailReportUiItem,
    anomalies: List<ReportAnomalyUiItem>?,
    deliveryStatus: DeliveryStatusUiItem?,
    permissions: CanViewPermissions,
    excludeMppOpens: Boolean,
    scrollState: ScrollState,
    eventReceiver: (EmailReportEvent) -> Unit,
    bottomSheet: MutableState<EmailReportBottomSheet>,
    sheetVisible: MutableState<Boolean>,
    contentPadding: PaddingValues,
    fillScreen: Boolean = false
) {
    // The context is needed by the EmailReportUiItem helpers that build title, subtitle, list name
    // and dates from resources.
    val context = LocalContext.current
    // Only the first anomaly of each type is used. A null list behaves like an empty one, so both
    // lookups then give null and nothing is highlighted.
    val clickRateAnomaly = anomalies.orEmpty().find { it.anomalyType == ReportAnomalyUiItem.CLICK_RATE }
    val unsubscriptionAnomaly = anomalies.orEmpty().find { it.anomalyType == ReportAnomalyUiItem.UNSUB_RATE }
    // The same 16.dp horizontal padding goes to the header, the shortcuts section and the chart,
    // so their edges line up.
    val contentHorizontalPadding = 16.dp
    // The 24.dp gap separates each section and is also passed as the top padding of section
    // headers.
    val sectionSpacing = 24.dp

    // In fillScreen mode contentPadding and scrollState are both ignored. The column is laid out
    // at full size on white with no vertical scroll.
    val containerModifier = if (fillScreen) {
        Modifier.fillMaxSize().background(Color.White)
    } else {
        // Padding is applied before verticalScroll, so the scaffold insets stay fixed and only the
        // content inside them scrolls.
        Modifier
            .padding(contentPadding)
            .verticalScroll(scrollState)
    }

    // The outer Box exists to carry the REPORT_CONTAINER test tag around either container variant.
    Box(Modifier.testTag("REPORT_CONTAINER")) {
        Column(
            modifier = containerModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header sits on a Surface so it gets the theme's surface background even when the
            // column itself has none.
            Surface {
                // The badge colour is resolved from the status's badge tint resource, so status
                // name and colour always come from the same report.status.
                ReportDetailHeader(
                    report.titleOrSubject(context),
                    report.subtitle(context),
                    report.status.name,
                    colorResource(report.status.badge.backgroundTint),
                    contentHorizontalPadding
                )
            }
            Spacer(
                modifier = Modifier.height(
                    sectionSpacing
                )
            )
            // When the section is shown, a fresh deliveryStatus from the caller takes priority.
            // Without one, the report must carry its own deliveryStatusUiItem, or the non-null
            // assertion throws.
            if (report.isDeliveryStatusEnabled()) {
                // Both callbacks are remembered with their inputs as keys, so the section receives
                // the same lambda instances until eventReceiver or report changes.
                DeliveryProgressSection(
                    item = deliveryStatus ?: report.deliveryStatusUiItem!!,
                    canCancel = permissions.canCancelSend,
                    onCancelClick = remember(eventReceiver) {
                        { ReportContentStopSendingButton(eventReceiver) }
                    },
                    silentOnClick = remember(report) {
                        { ReportContentDeliveryStatusTap(report) }
                    }
                )
                Spacer(
                    modifier = Modifier.height(
                        sectionSpacing
                    )
                )
            }
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The subject slat is left out entirely when the report has no subject, instead of
                // showing an empty value.
                report.subject?.let {
                    OneLineTextDataCell(
                        title = stringResource(id = R.string.report_detail_subject_label),
                        data = it,
                        onClick = remember(report) { { ReportContentSubjectTap(report) } }
                    )
                }
                // The audience slat only logs the tap; it sends no event.
                OneLineTextDataCell(
                    title = stringResource(R.string.report_detail_audience_label),
                    data = report.listName(context),
                    onClick = remember(report) { { ReportContentAudienceTap(report) } }
                )
                // A null URL shows as empty text. A tap logs URL_SLAT and opens the caller's sheet
                // on the URL options page.
                OneLineTextDataCell(
                    Modifier.testTag("URL_SLAT"), title = stringResource(R.string.report_detail_url_label),
                    data = report.url.orEmpty(),
                    onClick = remember(report, sheetVisible, bottomSheet) {
                        { ReportContentUrlTap(report, bottomSheet, sheetVisible) }
                    }
                )
                // Present only when this campaign was itself created by a resend shortcut. It adds
                // a gap and two slats naming the parent campaign and the shortcut kind used.
                report.campaign.resendShortcutUsage?.originalCampaign?.let {
                    Spacer(
                        modifier = Modifier.height(
                            sectionSpacing
                        )
                    )
                    // Tapping the parent campaign sends ParentCampaignSlat with the whole original
                    // campaign object, so the receiver can navigate to it.
                    OneLineTextDataCell(
                        title = stringResource(CampaignR.string.created_from),
                        data = it.title,
                        onClick = remember(eventReceiver, it) { { ReportContentParentCampaignClick(eventReceiver, it) } }
                    )
                    // This slat has no onClick, so the shortcut kind is display-only.
                    OneLineTextDataCell(
                        title = stringResource(CampaignR.string.shortcut_used),
                        data = it.shortcutType.toText()
                    )
                }
            }
            // A missing resendShortcutUsage or shortcut list becomes an empty list, so
            // ShortcutsContainer shows only the available cards, if any are permitted.
            val shortcutCampaigns = report.campaign.resendShortcutUsage?.shortcutCampaigns ?: emptyList()
            // The date formatter is remembered by report and context and formats through the
            // report's own shortDateFormat, so previous shortcut dates match the report's date
            // style.
            ShortcutsContainer(shortcutCampaigns, permissions, remember(report, context) { { date: DateTime -> ReportContentFormatDate(report, context, date) } }, contentHorizontalPadding, sectionSpacing, eventReceiver)
            Spacer(
                modifier = Modifier.height(
                    sectionSpacing
                )
            )
            // The toggle sends AppleMppOpensToggled with the new checked value. The change reaches
            // this screen only when the caller passes back a new excludeMppOpens.
            Surface {
                ExcludeMppOpensSlat(
                    modifier = Modifier.testTag("EXCLUDE_MPP_OPENS_SLAT"),
                    selected = excludeMppOpens,
                    onCheckedChange = remember(eventReceiver) {
                        { eventReceiver(EmailReportEvent.AppleMppOpensToggled(it)) }
                    },
                )
            }

            // The badge state is the inverse of the toggle: with excluded opens the badge marks
            // MPP data as not included. The info button opens the Engagement glossary sheet.
            SectionHeader(
                topPadding = sectionSpacing,
                showAppleMppBadge = true,
                isAppleMppIncluded = !excludeMppOpens,
                onInfoClick = remember(bottomSheet, sheetVisible) {
                    { ReportContentEngagementTap(bottomSheet, sheetVisible) }
                },
                titleId = CampaignR.string.engagement
            )
            // Revenue and orders show only when the report has ecommerce enabled and the user may
            // see those stats. Both conditions are required.
            if (report.isEcommEnabled() && permissions.ecommStats) {
                Surface {
                    EcommStatsNavSection(
                        report,
                        remember(eventReceiver, report) {
                            {
                                // The tap both sends EcommStatsBox to the receiver and logs
                                // VIEW_REVENUE_DETAILS, in that order.
                                eventReceiver(EmailReportEvent.EcommStatsBox)
                                logTap(
                                    outreachId = report.campaignId,
                                    outreachStatus = report.status.name,
                                    engagementType = BaseGeneratedAnalytics.ReportEngagement.VIEW_REVENUE_DETAILS
                                )
                            }
                        }
                    )
                }
                // This 8.dp spacer belongs to the ecommerce block, so without that block the opens
                // bar follows the header directly.
                Spacer(Modifier.height(8.dp))
            }
            // An alias of report, used below as the remember key and argument for the opens and
            // clicks handlers.
            val emailReportStats = report
            // The chart-tap callbacks send OpensChart and ClicksChart events, and the action
            // callbacks only log. OpensAndClickBarView picks between them per bar depending on the
            // counts and the anomaly flag.
            OpensAndClickBarView(
                item = emailReportStats,
                proxyExcluded = excludeMppOpens,
                anomaly = clickRateAnomaly != null,
                onOpensClick = remember(eventReceiver) {
                    { ReportContentOpensChartTap(eventReceiver) }
                },
                onOpensAction = remember(emailReportStats) {
                    { ReportContentOpensTap(emailReportStats) }
                },
                onClicksClick = remember(eventReceiver) {
                    { ReportContentClicksChartTap(eventReceiver) }
                },
                onClicksAction = remember(emailReportStats, clickRateAnomaly != null) {
                    { ReportContentClicksToggle(emailReportStats, clickRateAnomaly != null) }
                })

            // The chart gets the same excludeMppOpens flag as the bars, so both show the same
            // series. Its info button opens the Performance glossary sheet.
            PerformanceChart(
                report = report,
                proxyExcluded = excludeMppOpens,
                horizontalPadding = contentHorizontalPadding,
                topPadding = sectionSpacing,
                onHeaderInfoClicked = remember(bottomSheet, sheetVisible) {
                    { ReportContentPerformanceTap(bottomSheet, sheetVisible) }
                },
                silentOnClick = remember(report) {
                    { ReportContentGraphOpensAndClicksTap(report) }
                }
            )

            // Vertical padding puts sectionSpacing above and below the count slats, and the zero
            // horizontal padding lets the slats span the full width.
            Column(Modifier.padding(horizontal = 0.dp, vertical = sectionSpacing)) {
                // With zero abuse complaints no event handler exists, so a tap only logs
                // ABUSE_COMPLAINTS_SLAT. Any other count also sends AbuseComplaintsSlat.
                val onAbusesClick =
                    if (report.abuses == 0) null else remember(eventReceiver) {
                        { ReportContentAbuseComplaintsTap(eventReceiver) }
                    }
                // Each count slat wraps its optional handler in an Action function that logs
                // first. Every tap is therefore logged even when nothing opens.
                OneLineTextDataCell(
                    title = stringResource(R.string.report_detail_abuse_label),
                    data = report.abusesCount,
                    onClick = remember(report, onAbusesClick) {
                        { ReportContentAbuseComplaintsAction(report, onAbusesClick) }
                    }
                )
                // The same pattern as abuses: zero recipients means a tap only logs
                // RECIPIENTS_SLAT, and any other count also sends RecipientSlat.
                val onRecipientsClick = if (report.recipientCount == 0) {
                    null
                } else {
                    remember(eventReceiver) {
                        { ReportContentRecipientTap(eventReceiver) }
                    }
                }
                // The slat shows the preformatted recipientCountString, while the numeric
                // recipientCount only decides clickability.
                OneLineTextDataCell(
                    Modifier.testTag("RECIPIENTS_SLAT"), title = stringResource(R.string.report_detail_recipients_label),
                    data = report.recipientCountString,
                    onClick = remember(report, onRecipientsClick) {
                        { ReportContentRecipientsAction(report, onRecipientsClick) }
                    }
                )

                // Clickable when there are unsubscribes or an unsubscribe anomaly exists. For
                // example, 0 unsubscribes with an anomaly still sends UnsubscribesSlat; 0 with no
                // anomaly only logs.
                val onUnsubscribesClick = if (report.unsubscribes > 0 || unsubscriptionAnomaly != null) {
                    remember(eventReceiver) {
                        { ReportContentUnsubscribesTap(eventReceiver) }
                    }
                } else {
                    null
                }
                // With an anomaly the slat gets the theme's anomaly background and a trailing info
                // icon. Without one the modifier adds nothing and actionContent is null.
                OneLineTextDataCell(
                    modifier = Modifier
                        .testTag("UNSUBSCRIBES_SLAT")
                        .then(
                            if (unsubscriptionAnomaly != null)
                                Modifier.background(ExtendedTheme.colors.anomalyBackgroundColor)
                            else Modifier,
                        ),
                    title = stringResource(R.string.report_detail_unsubscribes_label),
                    data = report.unsubscribesCount,
                    actionContent = if (unsubscriptionAnomaly != null) {
                        {
                            // 16.dp of end padding keeps the icon off the slat's right edge.
                            AnomalyIcon(
                                paddingEnd = 16.dp,
                            )
                        }
                    } else {
                        null
                    },
                    onClick = remember(report, unsubscriptionAnomaly != null, onUnsubscribesClick) {
                        { ReportContentUnsubscribesAction(report, unsubscriptionAnomaly != null, onUnsubscribesClick) }
                    }
                )
                // Delivered, total opens, total clicks, forwarded and forward-opens slats only log
                // their own engagement type; none of them sends an event.
                OneLineTextDataCell(
                    title = stringResource(R.string.report_detail_successfully_delivered_label),
                    data = report.deliveredCount,
                    onClick = remember(report) { { ReportContentSuccessfulDeliveriesTap(report) } }
                )
                // With zero total bounces no event handler exists, so a tap only logs. Otherwise
                // it also sends BouncedSlat.
                val onBounceClick =
                    if (report.totalBounces == 0) null else remember(eventReceiver) {
                        { ReportContentBouncedTap(eventReceiver) }
                    }
                // Unlike the other Action handlers, the bounced handler runs the event before
                // logging.
                OneLineTextDataCell(
                    title = stringResource(R.string.report_detail_bounced_label),
                    data = report.bouncedCount,
                    onClick = remember(onBounceClick, report) {
                        { ReportContentBouncedAction(onBounceClick, report) }
                    }
                )
                // Total opens follow the toggle, matching the bars and the chart. Total clicks
                // below have a single count and do not change with it.
                OneLineTextDataCell(
                    title = stringResource(R.string.report_detail_total_opens_label),
                    data = if (excludeMppOpens) report.proxyExcludedTotalOpenCount else report.totalOpenCount,
                    onClick = remember(report) { { ReportContentTotalOpensTap(report) } }
                )

                OneLineTextDataCell(
                    title = stringResource(R.string.report_detail_total_clicks_label),
                    data = report.totalClickCount,
                    onClick = remember(report) { { ReportContentTotalClicksTap(report) } }
                )

                OneLineTextDataCell(
                    title = stringResource(R.string.report_detail_forwarded_label),
                    data = report.forwardedCount,
                    onClick = remember(report) { { ReportContentForwardedTap(report) } }
                )

                OneLineTextDataCell(
                    title = stringResource(R.string.report_detail_forward_opens_label),
                    data = report.forwardOpensCount,
                    onClick = remember(report) { { ReportContentForwardOpensTap(report) } }
                )

            }
            // This divider closes the count block with a 1.dp light line.
            HorizontalDivider(
                thickness = 1.dp,
                color = divider_light_color
            )
            // Leaves 56.dp of empty space below the last slat at the end of the scrolling content.
            Spacer(modifier = Modifier.height(56.dp))
        }
    }
}


/**
 * Draws the filled info icon used as the anomaly marker, with no content description. Each side's
 * padding is set separately, and the tint defaults to incidental110Dark.
 */
@Composable
private fun AnomalyIcon(
    modifier: Modifier = Modifier,
    paddingStart: Dp = 0.dp,
    paddingEnd: Dp = 0.dp,
    paddingTop: Dp = 0.dp,
    paddingBottom: Dp = 0.dp,
    tint: Color = incidental110Dark,
) {
    // Padding is appended to the caller's modifier, so anything the caller set is applied before
    // the padding.
    Icon(
        imageVector = Icons.Filled.Info,
        contentDescription = null,
        modifier = modifier.padding(
            start = paddingStart, end = paddingEnd,
            top = paddingTop, bottom = paddingBottom,
        ),
        tint = tint,
    )
}

/**
 * Public entry for the report screen. It launches the share chooser whenever the caller supplies a
 * shareIntent, owns the modal bottom sheet and its two saveable states, and wraps the scaffolded
 * content in pull to refresh. The sheet kind and visibility states are passed down so content taps
 * can pick a page and open it. The sheet then shows either URL options or a glossary for the
 * chosen kind.
 */
@Composable
fun Main(
    report: EmailReportUiItem,
    anomalies: List<ReportAnomalyUiItem> = emptyList(),
    updatedDeliveryStatus: DeliveryStatusUiItem?,
    canViewPermissions: CanViewPermissions,
    excludeMppOpens: Boolean,
    origination: EmailReportOrigination,
    isLoading: Boolean,
    shareIntent: Intent?,
    scrollState: ScrollState = rememberScrollState(),
    eventReceiver: (event: EmailReportEvent) -> Unit,
) {
    // The context is captured during composition, because the coroutine started below cannot read
    // composition locals itself.
    val context = LocalContext.current
    // The chooser title is resolved here, outside the effect, because stringResource can only run
    // in composition.
    shareIntent?.let {
        val title = stringResource(com.meltetec.android.mcm.R.string.share_report_intent_title)
        // Keyed on the intent, so a given intent starts the chooser once; recompositions with the
        // same intent do not start it again. ShareIntentHandled then lets the caller clear or
        // replace it.
        LaunchedEffect(shareIntent) {
            val share = Intent.createChooser(it, title)
            ContextCompat.startActivity(context, share, null)
            eventReceiver(EmailReportEvent.ShareIntentHandled)
        }
    }
    // Starts on UrlOptions and survives configuration changes. Tap handlers overwrite it just
    // before making the sheet visible.
    val sheetBeingShown = rememberSaveable { mutableStateOf(EmailReportBottomSheet.UrlOptions) }
    // Sheet visibility is also saveable, so an open sheet stays open after rotation.
    // SimpleModalBottomSheet reads and writes this same state.
    val isSheetVisible = rememberSaveable { mutableStateOf(false) }
    // Partial expansion is skipped, so the sheet opens fully expanded.
    SimpleModalBottomSheet(
        state = isSheetVisible,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        content = { sheetActions: SheetActions ->
            when (sheetBeingShown.value) {
                // The URL page's QR button both sends UrlQrCodeButton and logs a QR_CODE
                // engagement.
                EmailReportBottomSheet.UrlOptions -> {
                    // The other buttons on this page act directly through platform services and
                    // send no events.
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
                    // Every value other than UrlOptions falls through to the glossary tooltip for
                    // that value.
                    TooltipView(
                        Modifier,
                        titleId = com.meltetec.android.mcm.R.string.tooltip_header,
                        dismissTextId = com.meltetec.android.mcm.R.string.tooltip_done,
                        glossary = EmailReportGlossaryEntry.getGlossary(sheetBeingShown.value),
                        onDismiss = { sheetActions.close() }
                    )
                }
            }
        }
    )

    // A pull only sends PullToRefresh. The spinner follows isLoading from the caller, so the
    // caller must reset it when loading ends.
    PullToRefreshContent(
        isRefreshing = isLoading,
        onRefresh = { eventReceiver(EmailReportEvent.PullToRefresh) },
        content = {
            Box {
                // The scaffold content gets the same two sheet states, so taps inside it can open
                // this sheet. The value it returns is invoked right away as the content.
                MainScaffoldContent(
                    scrollState, eventReceiver, report, canViewPermissions, origination, anomalies,
                    updatedDeliveryStatus, excludeMppOpens, sheetBeingShown, isSheetVisible
                ).run { invoke() }
            }
        }
    )
}

/**
 * Shows the report URL and four actions: open, copy, show a QR code, and share. Open, copy and
 * share run here through platform services without logging, while the QR action is left to the
 * caller. A null URL is shown and opened as an empty string, but copy and share pass the nullable
 * URL on as it is.
 */
@Composable
fun UrlOptionsBottomSheet(
    emailReportUiItem: EmailReportUiItem,
    onQrCodeClicked: () -> Unit
) {
    // Both the context and the URI handler come from composition locals, read here so the click
    // lambdas can use them later.
    val context: Context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("URL_BOTTOM_SHEET"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Shows the raw URL text, or nothing when it is null, above the buttons.
        Text(text = emailReportUiItem.url.orEmpty(), modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp))
        // openUri with an empty string still runs when the URL is null, and the handler's
        // behaviour then decides the outcome.
        BottomSheetButton(
            text = stringResource(id = R.string.campaign_url_open), onClick = { uriHandler.openUri(emailReportUiItem.url.orEmpty()) }
        )
        // Copies the URL as plain text with the label "web url" straight into the system
        // clipboard, with no confirmation shown.
        BottomSheetButton(
            text = stringResource(id = R.string.campaign_url_copy),
            onClick = {
                val clipboard: ClipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("web url", emailReportUiItem.url)
                clipboard.setPrimaryClip(clip)
            }
        )
        // The QR button only forwards to onQrCodeClicked; Main turns that into an event plus a
        // log.
        BottomSheetButton(text = stringResource(id = R.string.campaign_url_qrcode), onClick = onQrCodeClicked)
        // Builds an ACTION_SEND intent and wraps it in a chooser with no title, so the user picks
        // the target app.
        BottomSheetButton(
            text = stringResource(id = R.string.campaign_url_share),
            onClick = {
                val share = Intent(Intent.ACTION_SEND).apply {
                    // Plain-text type, so apps that accept shared text are offered.
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, emailReportUiItem.url)
                }
                ContextCompat.startActivity(context, Intent.createChooser(share, null), null)
            }
        )
    }
}

// Draws the opens and clicks stat bars of an email report.
@Composable
fun OpensAndClickBarView(
    item: EmailReportUiItem,
    proxyExcluded: Boolean,
    anomaly: Boolean,
    onOpensClick: (() -> Unit)?,
    onOpensAction: () -> Unit,
    onClicksClick: (() -> Unit)?,
    onClicksAction: () -> Unit
) {
    // Each derived value is remembered by item and proxyExcluded, so toggling the flag switches
    // all three opens figures together.
    val uniqueOpens = remember(item, proxyExcluded) {
        if (proxyExcluded) item.proxyExcludedUniqueOpens else item.uniqueOpens
    }
    val opensPercentage = remember(item, proxyExcluded) {
        if (proxyExcluded) item.proxyExcludedOpensPercentage else item.opensPercentage
    }
    val opensPercentageString = remember(item, proxyExcluded) {
        if (proxyExcluded) item.proxyExcludedOpensPercentageString else item.opensPercentageString
    }
    // The plural form is chosen from the same uniqueOpens count it displays. For example, 1
    // selects the singular label.
    val openText = pluralStringResource(
        id = R.plurals.report_detail_unique_opens_label, count = uniqueOpens, uniqueOpens
    )
    // The clicks label always uses the full uniqueClicks; excluding proxy opens does not change
    // clicks.
    val clickText = pluralStringResource(
        id = R.plurals.report_detail_unique_clicks_label,
        count = item.uniqueClicks,
        item.uniqueClicks
    )

    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // Opens are chart-clickable only when the shown unique opens are above zero. Because
        // invoke returns Unit, the elvis below runs onOpensAction only when click is null.
        val click = if (uniqueOpens > 0) onOpensClick else null
        // Example: 0 unique opens gives a null click, so the click indication is hidden and a tap
        // only runs onOpensAction, which logs OPENS_SLAT.
        OneStatBarGraphCell(
            modifier = Modifier.testTag("OPENS"),
            label = openText,
            value = opensPercentageString,
            percentage = opensPercentage,
            hideClickIndication = click == null,
            surfaceOnClick = { click?.invoke() ?: onOpensAction() })

        HorizontalDivider(thickness = 1.dp, color = divider_light_color)

        // An anomaly makes the clicks bar clickable even with zero unique clicks, matching the
        // unsubscribes rule in ReportContent.
        val clickValue = if (item.uniqueClicks > 0 || anomaly) onClicksClick else null
        // With an anomaly the bar gets the anomaly background and a leading warning image.
        // Otherwise backgroundColor is null, leaving the cell's default.
        OneStatBarGraphCell(
            modifier = Modifier.testTag("CLICKS"),
            label = clickText,
            value = item.clicksPercentageString,
            percentage = item.clicksPercentage,
            backgroundColor = if (anomaly) ExtendedTheme.colors.anomalyBackgroundColor else null,
            leadingContent = if (anomaly) {
                {
                    // Unlike the unsubscribes marker, this warning image has a content
                    // description, so screen readers announce it.
                    Image(
                        painter = painterResource(id = R.drawable.ic_emergency),
                        contentDescription = stringResource(id = R.string.email_report_warning_desc),
                        modifier = Modifier.padding(end = 8.dp)
                    )
                }
            } else null,
            hideClickIndication = clickValue == null,
            surfaceOnClick = { clickValue?.invoke() ?: onClicksAction() })
    }
}

/**
 * Shows the MPP-aware section header and a 24-hour line chart drawn by a wrapped MCLineChart view.
 * The series comes from the report, picked by proxyExcluded. Taps on the chart call silentOnClick,
 * which ReportContent uses only to log. The X axis labels come from the first series, and the Y
 * axis uses the report's chartFormatter in integer mode.
 */
@Composable
fun PerformanceChart(
    report: EmailReportUiItem,
    proxyExcluded: Boolean,
    horizontalPadding: Dp,
    topPadding: Dp,
    onHeaderInfoClicked: (() -> Unit)? = null,
    silentOnClick: () -> Unit
) {
    // Picks the proxy-excluded or full series and keeps that choice until report or proxyExcluded changes.
    val timeSeriesData = remember(report, proxyExcluded) {
        // Proxy-excluded mode uses its own series, so the chart matches the opens bar and total
        // opens count above it.
        if (proxyExcluded) {
            report.proxyExcludedTimeSeries
        } else {
            report.timeSeries
        }
    }

    // The header sits outside the Surface, so it shares the screen background while the chart gets
    // the surface colour.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Section header
        SectionHeader(
            titleId = R.string.report_detail_chart_title,
            topPadding = topPadding,
            onInfoClick = onHeaderInfoClicked,
            showAppleMppBadge = true,
            isAppleMppIncluded = !proxyExcluded
        )

        // The chart title and chart share one Surface, followed by an 8.dp spacer at its bottom.
        Surface {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Chart title
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    style = ExtendedTheme.typography.subHeadingPrimary,
                    text = stringResource(string.first_24_hour_performance)
                )

                // Chart
                AndroidView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 246.dp)
                        .padding(horizontal = horizontalPadding),
                    factory = { context ->
                        MCLineChart(context).apply {
                            // Requires at least one series, because the X axis formatter reads
                            // timeSeriesData[0]. The factory binds once when the view is made, and
                            // the update block repeats the same bind for later compositions.
                            bind(
                                timeSeriesData,
                                SparseXAxisFormatter(
                                    timeSeriesData[0].xValList()
                                ),
                                NumberYAxisFormatter(
                                    report.chartFormatter,
                                    NumberTruncationFormatter.Mode.INTEGER
                                )
                            )

                            // The click listener is set only in the factory, so it keeps the
                            // silentOnClick captured when the view was first made.
                            setOnClickListener { silentOnClick() }
                        }
                    },
                    update = { chart ->
                        chart.bind(
                            timeSeriesData,
                            SparseXAxisFormatter(
                                timeSeriesData[0].xValList()
                            ),
                            NumberYAxisFormatter(
                                report.chartFormatter,
                                NumberTruncationFormatter.Mode.INTEGER
                            )
                        )
                    }
                )

                // Spacer
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}

/**
 * Draws a section title row: the title text, an optional info button, and optionally the MPP badge
 * pushed to the row's far end. The info button shows only when onInfoClick is non-null. topPadding
 * sets the gap above, and the bottom always gets 8.dp.
 */
@Composable
fun SectionHeader(
    @StringRes titleId: Int,
    onInfoClick: (() -> Unit)? = null,
    topPadding: Dp,
    showAppleMppBadge: Boolean,
    isAppleMppIncluded: Boolean
) {
    Row(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = topPadding,
                end = 16.dp,
                bottom = 8.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Title
        Text(
            modifier = Modifier.padding(end = 8.dp),
            style = ExtendedTheme.typography.heading3Primary,
            text = stringResource(titleId)
        )

        // Info button (if provided)
        if (onInfoClick != null) {
            // The button reuses the title resource as its content description, so screen readers
            // announce the section name.
            IconButtonSecondary(
                imageVector = Icons.Outlined.Info,
                contentDescRes = titleId,
                onClick = remember(onInfoClick) {
                    { onInfoClick() }
                }
            )
        }

        // Apple MPP badge
        if (showAppleMppBadge) {
            // The weighted spacer takes all remaining width, pushing the badge to the row's end
            // edge. Without the badge, the title and info button stay packed at the start.
            Spacer(Modifier.weight(1f))

            // The badge takes the negated flag, so isAppleMppIncluded = false shows it in its
            // not-included state.
            IncludesAppleMppBadge(
                isNotIncluded = !isAppleMppIncluded
            )
        }
    }
}

/**
 * A private overload of Main that takes a whole EmailReportUiState. It fills the modifier's bounds
 * with a PullToRefreshBox whose spinner follows state.isLoading, and a pull sends PullToRefresh.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun Main(
    modifier: Modifier = Modifier,
    state: EmailReportUiState,
    onEvent: (EmailReportEvent) -> Unit
) {
    val activeSheet = rememberSaveable { mutableStateOf(EmailReportBottomSheet.UrlOptions) }
    val snackbarShown = rememberSaveable { mutableStateOf(false) }

    // Pull to refresh
    PullToRefreshBox(
        modifier = modifier.fillMaxSize(),
        state = rememberPullToRefreshState(),
        isRefreshing = state.isLoading,
        onRefresh = { onEvent(EmailReportEvent.PullToRefresh) }
    ) {
    }
}

/**
 * Screen entry that can also produce a PDF. SharablePdfView gets the capture controller and a
 * separate PDF layout built by SharableScreenContent, while the visible screen is the public Main.
 * A capture request becomes CaptureRequested, and the captured bitmap, which may be null, becomes
 * PdfReportRequested. The same scrollState and eventReceiver go to both the visible screen and the
 * PDF layout.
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
    // Both callbacks are remembered by eventReceiver, so SharablePdfView gets stable instances
    // unless the receiver changes.
    val onCaptureRequest = remember(eventReceiver) {
        { eventReceiver(EmailReportEvent.CaptureRequested) }
    }
    // A null bitmap is still sent on inside PdfReportRequested; the receiver must handle a failed
    // capture.
    val onCaptureReceived = remember(eventReceiver) {
        { bitmap: Bitmap? -> eventReceiver(EmailReportEvent.PdfReportRequested(bitmap)) }
    }

    // SharableScreenContent's return value is invoked right away as the PDF content.
    SharablePdfView(
        captureController = captureController,
        onCaptureRequested = onCaptureRequest,
        onPdfReportRequested = onCaptureReceived,
        PdfReportContent = {
            SharableScreenContent(
                report,
                anomalies,
                updatedDeliveryStatus,
                canViewPermissions,
                excludeMppOpens,
                scrollState,
                eventReceiver
            )()
        }
    ) {
        // Named arguments are needed to pick the public Main over the private overload of the same
        // name.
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
    // The confirmation dialog in DeliveryProgressSection has already been accepted before this is
    // called.
    eventReceiver(EmailReportEvent.StopSendingButton)
}

private fun ReportContentDeliveryStatusTap(item: EmailReportUiItem) {
    // Delivery-status taps only log; the view's click listener passes them in through
    // silentOnClick.
    logTap(item.campaignId, item.status.name, ReportEngagement.DELIVERY_STATUS_SLAT)
}

private fun ReportContentSubjectTap(item: EmailReportUiItem) {
    logTap(item.campaignId, item.status.name, ReportEngagement.SUBJECT_SLAT)
}

private fun ReportContentAudienceTap(item: EmailReportUiItem) {
    logTap(item.campaignId, item.status.name, ReportEngagement.AUDIENCE_SLAT)
}

private fun ReportContentUrlTap(item: EmailReportUiItem, showBottomSheet: MutableState<EmailReportBottomSheet>, isBottomSheetVisible: MutableState<Boolean>) {
    logTap(item.campaignId, item.status.name, ReportEngagement.URL_SLAT)
    // The sheet kind is set before visibility, so the sheet never appears showing the previous
    // page.
    showBottomSheet.value = EmailReportBottomSheet.UrlOptions
    isBottomSheetVisible.value = true
}

private fun ReportContentParentCampaignClick(eventReceiver: (EmailReportEvent) -> Unit, item: CampaignResponseForReports.ResendShortcutUsage.OriginalCampaign) {
    eventReceiver(EmailReportEvent.ParentCampaignSlat(item))
}

/**
 * Formats through the report's shortDateFormat, so dates in the shortcuts list follow the report's
 * style.
 */
private fun ReportContentFormatDate(item: EmailReportUiItem, context: Context, date: DateTime): String {
    return item.shortDateFormat(date, context)
}

private fun ReportContentEngagementTap(showBottomSheet: MutableState<EmailReportBottomSheet>, isBottomSheetVisible: MutableState<Boolean>) {
    // Engagement opens the glossary branch of Main's sheet, because only UrlOptions has its own
    // page.
    showBottomSheet.value = EmailReportBottomSheet.Engagement
    isBottomSheetVisible.value = true
}

private fun ReportContentOpensChartTap(eventReceiver: (EmailReportEvent) -> Unit) {
    eventReceiver(EmailReportEvent.OpensChart)
}

private fun ReportContentClicksChartTap(eventReceiver: (EmailReportEvent) -> Unit) {
    eventReceiver(EmailReportEvent.ClicksChart)
}

private fun ReportContentClicksToggle(item: EmailReportUiItem, isOn: Boolean) {
    // isOn carries whether the clicks stat has an anomaly, converted into the analytics optional
    // boolean.
    logTap(item.campaignId, item.status.name, ReportEngagement.CLICKS_SLAT, isOn.toOptionalBooleanEnum())
}

private fun ReportContentOpensTap(item: EmailReportUiItem) {
    logTap(item.campaignId, item.status.name, ReportEngagement.OPENS_SLAT)
}

private fun ReportContentPerformanceTap(showBottomSheet: MutableState<EmailReportBottomSheet>, isBottomSheetVisible: MutableState<Boolean>) {
    // Performance, like Engagement, leads to a glossary tooltip in Main's sheet.
    showBottomSheet.value = EmailReportBottomSheet.Performance
    isBottomSheetVisible.value = true
}

private fun ReportContentGraphOpensAndClicksTap(item: EmailReportUiItem) {
    logTap(item.campaignId, item.status.name, ReportEngagement.GRAPH_OPENS_AND_CLICKS)
}

private fun ReportContentAbuseComplaintsTap(eventReceiver: (EmailReportEvent) -> Unit) {
    eventReceiver(EmailReportEvent.AbuseComplaintsSlat)
}

private fun ReportContentAbuseComplaintsAction(item: EmailReportUiItem, onItemTap: (() -> Unit)?) {
    // Logs first and then runs the optional handler. A null handler, for a zero count, means the
    // tap is only logged.
    logTap(item.campaignId, item.status.name, ReportEngagement.ABUSE_COMPLAINTS_SLAT)
    onItemTap?.invoke()
}

private fun ReportContentRecipientTap(eventReceiver: (EmailReportEvent) -> Unit) {
    eventReceiver(EmailReportEvent.RecipientSlat)
}

private fun ReportContentRecipientsAction(item: EmailReportUiItem, onItemTap: (() -> Unit)?) {
    // The same log-then-run order as abuses; zero recipients gives a null handler.
    logTap(item.campaignId, item.status.name, ReportEngagement.RECIPIENTS_SLAT)
    onItemTap?.invoke()
}

private fun ReportContentUnsubscribesTap(eventReceiver: (EmailReportEvent) -> Unit) {
    eventReceiver(EmailReportEvent.UnsubscribesSlat)
}

private fun ReportContentUnsubscribesAction(item: EmailReportUiItem, isOn: Boolean, onItemTap: (() -> Unit)?) {
    // Logs with the anomaly flag before running the handler, which exists only for a non-zero
    // count or an anomaly.
    logTap(item.campaignId, item.status.name, ReportEngagement.UNSUBSCRIBES_SLAT, isOn.toOptionalBooleanEnum())
    onItemTap?.invoke()
}

private fun ReportContentSuccessfulDeliveriesTap(item: EmailReportUiItem) {
    logTap(item.campaignId, item.status.name, ReportEngagement.SUCCESSFUL_DELIVERIES_SLAT)
}

private fun ReportContentBouncedTap(eventReceiver: (EmailReportEvent) -> Unit) {
    eventReceiver(EmailReportEvent.BouncedSlat)
}

private fun ReportContentBouncedAction(onItemTap: (() -> Unit)?, item: EmailReportUiItem) {
    // Runs the bounce handler before logging, the reverse of the other Action functions.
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
 * Circular floating button in the theme's primary colour that shows the menu icon with 16.dp
 * padding and forwards taps to onClick.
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
                .padding(16.dp)
        )
    }
}

/**
 * Collapsing toolbar with the report title, driven by the given scroll state. A non-null
 * onSharePress shows a tappable share icon; otherwise a decorative report icon fills the action
 * slot.
 */
@Composable
fun TopBar(
    scrollState: ScrollState,
    backPressed: () -> Unit,
    onSharePress: (() -> Unit)?
) {
    CollapsingTitleToolbar(
        stringResource(com.meltetec.android.mcm.R.string.report_detail_title),
        scrollState = scrollState,
        onUpPress = backPressed,
        actions = if (onSharePress != null) {
            {
                IconButton(onClick = onSharePress) {
                    // The share icon has no content description of its own.
                    Icon(Icons.Default.Share, null)
                }
            }
        } else {
            {
                // Decorative only: no click handler and no description, sized to 40.dp.
                Icon(
                    imageVector = Icons.Outlined.Report,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(
                            40.dp
                        ),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        }
    )
}

/**
 * Shows revenue and orders side by side through a wrapped DoubleNavView with an arrow and no info
 * icon. Taps are taken by the surrounding Surface, not the view.
 */
@Composable
fun EcommStatsNavSection(
    report: EmailReportUiItem,
    onClick: () -> Unit
) {
    // Titles are resolved in composition because the view factory below is not composable.
    val revenue = stringResource(com.meltetec.android.mcm.R.string.revenue)
    val orders = stringResource(com.meltetec.android.mcm.R.string.orders)
    Surface(
        modifier = Modifier.clickable(onClick = onClick)
    ) {
        // The factory sets titles and the arrow and info visibility once, while the update block
        // refreshes only the two values, since the titles do not change with the report.
        AndroidView(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            factory = {
                DoubleNavView(it).also { view ->
                    view.setLeftTitle(revenue)
                    // The report supplies revenue and orders as ready text, and the view shows
                    // them unchanged.
                    view.setLeftSubtitle(report.revenue)
                    view.setRightTitle(orders)
                    view.setRightSubtitle(report.orders)
                    view.showArrow(true)
                    view.showInfo(false)
                }
            },
            update = { view ->
                view.setLeftSubtitle(report.revenue)
                view.setRightSubtitle(report.orders)
            }
        )
    }
}

/**
 * Shows delivery progress through a wrapped DeliveryProgressLayout and, when canCancel is true, a
 * destructive cancel button behind a confirmation dialog. Taps on the progress view call
 * silentOnClick. onCancelClick runs only after the user confirms.
 */
@Composable
fun DeliveryProgressSection(
    item: DeliveryStatusUiItem,
    canCancel: Boolean,
    onCancelClick: () -> Unit,
    silentOnClick: () -> Unit
) {
    // One remembered binder serves both factory and update, so the first bind and later rebinds
    // use the same five values taken from the current item.
    val bindData = remember(item) {
        { view: DeliveryProgressLayout ->
            view.bind(item.deliveryPercent, item.deliveryPercentString, item.emailsSentActual, item.totalRecipients.toString(), item.status)
        }
    }
    Surface(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column {
            AndroidView(
                factory = {
                    DeliveryProgressLayout(it).apply {
                        bindData(this)
                        // Set only at creation, so later silentOnClick values do not reach the
                        // view.
                        setOnClickListener { silentOnClick() }
                    }
                },
                update = { bindData(it) }
            )
            // Without cancel permission neither the button nor the dialog state exists.
            if (canCancel) {
                // Cancelling asks for confirmation in a dialog first
                var showDialog by remember { mutableStateOf(false) }
                // The button only raises the dialog; it never cancels directly.
                ButtonTextDestructive(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .testTag("CANCEL_SEND_BUTTON"),
                    text = stringResource(R.string.cancelSendPrompt),
                    onClick = { showDialog = true }
                )
                // Confirming hides the dialog before calling onCancelClick; dismissing only hides
                // it.
                if (showDialog) {
                    DestructiveConfirmationDialog(
                        modifier = Modifier.testTag("CANCEL_SEND_DIALOG"),
                        onDismiss = { showDialog = false },
                        title = stringResource(R.string.cancel_sending_dialog_title),
                        body = stringResource(R.string.cancel_sending_dialog_description),
                        confirmationText = stringResource(R.string.cancel_campaign_dialog_primary_cta),
                        dismissText = stringResource(R.string.cancel_sending_dialog_secondary_cta),
                        onConfirmation = {
                            showDialog = false
                            onCancelClick()
                        }
                    )
                }
            }
        }
    }
}

/**
 * Placeholder shown while there is no report yet: a toolbar without a share action and an empty
 * body.
 */
@Composable
fun EmptyLoadingState(onBackPress: () -> Unit) {
    // Always shows the refresh indicator; pulling to refresh does nothing here
    PullToRefreshContent(isRefreshing = true, onRefresh = {}) {
        // The toolbar gets its own fresh scroll state, because there is no content to scroll.
        Scaffold(
            topBar = { TopBar(rememberScrollState(), onBackPress, null) },
        ) {
        }
    }
}

/**
 * Error screen with a toolbar and a centred generic error view whose button calls refreshRequest.
 */
@Composable
fun ErrorState(refreshRequest: () -> Unit, onBackPress: () -> Unit) {
    // One scroll state is shared by the toolbar and the body, so the collapsing title follows the
    // body's scroll.
    val scrollState = rememberScrollState()
    Scaffold(
        topBar = { TopBar(scrollState, onBackPress, null) },
        content = { padding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(scrollState),
                contentAlignment = Alignment.Center,
            ) {
                // The error texts and illustration are generic resources, not specific to reports.
                ErrorStateView(
                    headerText = stringResource(id = R.string.generic_error_message_title),
                    detailText = stringResource(id = R.string.generic_error_message),
                    iconRes = R.drawable.illo_error_state_general,
                    buttonText = stringResource(id = R.string.refresh),
                    onClickButton = refreshRequest
                )
            }
        },
    )
}

/**
 * Opens the report URL, with null becoming an empty string, and then logs OPEN_URL_IN_BROWSER.
 */
private fun openUrlInBrowser(handler: UriHandler, item: EmailReportUiItem) {
    handler.openUri(item.url.orEmpty())
    logTap(item.campaignId, item.status.name, ReportEngagement.OPEN_URL_IN_BROWSER)
}

private fun copyUrl(item: EmailReportUiItem, context: Context) {
    // Logs before copying, so the copy is recorded even if the clipboard step fails.
    logTap(item.campaignId, item.status.name, ReportEngagement.COPY_URL)
    ClipboardUtils.copyToClipboard(
        context,
        "EmailReport.Clipboard.Url",
        item.url,
    )
    // Confirms the copy with a short toast.
    Toast.makeText(context, R.string.campaign_url_copied, Toast.LENGTH_SHORT).show()
}

private fun shareUrl(context: Context, item: EmailReportUiItem) {
    // Nothing is started when the helper returns no intent, but the share is still logged.
    ImplicitIntentHelper.shareIntent(context, item.url)?.let { ContextCompat.startActivity(context, it, null) }
    logTap(item.campaignId, item.status.name, ReportEngagement.SHARE_URL)
}

/**
 * Sends one report-engagement analytics event. The campaign id and status name identify the
 * report, and the engagement type identifies the slat or action. The anomaly flag defaults to
 * NOT_APPLICABLE for stats that have no anomaly notion.
 */
fun logTap(
    outreachId: String,
    outreachStatus: String,
    engagementType: ReportEngagement,
    isEngagedStatAnomalous: OptionalBoolean = OptionalBoolean.NOT_APPLICABLE
) {
    // The second argument is always the fixed "REGULAR" value for every tap sent from this screen.
    Analytics.outreachReportEngaged(
        outreachId,
        "REGULAR",
        outreachStatus,
        engagementType,
        isEngagedStatAnomalous,
    )
}

@Composable
fun ShortcutType.toText() = when (this) {
    ShortcutType.NEW_SUBSCRIBERS -> stringResource(id = com.meltetec.android.mcm.ui.home.detail.campaign.R.string.new_subscribers)
    ShortcutType.NON_OPENERS -> stringResource(id = com.meltetec.android.mcm.ui.home.detail.campaign.R.string.non_openers)
    ShortcutType.NON_CLICKERS -> stringResource(id = com.meltetec.android.mcm.ui.home.detail.campaign.R.string.non_clickers)
    ShortcutType.NON_PURCHASERS -> stringResource(id = com.meltetec.android.mcm.ui.home.detail.campaign.R.string.non_purchasers)
    // UNKNOWN gets its own label instead of falling back to one of the known kinds.
    ShortcutType.UNKNOWN -> stringResource(id = com.meltetec.android.mcm.ui.home.detail.campaign.R.string.unknown)
}
