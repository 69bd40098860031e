/*
 * Draws one group's heading in a lazy list: a full-width divider, then the group name as padded
 * text in the secondary action colour. The divider goes between groups, so it is left out for the
 * group whose name equals firstGroup.
 */
package com.meltetec.android.mcm.ui.domainverification.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme

internal class GroupDomainsByStatusHeader(
    private val group: String,
    private val firstGroup: String,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The names are compared as string values, so any later group with the same name as the
        // first group also gets no divider.
        if (group != firstGroup) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth(),
            )
        }
        Text(
            modifier = Modifier.padding(16.dp),
            text = group,
            color = ExtendedTheme.colors.secondaryActionText,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
