/*
 * Draws a centered row of 8dp circular dots spaced 8dp apart, one dot per entry in items. The dot
 * whose index equals pagerState.currentPage gets color1 and all others get color2. Only the size
 * of items is read, never its values. Because currentPage is read during composition, the row
 * recomposes when the pager moves to a new page.
 */
package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.meltetec.android.uicomponents.compose.theme.kale1
import com.meltetec.android.uicomponents.compose.theme.parsnip1

@Composable
@ExperimentalFoundationApi
fun HorizontalPagerPageIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    items: List<Any?>,
    color1: Color = kale1,
    color2: Color = parsnip1,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Top,
    ) {
        for (i in 0 until items.size) {
            // Example: with four items and currentPage 2, dots 0, 1 and 3 use color2 and dot 2
            // uses color1; if currentPage falls outside the list, every dot uses color2.
            val color = if (pagerState.currentPage == i)
                color1
            else
                color2

            Box(
                modifier = Modifier
                    .background(color, CircleShape)
                    .size(8.dp)
            )
        }
    }
}
