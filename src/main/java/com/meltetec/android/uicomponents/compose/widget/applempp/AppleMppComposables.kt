/*
 * Two composables for Apple MPP opens: a labelled switch row that passes each toggle to the
 * caller, and a badge whose text says whether those opens are included.
 */
package com.meltetec.android.uicomponents.compose.widget.applempp

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltetec.android.uicomponents.compose.R
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.apple_mpp_badge_background
import com.meltetec.android.uicomponents.compose.theme.switch_unchecked_color
import com.meltetec.android.uicomponents.compose.widget.MCBadge

/** The "exclude Apple MPP opens" row: its label and a switch that reports each toggle. */
@Composable
fun ExcludeMppOpensSlat(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The caller owns selected. The row keeps no state of its own, so the switch only moves when
    // the caller passes the new value back in.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all the width the switch leaves, which pushes the switch to
        // the end of the row.
        Text(
            text = stringResource(R.string.exclude_mpp_opens_label),
            modifier = Modifier.weight(1f),
            style = ExtendedTheme.typography.bodyPrimary,
        )
        // Only the unchecked thumb colour is overridden; every other switch colour keeps its
        // Material default.
        Switch(
            checked = selected,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(uncheckedThumbColor = switch_unchecked_color),
        )
    }
}

/** Says whether a report's numbers include Apple MPP opens. */
@Composable
fun IncludesAppleMppBadge(
    modifier: Modifier = Modifier,
    isNotIncluded: Boolean,
) {
    // The badge container is filled with apple_mpp_badge_background.
    MCBadge(modifier = modifier, containerColor = apple_mpp_badge_background) {
        // When isNotIncluded is true the badge shows the excludes string; when it is false it
        // shows the includes string.
        Text(
            text = stringResource(if (isNotIncluded) R.string.excludes_apple_mpp else R.string.includes_apple_mpp),
            modifier = Modifier.padding(horizontal = 4.dp),
            style = ExtendedTheme.typography.caption2Primary,
        )
    }
}
