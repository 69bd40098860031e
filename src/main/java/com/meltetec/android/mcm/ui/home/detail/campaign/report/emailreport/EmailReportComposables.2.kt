package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.reports.CampaignResponseForReports
import com.meltetec.android.mcm.ui.badge
import com.meltetec.android.mcm.ui.home.detail.campaign.R as CampaignR
import com.meltetec.android.mcm.ui.home.master.campaigns.ReportAnomalyUiItem
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.divider_light_color
import com.meltetec.android.uicomponents.compose.theme.incidental110Dark
import com.meltetec.android.uicomponents.compose.widget.OneLineTextDataCell
import com.meltetec.android.uicomponents.compose.widget.ReportDetailHeader
import com.meltetec.android.uicomponents.compose.widget.applempp.ExcludeMppOpensSlat
import org.joda.time.DateTime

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
    val context = LocalContext.current
    // A null anomaly list is treated as empty. Only the first matching anomaly of each kind is
    // used.
    val clickRateAnomaly = anomalies.orEmpty().find { it.isClickRateAnomaly() }
    val unsubscriptionAnomaly = anomalies.orEmpty().find { it.isUnsubscriptionAnomaly() }
    // These values are shared with the header, the shortcuts and the chart so the sections line
    // up.
    val contentHorizontalPadding = 16.dp
    val sectionSpacing = 24.dp

    // When fillScreen is true, contentPadding and scrollState are not applied. The column fills
    // its parent on a white background and does not scroll itself.
    val containerModifier = if (fillScreen) {
        Modifier.fillMaxSize().background(Color.White)
    } else {
        Modifier
            .padding(contentPadding)
            .verticalScroll(scrollState)
    }

    // The test tag lets UI tests find the report root in either layout mode.
    Box(Modifier.testTag("REPORT_CONTAINER")) {
        Column(
            modifier = containerModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The Surface gives the header a theme background, which matters when the outer column
            // has none.
            Surface {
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
            if (report.isDeliveryStatusEnabled) {
                // Requires that either the deliveryStatus argument or report.deliveryStatusUiItem
                // is non-null whenever delivery status is enabled. Otherwise the !! throws during
                // composition.
                DeliveryProgressSection(
                    deliveryStatus = deliveryStatus ?: report.deliveryStatusUiItem!!,
                    canCancelSend = permissions.canCancelSend,
                    onResendAllFailed = remember(eventReceiver) {
                        { eventReceiver(EmailReportEvent.Resend) }
                    },
                    onCancelSend = remember(report) {
                        { report.id }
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
                report.subject?.let {
                    OneLineTextDataCell(
                        label = stringResource(id = R.string.report_detail_subject_label),
                        data = it,
                        enableClick = true,
                        onClick = remember(report) { { report.id } }
                    )
                }
                OneLineTextDataCell(
                    label = stringResource(R.string.report_detail_audience_label),
                    data = report.listName(context),
                    enableClick = true,
                    onClick = remember(report) { { report.id } }
                )
                OneLineTextDataCell(
                    Modifier.testTag("URL_SLAT"), label = stringResource(R.string.report_detail_url_label),
                    data = report.url,
                    onClick = remember(report, sheetVisible, bottomSheet) {
                        {
                            // Only the visibility flag is set here. The sheet shows whatever
                            // bottomSheet currently holds.
                            sheetVisible.value = true
                        }
                    }
                )
                // These rows appear only when this campaign was created from another campaign
                // through a shortcut.
                report.campaign.resendShortcutUsage?.originalCampaign?.let {
                    Spacer(
                        modifier = Modifier.height(
                            sectionSpacing
                        )
                    )
                    OneLineTextDataCell(
                        label = stringResource(CampaignR.string.created_from),
                        data = it.title,
                        onClick = remember(eventReceiver, it) { { eventReceiver(EmailReportEvent.OpenOriginal(it)) } }
                    )
                    OneLineTextDataCell(
                        label = stringResource(CampaignR.string.shortcut_used),
                        data = it.shortcutType.toText()
                    )
                }
            }
            // Without resend shortcut usage this is an empty list, so ShortcutsContainer decides
            // from permissions alone.
            val shortcutCampaigns = report.campaign.resendShortcutUsage?.shortcutCampaigns ?: emptyList()
            // The date formatter is remembered per report and context, so the lambda is rebuilt
            // when either one changes.
            ShortcutsContainer(shortcutCampaigns, permissions, remember(report, context) { { formatDate(report, context, it) } }, contentHorizontalPadding, sectionSpacing, eventReceiver)
            Spacer(
                modifier = Modifier.height(
                    sectionSpacing
                )
            )
            Surface {
                // The toggle only reports the new value. excludeMppOpens changes once the caller
                // feeds it back in.
                ExcludeMppOpensSlat(
                    modifier = Modifier.testTag("EXCLUDE_MPP_OPENS_SLAT"),
                    selected = excludeMppOpens,
                    onCheckedChange = remember(eventReceiver) {
                        { eventReceiver(EmailReportEvent.AppleMppOpensToggled(it)) }
                    },
                )
            }

            // The info tap only reveals the sheet. bottomSheet is left as it was, so the shown
            // content depends on the last value written to it.
            SectionHeader(
                sectionSpacing = sectionSpacing,
                isExpandable = true,
                excludeMppOpens = excludeMppOpens,
                onClick = remember(bottomSheet, sheetVisible) {
                    { sheetVisible.value = true }
                },
                title = CampaignR.string.engagement
            )
            // The ecommerce section needs both the feature flag on the report and the ecommStats
            // permission.
            if (report.isEcommEnabled && permissions.ecommStats) {
                Surface {
                    EcommStatsNavSection(
                        report,
                        remember(eventReceiver, report) {
                            {
                                // The screen event is sent first, then the tap is logged with the
                                // campaign id and status name.
                                eventReceiver(EmailReportEvent.EcommStatsBox)
                                logTap(
                                    campaignId = report.campaignId,
                                    status = report.status.name,
                                    event = BaseGeneratedAnalytics.ReportEngagement.VIEW_REVENUE_DETAILS
                                )
                            }
                        }
                    )
                }
                // There is a smaller gap under the ecommerce box than the usual section spacing.
                Spacer(Modifier.height(8.dp))
            }
            val emailReportStats = report
            // The bar's abuse styling is driven by whether a click-rate anomaly exists, not by
            // report.abuses.
            OpensAndClickBarView(
                report = emailReportStats,
                excludeMppOpens = excludeMppOpens,
                hasAbuses = clickRateAnomaly != null,
                onOpensClick = remember(eventReceiver) {
                    { eventReceiver(EmailReportEvent.OpensTapped) }
                },
                onClicksClick = remember(emailReportStats) {
                    { emailReportStats.id }
                },
                onOpensLabelClick = remember(eventReceiver) {
                    { eventReceiver(EmailReportEvent.OpensTapped) }
                },
                onClicksLabelClick = remember(emailReportStats, clickRateAnomaly != null) {
                    { emailReportStats.id }
                })

            PerformanceChart(
                report = report,
                excludeMppOpens = excludeMppOpens,
                contentHorizontalPadding = contentHorizontalPadding,
                sectionSpacing = sectionSpacing,
                onOpenBottomSheet = remember(bottomSheet, sheetVisible) {
                    { sheetVisible.value = true }
                },
                onClick = remember(report) {
                    { report.id }
                }
            )

            // Horizontal padding is zero, so the cells handle their own insets. sectionSpacing is
            // added above and below the stats list.
            Column(Modifier.padding(horizontal = 0.dp, vertical = sectionSpacing)) {
                // With zero abuses there is no handler, and the cell's onClick wrapper does
                // nothing.
                val onAbusesClick =
                    if (report.abuses == 0) null else remember(eventReceiver) {
                        { eventReceiver(EmailReportEvent.AbusesTapped) }
                    }
                OneLineTextDataCell(
                    label = stringResource(R.string.report_detail_abuse_label),
                    data = report.abusesCount,
                    enableClick = onAbusesClick == null,
                    onClick = remember(report, onAbusesClick) {
                        { onAbusesClick?.invoke() }
                    }
                )
                // With zero recipients there is no handler, and the wrapper below does nothing.
                val onRecipientsClick = if (report.recipientCount == 0) {
                    null
                } else {
                    remember(eventReceiver) {
                        { eventReceiver(EmailReportEvent.RecipientsTapped) }
                    }
                }
                OneLineTextDataCell(
                    Modifier.testTag("RECIPIENTS_SLAT"), label = stringResource(R.string.report_detail_recipients_label),
                    data = report.recipientCountString,
                    enableClick = onRecipientsClick == null,
                    onClick = remember(report, onRecipientsClick) {
                        { onRecipientsClick?.invoke() }
                    }
                )

                // Unsubscribes stay tappable when an unsubscription anomaly is flagged, even if
                // the count is zero. This way a highlighted row can still be opened.
                val onUnsubscribesClick = if (report.unsubscribes > 0 || unsubscriptionAnomaly != null) {
                    remember(eventReceiver) {
                        { eventReceiver(EmailReportEvent.UnsubscribesTapped) }
                    }
                } else {
                    null
                }
                // A flagged unsubscription anomaly highlights the row with the anomaly background
                // and adds the info icon.
                OneLineTextDataCell(
                    modifier = Modifier
                        .testTag("UNSUBSCRIBES_SLAT")
                        .then(
                            if (unsubscriptionAnomaly != null)
                                Modifier.background(ExtendedTheme.colors.anomalyBackgroundColor)
                            else Modifier,
                        ),
                    label = stringResource(R.string.report_detail_unsubscribes_label),
                    data = report.unsubscribesCount,
                    icon = if (unsubscriptionAnomaly != null) {
                        {
                            AnomalyIcon(
                                paddingEnd = 16.dp,
                            )
                        }
                    } else {
                        null
                    },
                    enableClick = onUnsubscribesClick == null,
                    onClick = remember(report, unsubscriptionAnomaly != null, onUnsubscribesClick) {
                        { onUnsubscribesClick?.invoke() }
                    }
                )
                OneLineTextDataCell(
                    label = stringResource(R.string.report_detail_successfully_delivered_label),
                    data = report.deliveredCount,
                    enableClick = true,
                    onClick = remember(report) { { report.id } }
                )
                val onBounceClick =
                    if (report.totalBounces == 0) null else remember(eventReceiver) {
                        { eventReceiver(EmailReportEvent.BouncesTapped) }
                    }
                OneLineTextDataCell(
                    label = stringResource(R.string.report_detail_bounced_label),
                    data = report.bouncedCount,
                    enableClick = onBounceClick == null,
                    onClick = remember(onBounceClick, report) {
                        { onBounceClick?.invoke() }
                    }
                )
                // The opens figure follows the Apple MPP toggle: when excluded, the proxy-excluded
                // count is used.
                OneLineTextDataCell(
                    label = stringResource(R.string.report_detail_total_opens_label),
                    data = if (excludeMppOpens) report.proxyExcludedTotalOpenCount else report.totalOpenCount,
                    enableClick = true,
                    onClick = remember(report) { { report.id } }
                )

                OneLineTextDataCell(
                    label = stringResource(R.string.report_detail_total_clicks_label),
                    data = report.totalClickCount,
                    enableClick = true,
                    onClick = remember(report) { { report.id } }
                )

                OneLineTextDataCell(
                    label = stringResource(R.string.report_detail_forwarded_label),
                    data = report.forwardedCount,
                    enableClick = true,
                    onClick = remember(report) { { report.id } }
                )

                OneLineTextDataCell(
                    label = stringResource(R.string.report_detail_forward_opens_label),
                    data = report.forwardOpensCount,
                    enableClick = true,
                    onClick = remember(report) { { report.id } }
                )

            }
            HorizontalDivider(
                thickness = 1.dp,
                color = divider_light_color
            )
            Spacer(modifier = Modifier.height(56.dp))
        }
    }
}

@Composable
fun ShortcutsContainer(
    shortcutCampaigns: List<CampaignResponseForReports.ResendShortcutUsage.ResentCampaignShortcut>,
    permissions: CanViewPermissions,
    formatDate: (DateTime) -> String,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    eventReceiver: (EmailReportEvent) -> Unit
) {
    val context = LocalContext.current
    // The header shows whenever canCreateNewShortcuts is non-null, whatever its value, even if the
    // list is empty.
    if (permissions.canCreateNewShortcuts != null || shortcutCampaigns.isNotEmpty()) {
        // Vertical padding on an empty Spacer pads both top and bottom, so the gap is twice
        // verticalPadding. With 24.dp that is 48.dp.
        Spacer(modifier = Modifier.padding(vertical = verticalPadding))
        BasicH1(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            text = stringResource(CampaignR.string.shortcuts_from_campaign)
        )
    }

    if (shortcutCampaigns.isNotEmpty()) {
        // A quarter of the section spacing sits on each side, so 24.dp gives 6.dp above and 6.dp
        // below.
        Spacer(modifier = Modifier.padding(vertical = verticalPadding / 4))
        Column(
        ) {
            shortcutCampaigns.forEachIndexed { index, frontendShortcutCampaignReference ->
                ExpandableDataCell(
                    modifier = Modifier.padding(horizontal = horizontalPadding),
                    title = frontendShortcutCampaignReference.type.toText(context),
                    subtitle = stringResource(
                        CampaignR.string.shortcut_subtitle_with_date,
                        if (frontendShortcutCampaignReference.hasDeleted) {
                            // For a deleted shortcut the previous title is shown. When that title
                            // is null, a generic deleted-campaign label is shown instead.
                            if (frontendShortcutCampaignReference.previousTitle == null) {
                                stringResource(CampaignR.string.deleted_campaign)
                            } else {
                                frontendShortcutCampaignReference.previousTitle
                            }
                        } else {
                            frontendShortcutCampaignReference.shortcutTitle
                        },
                        formatDate(frontendShortcutCampaignReference.createdAt)
                    ),
                    isLastChild = true,
                    data = remember(frontendShortcutCampaignReference) {
                        {
                            eventReceiver(
                                EmailReportEvent.ShowShortcutCampaign(frontendShortcutCampaignReference.id)
                            )
                        }
                    }
                )
                // Adds a gap between cells but not after the final one. The check uses equals, so
                // any earlier item equal to the last item also gets no gap.
                if (frontendShortcutCampaignReference != shortcutCampaigns.last()) {
                    Spacer(modifier = Modifier.padding(vertical = verticalPadding / 4))
                }
            }
        }
        // This padding applies to all four sides, so the height is again twice verticalPadding
        // (48.dp for 24.dp).
        Spacer(modifier = Modifier.padding(verticalPadding))
    }
}

/**
 * The icon is decorative, so its contentDescription is null and accessibility services skip it.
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
    // The padding is applied after any caller modifier, so it adds to the caller's own padding.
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
 * This is a preview with fixed sample strings and colour, on a white background.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun ReportDetailHeaderPreview() {
    ReportDetailHeader(
        "For chapter 2",
        "Sent 1 minute ago, 1 second to deliver",
        "Sent",
        Color(0xFF09C269),
        16.dp
    )
}

@Preview(showBackground = true, widthDp = 400)
@Composable
fun EmailReportContentPreview() {
    // Scaffold supplies the padding that ReportContent applies in its non-fillScreen mode.
    Scaffold { padding ->
        ReportContent(
            report = emailReportUiItem,
            anomalies = emailReportAnomaliesUiItem,
            deliveryStatus = deliveryStatusUiItem,
            permissions = CanViewPermissions(),
            excludeMppOpens = false,
            scrollState = rememberScrollState(),
            eventReceiver = {},
            bottomSheet = remember {
                // The preview starts with the delivery-status sheet selected but hidden.
                mutableStateOf(EmailReportBottomSheet.DeliveryStatus)
            },
            sheetVisible = remember {
                mutableStateOf(false)
            },
            contentPadding = padding
        )
    }
}
