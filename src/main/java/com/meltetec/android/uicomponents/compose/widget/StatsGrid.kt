/*
 * Lays out label and value pairs in Compose as a grid. StatsGrid splits the list into rows of a
 * fixed column count and gives every cell, filled or empty, an equal weight. Stat draws one pair
 * as a padded column, with a caption over a heading.
 */
package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme

@Composable
fun StatsGrid(
    stats: List<Pair<String, String>>,
    columns: Int = 2,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // chunked needs columns above zero and throws otherwise; for example, 5 stats in 2 columns
        // give rows of 2, 2 and 1, and an empty list draws no rows.
        stats.chunked(columns).forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                row.forEach {
                    // Equal weight splits the row width evenly across the cells.
                    Stat(it, modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f))
                }

                // Fill the remaining cells of a short last row so the stats keep their column width
                repeat(columns - row.size) {
                    // With 1 stat and 2 columns, one empty Box keeps that stat at half width
                    // instead of full width.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    )
                }
            }
        }
    }
}

@Composable
fun Stat(
    pair: Pair<String, String>,
    modifier: Modifier = Modifier
) {
    // Padding comes after the caller's modifier, so it sits inside the weighted cell width.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The pair's first value is the label and its second is the value.
        Text(
            text = pair.first,
            style = ExtendedTheme.typography.caption1Secondary
        )
        Text(
            text = pair.second,
            style = ExtendedTheme.typography.heading3Primary
        )
    }
}
