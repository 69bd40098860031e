/*
 * Builds a social post report screen in Jetpack Compose from a Loadable report state.
 * MainSocialReportComposable shows a retry snackbar when the state is an error and wraps the body
 * in a Scaffold. SocialSwipeContainer adds pull-to-refresh and vertical scrolling around
 * SocialPostReportView, which lays out a header, summary stats, an activity chart, one section per
 * platform and a footer. No composable here changes report state itself: every user action, such
 * as refresh, retry, view campaign or view post, goes out through the single eventHandler callback
 * as a SocialPostReportEvent. Several values in SocialPostReportView and ChartSocialPost are
 * captured with key-less remember, so they hold what was read on first composition.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.report

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.meltetec.android.mcm.core.NumberTruncationFormatter
import com.meltetec.android.mcm.mvvm.Loadable
import com.meltetec.android.mcm.ui.badge
import com.meltetec.android.mcm.ui.customview.charts.NumberYAxisFormatter
import com.meltetec.android.mcm.ui.customview.charts.stackedbar.StackedBarChart
import com.meltetec.android.mcm.ui.home.detail.socialpost.R
import com.meltetec.android.uicomponents.compose.theme.ExtendedTypography
import com.meltetec.android.uicomponents.compose.theme.divider_light_color
import com.meltetec.android.uicomponents.compose.theme.primary_action_color
import com.meltetec.android.uicomponents.compose.theme.primary_disabled_action_color
import com.meltetec.android.uicomponents.compose.theme.white_disabled
import com.meltetec.android.uicomponents.compose.theme.white_primary_text
import com.meltetec.android.uicomponents.compose.widget.CaptureController
import com.meltetec.android.uicomponents.compose.widget.OneLineDataCellTheme
import com.meltetec.android.uicomponents.compose.widget.OneLineTextDataCell
import com.meltetec.android.uicomponents.compose.widget.PullToRefreshContent
import com.meltetec.android.uicomponents.compose.widget.ReportDetailHeader
import com.meltetec.android.uicomponents.compose.widget.StatsGrid
import com.meltetec.compose.arch.FeatureScaffoldState
import java.util.Locale

/**
 * Draws the activity section, a title row with its own legend keys followed by either a stacked
 * bar chart or a no-data message. The series list must hold at least two entries, because indexes
 * 0 and 1 are read directly.
 */
@Composable
internal fun ChartSocialPost(context: Context, item: SocialPostReportUiItem) {
    // Fixed padding of 16dp at the sides and 15dp at top and bottom lines the section up with the
    // other report rows.
    Column(modifier = Modifier
        .padding(horizontal = 16.dp, vertical = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            val activityText = context.getString(R.string.social_report_activity)
            Text(
                text = activityText,
                style = ExtendedTypography().heading3Primary,
                modifier = Modifier.weight(1f)
            )
            // The title Text and this Spacer both have weight 1f. Once the fixed-width legend
            // icons and labels are measured, they split the remaining width equally, which pushes
            // the legend toward the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.ic_social_engagement_key),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 5.dp),
            )
            val engagementText = context.getString(R.string.social_report_engagement)
            Text(
                text = engagementText,
                style = ExtendedTypography().legal2Primary,
                modifier = Modifier
                    .padding(end = 10.dp)
            )
            Image(
                painter = painterResource(R.drawable.ic_social_impressions_key),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 5.dp),
            )
            val impressionsText = context.getString(R.string.social_report_impressions)
            Text(
                text = impressionsText,
                style = ExtendedTypography().legal2Primary
            )
        }
        // The series is built once, on first composition. If the item passed in later changes, the
        // chart and the emptiness check keep using the first series unless this call leaves
        // composition.
        val series = remember { mutableStateOf(item.allSocialSeries(context)) }
        // The chart is hidden only when both series are empty. For example, no engagement points
        // and three impression points still draws the chart.
        val isEmpty = series.value[0].entries().isEmpty() && series.value[1].entries().isEmpty()
        if (isEmpty) {
            // The placeholder uses the same 200dp height and 21dp/24dp padding as the chart, so
            // the section height stays the same whether or not there is data.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .padding(top = 21.dp, bottom = 24.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = context.getString(com.meltetec.android.mcm.R.string.no_chart_data),
                    fontSize = 14.sp,
                    color = colorResource(com.meltetec.android.uicomponents.R.color.peppercorn_a65)
                )
            }
        } else {
            // The factory runs when the view is created, and there is no update block. The data
            // bound here is therefore the data the chart keeps for the life of this view.
            AndroidView(
                factory = { it ->
                    (StackedBarChart(it).apply {
                        setExtraOffsets(12f, 0f, 0f, 24f)
                        // Y-axis labels go through a truncating number formatter in integer mode
                        // with Locale.US, so they do not follow the device locale.
                        bind(
                            series.value,
                            false,
                            NumberYAxisFormatter(
                                NumberTruncationFormatter(Locale.US),
                                NumberTruncationFormatter.Mode.INTEGER
                            )
                        )
                        // The built-in legend is turned off because the Row above already draws
                        // the engagement and impressions keys.
                        legend.isEnabled = false
                        xAxis.textColor = ContextCompat.getColor(it, com.meltetec.android.uicomponents.R.color.peppercorn)
                        xAxis.textSize = 12f
                    })
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .padding(top = 21.dp, bottom = 24.dp)
            )
        }
    }
}

