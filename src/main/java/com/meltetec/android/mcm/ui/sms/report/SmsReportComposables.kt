/*
 * Builds the SMS campaign report detail screen along with its loading and error screens. Main
 * hands the same Content twice to SharablePdfView: once in a plain Column next to the capture
 * controller, and once inside a pull-to-refresh scaffold with a collapsing toolbar. Content stacks
 * the report header, the recipient and audience cells, the message preview and the performance
 * section. One saveable flag links the tooltip info button in the performance header to the bottom
 * sheet that lists the stat tooltips.
 */
package com.meltetec.android.mcm.ui.sms.report

import android.graphics.Bitmap
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.mcm.ui.sms.R
import com.meltetec.android.mcm.R as McmR
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.IconButtonSecondary
import com.meltetec.android.uicomponents.compose.widget.CaptureController
import com.meltetec.android.uicomponents.compose.widget.CollapsingTitleToolbar
import com.meltetec.android.uicomponents.compose.widget.ErrorStateView
import com.meltetec.android.uicomponents.compose.widget.OneLineTextDataCell
import com.meltetec.android.uicomponents.compose.widget.PullToRefreshContent
import com.meltetec.android.uicomponents.compose.widget.ReportDetailHeader
import com.meltetec.android.uicomponents.compose.widget.SharablePdfView
import com.meltetec.android.uicomponents.compose.widget.SimpleModalBottomSheet
import com.meltetec.android.uicomponents.compose.widget.StatsGrid
import com.meltetec.android.uicomponents.compose.widget.TooltipView

/**
 * scrollState drives both the content column and the collapsing toolbar, so the title collapses as
 * the report scrolls. Callers may pass their own state to keep or control the position.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun Main(
    report: SmsReportUiItem,
    cdpMetricsLoadable: Loadable<SmsCdpMetrics?>,
    captureController: CaptureController,
    isLoading: Boolean,
    onRefresh: () -> Unit,
    onUpPress: () -> Unit,
    onCaptureRequested: () -> Unit,
    onPdfReportRequested: (Bitmap) -> Unit,
    scrollState: ScrollState = rememberScrollState()
) {
    // If the bitmap returned to SharablePdfView is null, it is dropped, so onPdfReportRequested
    // only ever gets a real Bitmap.
    SharablePdfView(
        captureController,
        onCaptureRequested,
        { bitmap -> bitmap?.let(onPdfReportRequested) },
        {
            // This copy of the report has no toolbar, padding or scroll. Content is called without
            // a tooltip callback, so the info icon in this copy does nothing.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Content(report, cdpMetricsLoadable)
            }
        }
    ) {

        // Holds whether the tooltip sheet is open. Content's info button sets it and the sheet
        // reads it. rememberSaveable keeps it across configuration changes, so an open sheet stays
        // open.
        val bottomSheetOpen = rememberSaveable { mutableStateOf(false) }

        // skipPartiallyExpanded makes the sheet open straight to full height with no half-open
        // stop.
        SimpleModalBottomSheet(
            state = bottomSheetOpen,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ) { sheetActions ->
            TooltipView(
                modifier = Modifier.testTag("tooltip_bottom_sheet"),
                McmR.string.tooltip_header,
                McmR.string.tooltip_done,
                report.statTooltips
            ) {
                // Only the sheet's close action dismisses it. Nothing else in this file sets
                // bottomSheetOpen back to false.
                sheetActions.close()
            }
        }

        // isLoading comes from the caller, so the refresh indicator shows whatever state the
        // caller holds, not anything tracked here.
        PullToRefreshContent(isLoading, { onRefresh() }) {
            Scaffold(
                topBar = {
                    TopBar(scrollState, { onUpPress() }, { onCaptureRequested() })
                }
            ) { paddingValues ->
                Box(contentAlignment = Alignment.TopStart) {
                    // The Scaffold padding goes on before verticalScroll, so the content starts
                    // below the top bar, and the same scrollState drives the toolbar collapse.
                    Column(modifier = Modifier
                        .padding(paddingValues)
                        .verticalScroll(scrollState)
                    ) {
                        // This is the only call site that passes a real tooltip action. It opens
                        // the sheet declared above.
                        Content(report, cdpMetricsLoadable) {
                            bottomSheetOpen.value = true
                        }
                    }
                }
            }
        }
    }
}

/**
 * This is an extension on ColumnScope, so it must be called inside a Column. Both call sites in
 * Main wrap it in one.
 */
