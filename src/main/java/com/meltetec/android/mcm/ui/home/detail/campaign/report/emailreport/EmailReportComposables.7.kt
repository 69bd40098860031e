package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.Report
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.meltetec.android.mcm.ui.customview.DoubleNavView
import com.meltetec.android.mcm.ui.home.detail.campaign.R
import com.meltetec.android.mcm.ui.home.detail.campaign.report.delivery.DeliveryProgressLayout
import com.meltetec.android.uicomponents.compose.dialog.DestructiveConfirmationDialog
import com.meltetec.android.uicomponents.compose.theme.ButtonTextDestructive
import com.meltetec.android.uicomponents.compose.widget.CollapsingTitleToolbar

@Composable
fun TopBar(
    state: ScrollState,
    onBackClick: () -> Unit,
    onShareClick: (() -> Unit)?
) {
    CollapsingTitleToolbar(
        stringResource(com.meltetec.android.mcm.R.string.report_detail_title),
        scrollState = state,
        onBackClicked = onBackClick,
        actions = if (onShareClick != null) {
            {
                IconButton(onClick = onShareClick) {
                    Icon(Icons.Default.Share, null)
                }
            }
        } else {
            {
                // This icon is decorative: it has no content description and no click handling.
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

@Composable
fun EcommStatsNavSection(
    report: EmailReportUiItem,
    onClick: () -> Unit
) {
    val revenue = stringResource(com.meltetec.android.mcm.R.string.revenue)
    val orders = stringResource(com.meltetec.android.mcm.R.string.orders)
    Surface(
        modifier = Modifier.clickable(onClick = onClick)
    ) {
        AndroidView(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            factory = {
                DoubleNavView(it).also { view ->
                    view.setLeftTitle(revenue)
                    view.setLeftSubtitle(report.revenue)
                    view.setRightTitle(orders)
                    view.setRightSubtitle(report.orders)
                    view.showArrow(true)
                    view.showInfo(false)
                }
            }
        )
    }
}

@Composable
fun DeliveryProgressSection(
    item: DeliveryStatusUiItem,
    canCancel: Boolean,
    onCancelClick: () -> Unit,
    silentOnClick: () -> Unit
) {
    // Keyed on item, so a new item yields a new lambda, and update binds the latest data on each
    // recomposition that changes it.
    val bindData = remember(item) {
        { view: DeliveryProgressLayout ->
            view.bind(item)
        }
    }
    Surface(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column {
            AndroidView(
                factory = {
                    DeliveryProgressLayout(it).apply {
                        // Binding in the factory fills the view on its first frame instead of
                        // waiting for the first update pass.
                        bindData(this)
                        setOnClickListener { silentOnClick() }
                    }
                },
                update = { bindData(it) }
            )
            if (canCancel) {
                // Cancelling asks for confirmation in a dialog first
                var showDialog by remember { mutableStateOf(false) }
                // The test tags here and on the dialog let UI tests find these elements.
                ButtonTextDestructive(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .testTag("CANCEL_SEND_BUTTON"),
                    text = stringResource(R.string.cancelSendPrompt),
                    isLoading = false,
                    onClick = { showDialog = true }
                )
                // The dialog stays up until it is dismissed or confirmed; tapping the button again
                // while it is shown just sets the flag again.
                if (showDialog) {
                    DestructiveConfirmationDialog(
                        modifier = Modifier.testTag("CANCEL_SEND_DIALOG"),
                        onDismiss = { showDialog = false },
                        title = stringResource(R.string.cancel_sending_dialog_title),
                        description = stringResource(R.string.cancel_sending_dialog_description),
                        primaryCta = stringResource(R.string.cancel_campaign_dialog_primary_cta),
                        secondaryCta = stringResource(R.string.cancel_sending_dialog_secondary_cta),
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