/**
 * Wraps the report in pull-to-refresh and a vertical scroll. A pull sends RefreshReportClicked,
 * and a null result leaves an empty column that can still be refreshed. The scroll state comes
 * from the caller, so the position survives a switch between the Loading and Loaded branches.
 */
@Composable
fun SocialSwipeContainer(isRefreshing: Boolean,result: SocialPostReportUiItem?,scrollState:ScrollState, eventHandler: (SocialPostReportEvent) -> Unit) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        PullToRefreshContent(
            isRefreshing = isRefreshing,
            onRefresh = { eventHandler(SocialPostReportEvent.RefreshReportClicked) }) {
            Column(
                modifier = Modifier.verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (result != null)
                    SocialPostReportView(result = result, eventHandler = eventHandler)
            }
        }

    }
}

/**
 * Top-level screen. It maps the Loadable state to a refreshing or idle swipe container, and on an
 * error shows a generic message with a retry action that sends RefreshReportClicked.
 */
@Composable
fun MainSocialReportComposable(
    reportState: Loadable<SocialPostReportUiItem>,
    featureScaffoldState: FeatureScaffoldState,
    captureController: CaptureController,
    snackState: SnackbarHostState,
    eventHandler: (SocialPostReportEvent) -> Unit
) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // Keyed on reportState, so the effect restarts whenever the state changes and exits at once
    // unless the new state is an error. If the state changes while the snackbar is waiting, the
    // running effect is cancelled together with its wait.
    LaunchedEffect(reportState) {
        if (reportState !is Loadable.Error) return@LaunchedEffect
        val errorMessage = context.getString(com.meltetec.android.mcm.R.string.error_generic)
        val actionMessage = context.getString(com.meltetec.android.mcm.R.string.retry)
        // showSnackbarButton suspends until the snackbar ends. The retry label is upper-cased
        // before it is shown.
        val result =
            featureScaffoldState.showSnackbarButton(errorMessage, actionLabel = actionMessage.uppercase())
        when (result) {
            SnackbarResult.ActionPerformed -> eventHandler(SocialPostReportEvent.RefreshReportClicked)
            SnackbarResult.Dismissed -> {}
        }
    }

    // The choice reads snackState.currentSnackbarData during composition, so the host is picked
    // again when the current snackbar changes. A snackbar that has an action label gets an
    // explicit Snackbar slot.
    val snackbarHost: @Composable () -> Unit =
        if (snackState.currentSnackbarData?.visuals?.actionLabel != null) {
            {
                SnackbarHost(
                    hostState = snackState,
                    snackbar = { data: SnackbarData ->
                        Snackbar(snackbarData = data)
                    })
            }
        } else {
            { SnackbarHost(hostState = snackState) }
        }

    Scaffold(
        topBar = {
            Surface(shadowElevation = 0.dp) {
                // SocialReportTopBar returns a composable lambda, and the trailing () calls it
                // right away inside the Surface.
                SocialReportTopBar(reportState, captureController, eventHandler)()
            }
        },
        snackbarHost = snackbarHost,

        ) {
        // Start and end insets are computed with LayoutDirection.Ltr instead of the current
        // direction. Bottom padding is set to 0, so the body is not inset from the Scaffold's
        // bottom padding.
        Column(
            modifier = Modifier
                .padding(
                    start = it.calculateStartPadding(LayoutDirection.Ltr),
                    top = it.calculateTopPadding(),
                    end = it.calculateEndPadding(LayoutDirection.Ltr),
                    bottom = 0.dp
                )
                .background(MaterialTheme.colorScheme.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Loading passes along whatever data it carries, so earlier content can stay visible
            // under the refresh indicator. Error draws an empty body, and the snackbar from the
            // effect above is its only feedback.
            when (reportState) {
                is Loadable.Loading ->
                    SocialSwipeContainer(
                        true,
                        result = reportState.data,
                        scrollState = scrollState,
                        eventHandler = eventHandler
                    )
                is Loadable.Loaded ->
                    SocialSwipeContainer(
                        false,
                        result = reportState.data,
                        scrollState = scrollState,
                        eventHandler = eventHandler
                    )
                is Loadable.Error -> {
                }
            }
        }
    }

}

