/*
 * Shows a paged list of recipients with a title and subtitle. Main passes the LazyPagingItems to
 * GenericPagingScreen, which draws each loaded item with RecipientCell. The error and empty views
 * both call refresh() on the same paging items to retry the load. Cell clicks go back to the
 * caller with the tapped item.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.recipients

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.ui.home.detail.campaign.R as CampaignR
import com.meltetec.android.mcm.ui.home.detail.campaign.report.AudienceMemberCellShort
import com.meltetec.android.uicomponents.compose.genericscreen.GenericPagingScreen
import com.meltetec.android.uicomponents.compose.widget.ErrorStateView
import com.meltetec.android.uicomponents.compose.widget.GenericErrorState

@Composable
fun Main(
    outreachTitle: String,
    recipients: LazyPagingItems<ReportRecipientUiItem>,
    onBackPress: () -> Unit,
    onCellClick: (ReportRecipientUiItem) -> Unit,
    scrollState: ScrollState = rememberScrollState(),
) {
    // Items are keyed by emailId, so each row keeps the same identity when new pages load.
    GenericPagingScreen(
        title = stringResource(id = R.string.recipients),
        subtitle = outreachTitle,
        items = recipients,
        onBackPress = onBackPress,
        state = scrollState,
        key = { it.recipient.emailId },
        errorContent = { GenericErrorState { recipients.refresh() } },
        emptyContent = { EmptyContent { recipients.refresh() } },
        itemContent = { uiItem ->
            RecipientCell(
                uiItem = uiItem,
                onClick = { onCellClick(uiItem) }
            )
        }
    )
}

@Composable
fun EmptyContent(onRefresh: () -> Unit = {}) {
    // The default onRefresh does nothing, so a caller that wants the button to retry must pass
    // refresh().
    ErrorStateView(
        headerText = stringResource(id = CampaignR.string.report_recipients_empty_title),
        detailText = stringResource(id = CampaignR.string.report_recipients_empty_subtitle),
        iconRes = R.drawable.illo_empty_state_general,
        buttonText = stringResource(id = R.string.refresh),
        onClickButton = onRefresh
    )
}

@Composable
fun RecipientCell(
    uiItem: ReportRecipientUiItem,
    onClick: () -> Unit = {}
) {
    // The secondary line shows the recipient's open count, from opensString().
    AudienceMemberCellShort(
        email = uiItem.recipient.emailAddress,
        secondaryText = uiItem.opensString(),
        isVip = uiItem.recipient.vip,
        onClick = onClick
    )
}
