/*
 * Shows a generic list as swipeable cards in a horizontal pager, optionally followed by a page
 * indicator. HorizontalCardPager creates one PagerState and hands it to both
 * HorizontalPagerContent, which draws each card, and HorizontalPagerPageIndicator, so both follow
 * the same current page. Page changes are reported through a LaunchedEffect keyed on the current
 * page. Item changes are reported through a SideEffect that compares the shown item with a
 * remembered selection. With animateItems on, a newly supplied items list slides the whole pager
 * in.
 */
package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.kale1
import com.meltetec.android.uicomponents.compose.theme.parsnip1
import com.meltetec.android.uicomponents.compose.theme.window_background_white

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun <T> HorizontalCardPager(
    modifier: Modifier = Modifier,
    items: List<T>,
    pageSize: PageSize = PageSize.Fill,
    cardWidth: Dp? = null,
    pageSpacing: Dp = 16.dp,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    showIndicator: Boolean = true,
    activeIndicatorColor: Color = kale1,
    inactiveIndicatorColor: Color = parsnip1,
    animateItems: Boolean = true,
    onSelectionChanged: ((T?, T) -> Unit)? = null,
    onCurrentIndexChanged: ((Int) -> Unit)? = null,
    cardContent: @Composable (T, Int) -> Unit
) {
    // The page count lambda reads items.size each time it is asked, so the pager follows a list
    // that grows or shrinks. The state itself is not keyed on items, so the current page carries
    // over when the list is replaced.
    val state = rememberPagerState(pageCount = { items.size })
    // remember has no key, so this keeps its first value across recompositions. If items is empty
    // at first, it stays null and the selection check below never passes.
    val selected: MutableState<T?> = remember {
        mutableStateOf(items.firstOrNull())
    }

    // The effect restarts on every change of currentPage, including the first composition. The
    // callback therefore also receives the starting index, 0.
    LaunchedEffect(key1 = state.currentPage) {
        onCurrentIndexChanged?.invoke(state.currentPage)
    }

    if (animateItems) {
        // A new pager is animated in only when items is no longer equal to the previous list. The
        // new one slides in from the start side after a 100 ms delay while the old one leaves at
        // once, each over 500 ms. Both use the same state.
        AnimatedContent(
            targetState = items,
            transitionSpec = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Start, animationSpec = tween(
                        durationMillis = 500, delayMillis = 100
                    )
                ) togetherWith slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Start, animationSpec = tween(
                        durationMillis = 500, delayMillis = 0
                    )
                )
            },
            label = "SlideStartSlideStart"
        ) {
            HorizontalPagerContent(
                modifier = modifier,
                state = state,
                items = it,
                pageSize = pageSize,
                pageSpacing = pageSpacing,
                contentPadding = contentPadding,
                cardWidth = cardWidth,
                cardContent = cardContent
            )
        }
    } else {
        HorizontalPagerContent(
            modifier = modifier,
            state = state,
            items = items,
            pageSize = pageSize,
            pageSpacing = pageSpacing,
            contentPadding = contentPadding,
            cardWidth = cardWidth,
            cardContent = cardContent
        )
    }

    // Report the previous and the new item once the current page shows a different item
    val item = items.getOrNull(state.currentPage)
    // The check uses equals, so equal items on different pages do not trigger it. Example:
    // selected holds items[0] and the user swipes to page 2, so the callback gets (items[0],
    // items[2]).
    if (item != null && selected.value != null && (selected.value != item) && onSelectionChanged != null) {
        // Updating selected inside the SideEffect makes the next composition see a match, so the
        // callback fires once per change.
        SideEffect {
            onSelectionChanged(selected.value, item)
            selected.value = item
        }
    }

    if (showIndicator) {
        // The indicator receives the same state, so its active mark tracks the pager.
        HorizontalPagerPageIndicator(
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
            pagerState = state,
            items = items,
            color1 = activeIndicatorColor,
            color2 = inactiveIndicatorColor
        )
    }

}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun <T> HorizontalPagerContent(
    modifier: Modifier,
    state: PagerState,
    items: List<T>,
    pageSize: PageSize,
    pageSpacing: Dp,
    contentPadding: PaddingValues,
    cardWidth: Dp?,
    cardContent: @Composable (T, Int) -> Unit
) {
    HorizontalPager(
        state = state,
        modifier = modifier,
        contentPadding = contentPadding,
        pageSize = pageSize,
        pageSpacing = pageSpacing,
        verticalAlignment = Alignment.Top
    ) { page ->
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // The card is centered at the top of a full-width box and gets a fixed width only when
            // cardWidth is given. Clipping before the background keeps the content inside the
            // large shape, and the border is drawn over it in that same shape.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .then(if (cardWidth != null) Modifier.width(cardWidth) else Modifier)
                    .clip(MaterialTheme.shapes.large)
                    .background(
                        window_background_white, MaterialTheme.shapes.large
                    )
                    .border(
                        1.dp, ExtendedTheme.colors.surfaceBorderColor, MaterialTheme.shapes.large
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The page index is used directly into items. This stays in range because the
                // pager's page count is read from the same list.
                cardContent(
                    items[page],
                    page
                )
            }
        }
    }
}
