/*
 * Shows a glossary as a scrolling list themed by MCMTheme, with a pinned header above the entries.
 * The header holds a one-line title and a dismiss button, and each entry shows a term and its
 * definition, with dividers between entries. Every piece of text is looked up from a string
 * resource ID at composition time.
 */
package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meltetec.android.uicomponents.compose.theme.ButtonTextPrimary
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.MCMTheme
import com.meltetec.android.uicomponents.compose.theme.divider_dark_color
import com.meltetec.android.uicomponents.tooltip.GlossaryEntry

/**
 * Tapping the dismiss button calls onDismiss when one is given, and with null it does nothing.
 * titleId, dismissTextId and each entry's IDs must be valid string resources, because
 * stringResource resolves them while composing.
 */
@Composable
fun TooltipView(
    modifier: Modifier = Modifier,
    titleId: Int,
    dismissTextId: Int,
    glossary: List<GlossaryEntry>,
    onDismiss: (() -> Unit)? = null
) {
    // The ExtendedTheme typography and MaterialTheme colors used below are read inside this theme.
    MCMTheme {
        LazyColumn(
            modifier,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The header stays pinned while entries scroll under it, so it needs the opaque
            // surface background set on its Row to keep them from showing through.
            stickyHeader {
                Row(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.surface),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title only the width left after the button, so a long
                    // title is cut to one line with an ellipsis and never pushes the button out.
                    Text(
                        stringResource(id = titleId),
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = ExtendedTheme.typography.heading1Primary
                    )
                    // UI tests can find the button by the test tag set on it.
                    ButtonTextPrimary(
                        text = stringResource(id = dismissTextId),
                        onClick = { onDismiss?.invoke() },
                        modifier = Modifier.testTag("dismissButton")
                    )
                }
            }
            // An empty glossary yields only the header.
            itemsIndexed(glossary) { index, it ->
                Text(
                    stringResource(id = it.termResId),
                    style = ExtendedTheme.typography.subHeadingPrimary
                )
                Text(
                    stringResource(id = it.definitionResId),
                    style = ExtendedTheme.typography.bodySecondary
                )
                // Separate entries, but not after the last one
                if (index < glossary.lastIndex) {
                    // With three entries lastIndex is 2, so dividers follow indexes 0 and 1 only.
                    Divider(
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = divider_dark_color
                    )
                }
            }
        }
    }
}
