/*
 * Lays out label and value string pairs as a wrapping row of stats: MultipleStatsView hands each
 * pair, in list order, to Stat, which draws the first string then the second side by side in one
 * caption style. FlowRow moves any pair that does not fit onto the next line.
 */
package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme

@Composable
fun MultipleStatsView(
    stats: List<Pair<String, String>>,
    spacing: Dp = 16.dp
) {
    // Arrangement.spacedBy puts spacing only between pairs on a line, not before the first one.
    FlowRow(
        modifier =
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.Start)
    ) {
        stats.forEach { stat -> Stat(stat) }
    }
}

@Composable
internal fun Stat(pair: Pair<String, String>) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 8.dp end padding is the fixed gap between label and value, apart from the spacing
        // between pairs.
        Text(
            pair.first,
            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
            style = ExtendedTheme.typography.caption1Primary
        )
        Text(
            pair.second,
            style = ExtendedTheme.typography.caption1Primary
        )
    }
}
