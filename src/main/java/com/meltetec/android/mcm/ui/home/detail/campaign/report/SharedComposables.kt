/*
 * Two composables render one audience member as a list row. The short one hands the email, the
 * secondary text and an optional VIP pill to a shared one-line data cell. The detailed one builds
 * its own row, with the email above a detail line. In both, onClick is passed through as given;
 * the detailed row uses a non-null handler as its only switch for the clickable modifier and the
 * chevron.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.RightChevron
import com.meltetec.android.uicomponents.compose.widget.OneLineDataCellTheme
import com.meltetec.android.uicomponents.compose.widget.OneLineTextDataCell
import com.meltetec.android.uicomponents.compose.widget.VipPill

@Composable
internal fun AudienceMemberCellShort(
    email: String,
    secondaryText: String,
    isVip: Boolean,
    onClick: (() -> Unit)?
) {
    // The VIP pill is passed as a lambda only when isVip is true, and null leaves the cell without
    // action content.
    OneLineTextDataCell(
        title = email,
        data = secondaryText,
        actionContent = if (isVip) {
            { VipPill() }
        } else null,
        theme = OneLineDataCellTheme.PAGED_LIST,
        onClick = onClick
    )
}

@Composable
internal fun AudienceMemberCellWithDetail(
    email: String,
    detail: String,
    isVip: Boolean,
    onClick: (() -> Unit)?
) {
    Surface(
        modifier = Modifier
            .then(
                // Only clickable when a click handler is given
                if (onClick != null) Modifier.clickable { onClick() } else Modifier
            )
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text column all the width left after the trailing pill and
            // chevron, so a long email is ellipsized rather than pushing them off the row.
            Column(
                modifier = Modifier.weight(1f).padding(end = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = email,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = ExtendedTheme.typography.caption1Primary
                )
                // Unlike the email, the detail text has no line limit, so a long detail wraps and
                // makes the row taller.
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = detail,
                    style = ExtendedTheme.typography.caption2Secondary
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (isVip) {
                    VipPill()
                }
                // The chevron follows onClick, like the clickable modifier above, so a row without
                // a handler shows no tap cue.
                if (onClick != null) {
                    RightChevron(modifier = Modifier.padding(start = 8.dp))
                }
            }
        }
    }
}
