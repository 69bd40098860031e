package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.OptionalBoolean
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics.ReportEngagement
import com.meltetec.android.mcm.api.value.reports.CampaignResponseForReports.ResendShortcutUsage.ShortcutType
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.util.ClipboardUtils
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.uicomponents.compose.widget.ErrorStateView
import com.meltetec.android.uicomponents.compose.widget.PullToRefreshContent

@Composable
fun EmptyLoadingState(onBackPress: () -> Unit) {
    // Always shows the refresh indicator; pulling to refresh does nothing here
    PullToRefreshContent(isRefreshing = true, onRefresh = {}) {
        // The body is empty; only the top bar shows under the refresh indicator.
        Scaffold(
            topBar = { TopBar(rememberScrollState(), onBackPress, null) },
        ) {
        }
    }
}

@Composable
fun ErrorState(refreshRequest: () -> Unit, onBackPress: () -> Unit) {
    // One scroll state is shared by the top bar and the content, so both follow the same scroll
    // position.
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
                ErrorStateView(
                    title = stringResource(id = R.string.generic_error_message_title),
                    text = stringResource(id = R.string.generic_error_message),
                    imageRes = R.drawable.illo_error_state_general,
                    buttonText = stringResource(id = R.string.refresh),
                    onButtonClick = refreshRequest
                )
            }
        },
    )
}

private fun openUrlInBrowser(handler: UriHandler, item: EmailReportUiItem) {
    handler.openUri(item.url)
    // Logged after openUri, so if opening the link throws, no event is recorded.
    logTap(item.campaignId, item.status.name, ReportEngagement.OPEN_URL_IN_BROWSER)
}

private fun copyUrl(item: EmailReportUiItem, context: Context) {
    // Logged before the clipboard write, so the event is recorded even if the copy or the toast
    // fails.
    logTap(item.campaignId, item.status.name, ReportEngagement.COPY_URL)
    ClipboardUtils.copyToClipboard(
        context,
        "EmailReport.Clipboard.Url",
        item.url,
    )
    Toast.makeText(context, R.string.campaign_url_copied, Toast.LENGTH_SHORT).show()
}

private fun shareUrl(context: Context, item: EmailReportUiItem) {
    // shareIntent may return null, in which case no activity is started, but the tap is still
    // logged.
    ImplicitIntentHelper.shareIntent(context, item.url)?.let { ContextCompat.startActivity(context, it, null) }
    logTap(item.campaignId, item.status.name, ReportEngagement.SHARE_URL)
}

/**
 * Callers that don't judge anomaly leave isEngagedStatAnomalous at NOT_APPLICABLE.
 */
fun logTap(
    outreachId: String,
    outreachStatus: String,
    engagementType: ReportEngagement,
    isEngagedStatAnomalous: OptionalBoolean = OptionalBoolean.NOT_APPLICABLE
) {
    // The outreach type is always sent as "REGULAR", whatever the caller passes for id and status.
    Analytics.outreachReportEngaged(
        outreachId,
        "REGULAR",
        outreachStatus,
        engagementType,
        isEngagedStatAnomalous,
    )
}

/**
 * The when is used as an expression, so a new ShortcutType value fails to compile until it gets a
 * branch here.
 */
@Composable
fun ShortcutType.toText() = when (this) {
    ShortcutType.NEW_SUBSCRIBERS -> stringResource(id = com.meltetec.android.mcm.ui.home.detail.campaign.R.string.new_subscribers)
    ShortcutType.NON_OPENERS -> stringResource(id = com.meltetec.android.mcm.ui.home.detail.campaign.R.string.non_openers)
    ShortcutType.NON_CLICKERS -> stringResource(id = com.meltetec.android.mcm.ui.home.detail.campaign.R.string.non_clickers)
    ShortcutType.NON_PURCHASERS -> stringResource(id = com.meltetec.android.mcm.ui.home.detail.campaign.R.string.non_purchasers)
    ShortcutType.UNKNOWN -> stringResource(id = com.meltetec.android.mcm.ui.home.detail.campaign.R.string.unknown)
}
