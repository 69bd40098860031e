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
    GenericPagingScreen(
        screenTitle = stringResource(id = R.string.recipients),
        outreachTitle = outreachTitle,
        items = recipients,
        onBackPress = onBackPress,
        scrollState = scrollState,
        uiItemKey = { it.recipient.emailId },
        errorContent = { GenericErrorState { recipients.refresh() } },
        emptyContent = { EmptyContent { recipients.refresh() } },
        cellContent = { uiItem ->
            RecipientCell(
                uiItem = uiItem,
                onClick = { onCellClick(uiItem) }
            )
        }
    )
}

@Composable
fun EmptyContent(onRefresh: () -> Unit = {}) {
    ErrorStateView(
        title = stringResource(id = CampaignR.string.report_recipients_empty_title),
        subtitle = stringResource(id = CampaignR.string.report_recipients_empty_subtitle),
        imageResId = R.drawable.illo_empty_state_general,
        buttonText = stringResource(id = R.string.refresh),
        onButtonClick = onRefresh
    )
}

@Composable
fun RecipientCell(
    uiItem: ReportRecipientUiItem,
    onClick: () -> Unit = {}
) {
    AudienceMemberCellShort(
        audienceName = uiItem.recipient.emailAddress,
        subtitle = uiItem.opensString(),
        isVip = uiItem.recipient.vip,
        onClick = onClick
    )
}
