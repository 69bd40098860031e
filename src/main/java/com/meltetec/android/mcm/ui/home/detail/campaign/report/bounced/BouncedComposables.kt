/*
 * Renders the bounced-recipients report as a two-tab paging screen, with soft bounces in the first
 * tab and hard bounces in the second, each fed by its own LazyPagingItems. Main hands both lists
 * to GenericPagingScreenWithTabs and wires each tab's error and empty states to refresh only that
 * tab's list. Each loaded item is drawn by BouncedCell, whose click passes that same item on to
 * onCellClick. EmptyContent supplies the empty view, and its button runs whatever refresh it is
 * given.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.bounced

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import com.meltetec.android.mcm.ui.home.detail.campaign.R
import com.meltetec.android.mcm.ui.home.detail.campaign.report.AudienceMemberCellShort
import com.meltetec.android.mcm.ui.home.detail.campaign.report.recipients.ReportRecipientUiItem
import com.meltetec.android.uicomponents.compose.genericscreen.GenericPagingScreenTab
import com.meltetec.android.uicomponents.compose.genericscreen.GenericPagingScreenWithTabs
import com.meltetec.android.uicomponents.compose.widget.ErrorStateView
import com.meltetec.android.uicomponents.compose.widget.GenericErrorState

/**
 * The caller owns both paging lists; the scroll state defaults to one remembered by Compose, so
 * pass your own to control scrolling from outside.
 */
@Composable
fun Main(
    outreachTitle: String,
    hardBounces: LazyPagingItems<ReportRecipientUiItem>,
    softBounces: LazyPagingItems<ReportRecipientUiItem>,
    onBackPress: () -> Unit,
    onCellClick: (ReportRecipientUiItem) -> Unit,
    state: ScrollState = rememberScrollState()
) {
    // Tab order in the list sets display order; items are keyed by recipient emailId, and Compose
    // needs keys to be unique within each tab.
    GenericPagingScreenWithTabs(
        title = stringResource(id = R.string.bounced),
        subtitle = outreachTitle,
        tabs = listOf(
            GenericPagingScreenTab(
                tabName = stringResource(R.string.soft_bounces),
                items = softBounces,
                errorContent = {
                    GenericErrorState { softBounces.refresh() }
                },
                emptyContent = {
                    EmptyContent { softBounces.refresh() }
                },
            ),
            GenericPagingScreenTab(
                tabName = stringResource(R.string.hard_bounces),
                items = hardBounces,
                errorContent = {
                    GenericErrorState { hardBounces.refresh() }
                },
                emptyContent = {
                    EmptyContent { hardBounces.refresh() }
                },
            )
        ),
        onBackPress = onBackPress,
        key = { item -> item.recipient.emailId },
        state = state
    ) {
        // The trailing lambda draws one row and captures its item, so the click reports the row
        // that was tapped.
        BouncedCell(it) { onCellClick(it) }
    }
}

/**
 * With the default no-op, the refresh button does nothing; Main always passes the matching tab's
 * refresh.
 */
@Composable
fun EmptyContent(onRefresh: () -> Unit = {}) {
    ErrorStateView(
        headerText = stringResource(R.string.report_bounces_empty_title),
        detailText = stringResource(R.string.report_bounces_empty_subtitle),
        iconRes = com.meltetec.android.mcm.R.drawable.illo_empty_state_general,
        buttonText = stringResource(com.meltetec.android.mcm.R.string.refresh),
        onClickButton = onRefresh
    )
}

/**
 * Shows only the recipient's address and VIP flag; onClick defaults to doing nothing.
 */
@Composable
fun BouncedCell(item : ReportRecipientUiItem, onClick: () -> Unit = {}) {
    // The address goes in the email slot with a blank secondary text, so it appears only once.
    AudienceMemberCellShort(
        email = item.recipient.emailAddress,
        secondaryText = "",
        isVip = item.recipient.vip,
        onClick = onClick
    )
}
