package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.api.value.reports.CampaignResponseForReports.ResendShortcutUsage.ResentCampaignShortcut
import com.meltetec.android.mcm.ui.home.detail.campaign.R
import com.meltetec.android.uicomponents.compose.theme.cornflower
import com.meltetec.android.uicomponents.compose.theme.cucumber
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.radish
import com.meltetec.android.uicomponents.compose.widget.OneLineDataCellTheme
import com.meltetec.android.uicomponents.compose.widget.OneLineTextDataCell
import com.meltetec.android.uicomponents.compose.widget.ShortcutView
import org.joda.time.DateTime

@Composable
fun ShortcutsContainer(
    shortcuts: List<ResentCampaignShortcut>,
    permissions: CanViewPermissions,
    formatDate: (DateTime) -> String,
    edgePadding: Dp,
    titlePadding: Dp,
    onEvent: (EmailReportEvent) -> Unit
) {
    // The scroll state is remembered, so the row keeps its scroll position across recompositions.
    val horizontalScrollState = rememberScrollState()
    val width = 160.dp

    // This only checks that the list is non-empty. Entries in it may still have no sendTime.
    val hasSendTimes: Boolean = shortcuts.isNotEmpty()
    val rendrabeShortcuts = permissions.resendToNewSubscribers || permissions.resendToNonOpeners ||
        permissions.resendToNonPurchasers || permissions.replicateCampaign

    // The header appears when there is at least one previous shortcut or at least one allowed
    // action. When both are false, this composable draws nothing.
    if (hasSendTimes || rendrabeShortcuts) {
        SectionHeader(R.string.shortcuts, titlePadding = titlePadding, showLoading = false, showDivider = false)
    }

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

        // Each tile is a fixed 160.dp wide and the row scrolls sideways, so any number of allowed
        // tiles fits. Gaps are half the edge padding, for example 16.dp edges give 8.dp gaps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = edgePadding)
                .horizontalScroll(horizontalScrollState),
            horizontalArrangement = Arrangement
                .spacedBy(edgePadding / 2),
            verticalAlignment = Alignment.Top
        ) {
            // Tiles appear in this fixed order: replicate, new subscribers, non-openers,
            // non-purchasers. Each tile is shown only when its own permission flag is true.
            if (permissions.replicateCampaign) {
                Box(modifier = Modifier.width(width), contentAlignment = Alignment.TopStart) {
                    ShortcutView(
                        stringResource(com.meltetec.android.mcm.R.string.report_shortcut_replicate),
                        stringResource(com.meltetec.android.mcm.R.string.report_shortcut_replicate_cta),
                        radish,
                        Modifier.testTag("REPLICATE_CAMPAIGN")
                    ) {
                        onEvent(EmailReportEvent.Replicate)
                    }
                }
            }

            if (permissions.resendToNewSubscribers) {
                Box(modifier = Modifier.width(width), contentAlignment = Alignment.TopStart) {
                    ShortcutView(
                        title = stringResource(com.meltetec.android.mcm.R.string.resend_new_subscribers_title),
                        subtitle = stringResource(com.meltetec.android.mcm.R.string.resend_shortcut_cta),
                        color = radish
                    ) {
                        onEvent(EmailReportEvent.ResendToNewSubscribers)
                    }
                }
            }

            if (permissions.resendToNonOpeners) {
                Box(modifier = Modifier.width(width), contentAlignment = Alignment.TopStart) {
                    ShortcutView(
                        modifier = Modifier.testTag("RESEND_TO_NON_OPENERS"),
                        title = stringResource(com.meltetec.android.mcm.R.string.resend_nonopeners_title),
                        subtitle = stringResource(com.meltetec.android.mcm.R.string.resend_shortcut_cta),
                        color = cucumber
                    ) {
                        onEvent(EmailReportEvent.ResendToNonOpeners)
                    }
                }
            }

            if (permissions.resendToNonPurchasers) {
                Box(modifier = Modifier.width(width), contentAlignment = Alignment.TopStart) {
                    ShortcutView(
                        title = stringResource(com.meltetec.android.mcm.R.string.resend_nonpurchasers_title),
                        subtitle = stringResource(com.meltetec.android.mcm.R.string.resend_shortcut_cta),
                        color = cornflower
                    ) {
                        onEvent(EmailReportEvent.ResendToNonPurchasers)
                    }
                }
            }
        }
    }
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
        shortcuts.forEach {
            // The spacer goes before every cell, including the first. Together with the header's
            // 0.dp bottom padding, this gives an 8.dp gap under "previously used".
            Spacer(Modifier.height(8.dp))
            val time: String? = it.sendTime?.let(formatDate)
            val title: String = it.shortcutType.toText()
            // A shortcut whose sendTime is null shows the "not sent" text. Otherwise the date from
            // formatDate is placed into the sent_format string.
            val subTitle: String = time?.let { stringResource(R.string.sent_format, it) } ?: kotlin.run { stringResource(R.string.not_sent) }
            // Here `it` is the shortcut from forEach, because the `it` in the line above is scoped
            // to its let block.
            OneLineTextDataCell(title = title, value = subTitle, slot = OneLineDataCellTheme.LINK, onClick = { onEvent(EmailReportEvent.ViewShortcut(it)) })
        }
    }
}
