/*
 * Renders a paged list inside a pull-to-refresh container. Based on the Paging load states, it
 * shows error content, empty content, or a lazy column of loaded items. While the list is shown, a
 * coroutine watches the first visible row index and reports an approximate pixel offset to the
 * caller until that index reaches the cutoff row. The refresh indicator is drawn over whichever
 * branch is active.
 */
package com.meltetec.android.uicomponents.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * A swipe to refresh implementation for [LazyPagingItems] that reports scroll position for the first
 * few rows.
 *
 * @param onScrollPositionChanged function that is called when scroll position changes
 * @param stopScrollUpdatesAfterRow scroll positions after this row are ignored
 */
@Composable
fun <T : Any> PagedSwipeToRefresh(
    items: LazyPagingItems<T>,
    key: (T) -> Any,
    onScrollPositionChanged: suspend (Int) -> Unit,
    modifier: Modifier = Modifier,
    stopScrollUpdatesAfterRow: Int = 4,
    errorContent: @Composable BoxScope.() -> Unit,
    emptyContent: @Composable BoxScope.() -> Unit,
    itemContent: @Composable LazyItemScope.(T) -> Unit,
) {
    // Counts as refreshing while either the refresh load or an append of the next page is loading,
    // so reaching the end of the list also shows the spinner.
    val refreshing = items.loadState.refresh is LoadState.Loading ||
        items.loadState.append is LoadState.Loading
    // Pulling calls items.refresh(), which reloads from the first page. The state picks up the
    // recomputed refreshing flag on each recomposition.
    val pullRefreshState = rememberPullRefreshState(refreshing, { items.refresh() })

    Box(
        modifier
            .pullRefresh(pullRefreshState)
            .fillMaxSize(),
        Alignment.Center,
    ) {
        when {
            // A refresh error wins over any items already held, so existing rows are hidden while
            // errorContent shows. The vertical scroll keeps the pull gesture working when the
            // content does not fill the screen.
            items.loadState.refresh is LoadState.Error -> {
                Box(
                    modifier
                        .verticalScroll(rememberScrollState())
                        .wrapContentSize(),
                    Alignment.TopStart,
                ) {
                    errorContent()
                }
            }
            items.itemCount == 0 -> {
                // Empty content appears only once append reports end of pagination. With zero
                // items while that is still unknown, this branch draws nothing and only the
                // indicator is visible.
                if (items.loadState.append is LoadState.NotLoading && (items.loadState.append as LoadState.NotLoading).endOfPaginationReached) {
                    // Fades in only when not refreshing, so the empty state does not flash during
                    // a reload.
                    AnimatedVisibility(
                        !refreshing,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        Box(
                            modifier
                                .verticalScroll(rememberScrollState())
                                .wrapContentSize(),
                            Alignment.TopStart,
                        ) {
                            emptyContent()
                        }
                    }
                }
            }
            else -> {
                val lazyListState = rememberLazyListState()

                // Keyed on the list state, so the collector restarts only if that object changes.
                // snapshotFlow emits only when the index changes, not while scrolling within a
                // row. Indices at or above stopScrollUpdatesAfterRow are dropped, so with the
                // default of 4 only indices 0 to 3 are reported.
                LaunchedEffect(lazyListState) {
                    // Approximate pixel offset: row index times the height of the first visible row.
                    snapshotFlow { lazyListState.firstVisibleItemIndex }
                        .filter { it < stopScrollUpdatesAfterRow }
                        .map {
                            // Example: index 3 with a first visible row height of 120 px reports
                            // 360. If no rows are laid out, it reports 0. The value is exact only
                            // when all rows share one height.
                            it *
                                (
                                    lazyListState.layoutInfo.visibleItemsInfo
                                        .firstOrNull()?.size
                                        ?: 0
                                    )
                        }
                        .collect { firstVisibleItemScrollOffset ->
                            onScrollPositionChanged(firstVisibleItemScrollOffset)
                        }
                }

                LazyColumn(
                    Modifier
                        .padding(0.dp)
                        .fillMaxSize(),
                    lazyListState,
                ) {
                    // Null entries are placeholders for pages not yet loaded and render nothing.
                    // Reading items[index] is also what prompts Paging to load nearby pages.
                    items(items.itemCount, items.itemKey(key)) { index ->
                        val item = items[index]
                        if (item != null) {
                            itemContent(item)
                        }
                    }
                }
            }
        }

        // Placed last in the outer Box so it draws on top of every branch.
        PullRefreshIndicator(
            refreshing,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
            contentColor = MaterialTheme.colorScheme.primary,
        )
    }
}