/**
 * Lays out the full report for one post: header with status pill, reach and impressions grid,
 * engagement row, chart, per-platform sections and footer, with dividers between sections.
 */
@Composable
fun SocialPostReportView(
    result: SocialPostReportUiItem,
    eventHandler: (SocialPostReportEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val context = LocalContext.current
        // These remember calls have no keys, so the header, status pill and platform items keep
        // the values read on first composition. The StatsGrid and engagement row below read result
        // directly on every recomposition.
        val title = remember { mutableStateOf(result.title()) }
        val status = remember { mutableStateOf(result.status()) }
        // The pill colour is derived in two steps: status gives a badge, and the badge's
        // backgroundTint is a colour resource id that colorResource resolves below.
        val badge = remember { mutableStateOf(status.value.badge()) }
        val badgeTint = remember { mutableIntStateOf(badge.value.backgroundTint) }
        val badgeText = remember { mutableIntStateOf(status.value.stringResId()) }
        val postedDate = remember { mutableStateOf(result.postedDate(context)) }
        val facebookItem = remember { mutableStateOf(result.facebookStatsUiItem) }
        val instagramItem = remember { mutableStateOf(result.instagramStatsUiItem) }
        // The trailing 16.dp is passed by position, after the named arguments.
        ReportDetailHeader(
            header = title.value,
            subtitle = postedDate.value,
            statusName = context.getString(badgeText.intValue),
            pillColor = colorResource(id = badgeTint.intValue),
            16.dp
        )

        HorizontalDivider(color = divider_light_color)
        // Two stats in two columns give a single row, with reach beside impressions.
        StatsGrid(
            stats = listOf(
                context.getString(R.string.social_report_reach) to result.getReach(),
                context.getString(R.string.social_report_impressions) to result.getImpressions()
            ),
            columns = 2,
            modifier = Modifier.padding(vertical = 8.dp)
        )
        HorizontalDivider(color = divider_light_color)
        val engagementText = context.getString(R.string.social_report_engagement)
        val engagementData = result.getEngagement()
        OneLineTextDataCell(
            title = engagementText,
            data = engagementData,
            modifier = Modifier.padding(vertical = 8.dp)
        )
        HorizontalDivider(color = divider_light_color)
        // The same context used for this view's strings is passed along, so the chart's labels and
        // series come from the same resources.
        ChartSocialPost(context, result)
        HorizontalDivider(color = divider_light_color)
        (facebookItem.value)?.let {
            FacebookSocialPlatformUI(
                iconPlatform = com.meltetec.android.uicomponents.R.drawable.ic_facebook_icon,
                title = context.getString(R.string.social_report_facebook),
                item = it,
                context = context,
                eventHandler = eventHandler
            )
            HorizontalDivider(color = divider_light_color)
        }
            ?: run {
                EmptySpace()
            }
        (instagramItem.value)?.let {
            InstagramSocialPlatformUI(
                iconPlatform = R.drawable.ic_ig_logo, title = context.getString(
                    R.string.social_report_instagram
                ), item = it, context=context,
                eventHandler = eventHandler
            )
            HorizontalDivider(color = divider_light_color)
        }
            ?: run {
                EmptySpace()
            }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = context.getString(R.string.social_report_footer_message),
                style = ExtendedTypography().caption2Tertiary
            )
            // The View Campaign button and the 10dp gap above it appear only when the result
            // allows viewing details. The footer text is always shown.
            if (result.canViewDetails()) {
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // All four ButtonColors slots are given explicitly, and the label colour is
                    // also set on the Text itself.
                    ElevatedButton(
                        onClick = { eventHandler(SocialPostReportEvent.ViewCampaignClicked) },
                        colors = ButtonColors(
                            containerColor = primary_action_color,
                            contentColor = white_primary_text,
                            disabledContainerColor = primary_disabled_action_color,
                            disabledContentColor = white_disabled,
                        ),
                    ) {
                        Text(
                            text = context.getString(R.string.social_report_view_campaign),
                            color = white_primary_text
                        )
                    }
                }
            }
        }
    }
}