@Composable
internal fun ColumnScope.Content(
    report: SmsReportUiItem,
    loadable: Loadable<SmsCdpMetrics?>,
    onTooltipClick: () -> Unit = {},
) {
    // This horizontal inset and the vertical gap below are handed to every section so the header,
    // preview and performance blocks line up.
    val horizontalSectionPadding = 16.dp
    val sectionSpacing = 24.dp

    Surface {
        ReportDetailHeader(
            header = report.smsCampaign.title,
            subtitle = report.subtitle(LocalContext.current),
            statusName = report.statusText,
            pillColor = report.statusColor,
            horizontalPadding = horizontalSectionPadding
        )
    }

    Column(modifier = Modifier.padding(top = sectionSpacing)) {
        // The recipients row appears only when hasRecipients is true. The audience row appears
        // only when audienceName is non-null, so either row, or both, may be missing.
        if (report.hasRecipients) {
            OneLineTextDataCell(
                modifier = Modifier.testTag("recipients_slat"),
                title = stringResource(R.string.recipients),
                data = report.recipientCount)
        }
        report.audienceName?.let {
            OneLineTextDataCell(
                modifier = Modifier.testTag("audience_slat"),
                title = stringResource(McmR.string.audience),
                data = it)
        }
    }

    SmsPreview(report.previewText, horizontalSectionPadding, sectionSpacing)

    val stats = report.stats
    // When stats is empty the whole performance section is skipped, including the promo-code rows,
    // even if the metrics have loaded.
    if (stats.isNotEmpty()) {
        PerformanceSection(
            stats = stats,
            loadable = loadable,
            onTooltipClick = onTooltipClick,
            horizontalPadding = horizontalSectionPadding,
            topPadding = sectionSpacing
        )
    }

    // Adds trailing space so the last section does not sit against the bottom of the scroll area.
    Spacer(Modifier.height(sectionSpacing))
}

/**
 * The info icon appears only when onInfoClick is non-null, and it reuses the section title as its
 * content description.
 */
@Composable
private fun SectionHeader(
    titleRes: Int,
    onInfoClick: (() -> Unit)? = null,
    topPadding: Dp,
    startPadding: Dp
) {
    // The top padding comes from the caller, so the space between sections is set by the section
    // and not by this header.
    Row(
        modifier = Modifier.padding(top = topPadding, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.padding(start = startPadding, end = 8.dp),
            style = ExtendedTheme.typography.heading3Primary
        )
        onInfoClick?.let {
            IconButtonSecondary(
                modifier = Modifier.testTag("tooltip_button"),
                imageVector = Icons.Outlined.Info,
                contentDescRes = titleRes,
                onClick = { it() },
            )
        }
    }
}

/**
 * onTooltipClick is never null here, so the performance header always shows an info icon, even
 * where the callback is the empty default.
 */
