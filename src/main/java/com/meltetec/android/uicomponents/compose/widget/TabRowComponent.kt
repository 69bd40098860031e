/*
 * Shows a Material tab row with one tab per title and, below it, the content at the selected
 * index. The selection is kept in saveable state and is also reported to the caller.
 */
package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme

/** Tabs over content: titles and contentItems match by position; a tap selects a tab and reports its index. */
@Composable
fun TabRowComponent(
    titles: List<String>,
    contentItems: List<@Composable () -> Unit>,
    tabClickedAction: (Int) -> Unit,
) {
    // The selected index survives recreation and starts at 0, so contentItems must have at least
    // one entry.
    var selected by rememberSaveable { mutableIntStateOf(0) }
    Column {
        TabRow(selectedTabIndex = selected) {
            titles.forEachIndexed { index, title ->
                Tab(
                    selected = index == selected,
                    onClick = {
                        selected = index
                        tabClickedAction(index)
                    },
                    text = { Text(text = title, style = ExtendedTheme.typography.caption1Primary) },
                )
            }
        }
        // Indexes contentItems by the selected tab, so contentItems needs an entry at every index
        // titles can select.
        contentItems[selected]()
    }
}