/**
 * Facebook section. The first row is clickable and sends ViewFacebookClicked, and six metric rows
 * follow: impressions, post clicks, reactions, comments, shares and total engagement. The last
 * line shows the update date, styled like a row title.
 */
@Composable
fun FacebookSocialPlatformUI(
    iconPlatform: Int,
    title: String,
    item: FacebookStatsUIItem,
    context: Context,
    eventHandler: (SocialPostReportEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(16.dp, 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The platform icon drawn as the row's action content is the only labelled image in this
        // file; the legend icons in the chart use an empty description.
        OneLineTextDataCell(
            title = title,
            data = context.getString(R.string.social_report_view_post),
            actionContent = { Image(painter = painterResource(iconPlatform), "View Facebook Post") },
            onClick = { eventHandler(SocialPostReportEvent.ViewFacebookClicked)}
            )
        OneLineTextDataCell(
            title = context.getString(R.string.social_report_impressions),
            data = item.facebookImpressions
        )
        OneLineTextDataCell(
            title = context.getString(R.string.social_report_post_clicks),
            data = item.facebookPostClicks,
        )
        OneLineTextDataCell(
            title = context.getString(R.string.social_report_reactions),
            data = item.reactionsTotal,
        )
        OneLineTextDataCell(
            title = context.getString(R.string.social_report_comments),
            data = item.comments,
        )
        OneLineTextDataCell(
            title = context.getString(R.string.social_report_shares),
            data = item.facebookShares,
        )
        OneLineTextDataCell(
            title = context.getString(R.string.social_report_total_engagement),
            data = item.engagement,
        )
        Text(
            text = item.dateUpdated(context),
            style = OneLineDataCellTheme.DEFAULT.titleStyle(),
            modifier = Modifier.padding(16.dp)
        )
    }
}

/**
 * Instagram section with the same layout as the Facebook one. It shows reach where Facebook shows
 * post clicks, and the first row sends ViewInstagramClicked.
 */
@Composable
fun InstagramSocialPlatformUI(
    iconPlatform: Int,
    title: String,
    item: InstagramStatsUIItem,
    context: Context,
    eventHandler: (SocialPostReportEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(16.dp, 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OneLineTextDataCell(
            title = title,
            data = context.getString(R.string.social_report_view_post),
            actionContent = { Image(painter = painterResource(iconPlatform), "View Instagram Post") },
            onClick = { eventHandler(SocialPostReportEvent.ViewInstagramClicked) }
        )
        OneLineTextDataCell(
            title = context.getString(R.string.social_report_impressions),
            data = item.instagramImpressions
        )
        OneLineTextDataCell(
            title = context.getString(R.string.social_report_reach),
            data = item.reach,
        )
        OneLineTextDataCell(
            title = context.getString(R.string.social_report_reactions),
            data = item.instagramReactions,
        )
        OneLineTextDataCell(
            title = context.getString(R.string.social_report_comments),
            data = item.comments,
        )
        OneLineTextDataCell(
            title = context.getString(R.string.social_report_shares),
            data = item.instagramShares,
        )
        OneLineTextDataCell(
            title = context.getString(R.string.social_report_total_engagement),
            data = item.engagement,
        )
        Text(
            text = item.dateUpdated(context),
            style = OneLineDataCellTheme.DEFAULT.titleStyle(),
            modifier = Modifier.padding(16.dp)
        )
    }
}

/**
 * Placeholder for a missing platform section. Padding of 40dp on every side of an empty Spacer
 * makes an 80dp by 80dp blank area.
 */
@Composable
fun EmptySpace() {
    Spacer(modifier = Modifier.padding(40.dp))
}