@Composable
private fun PerformanceSection(
    stats: List<Pair<String, String>>,
    loadable: Loadable<SmsCdpMetrics?>,
    onTooltipClick: () -> Unit,
    horizontalPadding: Dp,
    topPadding: Dp
) {
    SectionHeader(
        titleRes = R.string.performance,
        onInfoClick = onTooltipClick,
        topPadding = topPadding,
        startPadding = horizontalPadding
    )
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding),
        shape = RoundedCornerShape(8.dp)
    ) {
        StatsGrid(stats = stats, modifier = Modifier.testTag("stats_view"))
    }
    // While loading, nothing is shown under the grid. If loading succeeds with null data, nothing
    // is shown either. On error, both promo rows still appear, showing the not-available text, so
    // the layout keeps its shape.
    when (loadable) {
        is Loadable.Loading -> { }
        is Loadable.Loaded -> {
            // When data is present, revenue uses data's own formatting, and the redeemed count is
            // printed as a plain integer.
            loadable.data?.let { data ->
                Spacer(Modifier.height(topPadding))
                OneLineTextDataCell(
                    title = stringResource(R.string.promo_code_revenue),
                    data = data.formattedRevenue()
                )
                OneLineTextDataCell(
                    title = stringResource(R.string.redeemed_promo_codes),
                    data = data.redeemedPromoCodeCount.toString()
                )
            }
        }
        is Loadable.Error -> {
            Spacer(Modifier.height(topPadding))
            OneLineTextDataCell(
                title = stringResource(R.string.promo_code_revenue),
                data = stringResource(R.string.not_available)
            )
            OneLineTextDataCell(
                title = stringResource(R.string.redeemed_promo_codes),
                data = stringResource(R.string.not_available)
            )
        }
    }
}

/**
 * The preview has no info callback, so its header never shows a tooltip button.
 */
@Composable
private fun SmsPreview(message: String, horizontalPadding: Dp, topPadding: Dp) {
    SectionHeader(
        titleRes = R.string.sms_preview,
        topPadding = topPadding,
        startPadding = horizontalPadding
    )

    val smsPreviewBackgroundColor = ExtendedTheme.colors.smsPreviewBackgroundColor

    // The top-start corner is square and the other three are rounded by 16dp.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding),
        shape = RoundedCornerShape(
            topStart = 0.dp,
            bottomStart = 16.dp,
            topEnd = 16.dp,
            bottomEnd = 16.dp
        ),
        color = smsPreviewBackgroundColor
    ) {
        Text(
            text = message,
            modifier = Modifier
                .padding(12.dp)
                .testTag("sms_preview_text")
        )
    }
}

/**
 * The share action appears only when shareIntent is non-null. The loading and error screens pass
 * null, so their toolbars show only the up button.
 */
@Composable
internal fun TopBar(
    state: ScrollState,
    onUpPress: () -> Unit,
    shareIntent: (() -> Unit)?,
) {
    CollapsingTitleToolbar(
        scrollState = state,
        title = stringResource(McmR.string.report_detail_title),
        onUpPress = onUpPress,
        actions = if (shareIntent != null) {
            {
                IconButton(shareIntent, modifier = Modifier.testTag("share_icon")) {
                    // The content description is null, so screen readers do not announce this
                    // icon.
                    Icon(Icons.Filled.Share, contentDescription = null)
                }
            }
        } else {
            { }
        }
    )
}

/**
 * The refresh indicator is always on, pulling does nothing and the body is empty. The screen stays
 * this way until the caller shows something else.
 */
@Composable
fun EmptyLoadingState(onBackPress: () -> Unit) {
    // This toolbar gets a fresh scroll state that nothing else scrolls, so its title stays
    // expanded.
    PullToRefreshContent(true, {}, {
        Scaffold(
            topBar = { TopBar(rememberScrollState(), onBackPress, null) },
            content = {}
        )
    })
}

/**
 * One scroll state is shared by the toolbar and the error box, so the toolbar collapses when the
 * centred error content is scrolled.
 */
@Composable
fun ErrorState(
    refreshRequest: () -> Unit,
    onBackPress: () -> Unit,
) {
    val scrollState = rememberScrollState()

    Scaffold(
        topBar = { TopBar(scrollState, onBackPress, null) }
    ) { paddingValues ->
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(scrollState)
                .testTag("no_data_state")
        ) {
            val title = stringResource(McmR.string.generic_error_message_title)
            val message = stringResource(McmR.string.generic_error_message)
            val refresh = stringResource(McmR.string.refresh)
            // The button only calls refreshRequest. Whether to leave this state is up to the
            // caller.
            ErrorStateView(
                headerText = title,
                detailText = message,
                iconRes = McmR.drawable.illo_error_state_general,
                buttonText = refresh,
                onClickButton = refreshRequest
            )
        }
    }
}
