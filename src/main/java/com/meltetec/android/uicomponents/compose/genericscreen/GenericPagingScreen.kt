/*
 * Builds paging list screens in Compose: a scaffold with a top bar whose title fades in on scroll,
 * a large title and subtitle header, and paged list content, either as one list or split across
 * swipeable tabs. Both screen functions share TopBar and Header, and each puts a sort button in
 * the bottom bar only when both a sort label and a click handler are present. TopBar reacts only
 * to the value of the ScrollState it is handed. In the tabbed variant, one PagerState links
 * TabHeader taps, pager swipes and the sort button of the settled tab.
 */
package com.meltetec.android.uicomponents.compose.genericscreen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.meltetec.android.uicomponents.compose.PagedSwipeToRefresh
import com.meltetec.android.uicomponents.compose.theme.BackIcon
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.divider_light_color
import com.meltetec.android.uicomponents.compose.theme.jasmine
import com.meltetec.android.uicomponents.compose.widget.PagingSortButton
import com.meltetec.android.uicomponents.compose.widget.TOOLBAR_DEFAULT_ELEVATION
import kotlinx.coroutines.launch

/**
 * Generic screen with top bar, title header and [PagedSwipeToRefresh] for loading [items] of type [T].
 * Optionally display sort button when [currentSortOption] and [onSortClicked] are not null.
 * Callers should provide [errorContent], [emptyContent], [itemContent] for displaying respective view.
 */
@Composable
fun <T : Any> GenericPagingScreen(
    title: String,
    subtitle: String,
    items: LazyPagingItems<T>,
    key: (T) -> Any,
    onBackPress: () -> Unit,
    currentSortOption: String? = null,
    onSortClicked: (() -> Unit)? = null,
    state: ScrollState = rememberScrollState(),
    bannerContent: (@Composable ColumnScope.() -> Unit)? = null,
    errorContent: @Composable BoxScope.() -> Unit,
    emptyContent: @Composable BoxScope.() -> Unit,
    itemContent: @Composable LazyItemScope.(T) -> Unit,
) {
    // The bottom bar is chosen on each composition: both sort values non-null gives the button,
    // otherwise an empty lambda, so Scaffold gets a bar with nothing in it.
    Scaffold(
        topBar = { TopBar(title, state, onBackPress) },
        bottomBar = if (currentSortOption != null && onSortClicked != null) {
            {
                PagingSortButton(
                    currentSort = currentSortOption,
                    modifier = Modifier.testTag("SORT_BUTTON_TAG"),
                    onClick = onSortClicked,
                )
            }
        } else {
            {}
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Header(title, subtitle)
                // The banner runs with the Column as receiver, so it sits between the header and
                // the divider; a null banner adds nothing.
                bannerContent?.invoke(this)
                HorizontalDivider(
                    color = divider_light_color,
                )
                // fillMaxSize lets the list take all the height left under the header, banner and
                // divider.
                PagedSwipeToRefresh(
                    items = items,
                    key = key,
                    {},
                    modifier = Modifier.fillMaxSize(),
                    errorContent = errorContent,
                    emptyContent = emptyContent,
                    itemContent = itemContent,
                )
            }
        },
    )
}

@Composable
fun <T : Any> GenericPagingScreenWithTabs(
    title: String,
    subtitle: String,
    tabs: List<GenericPagingScreenTab<T>>,
    onBackPress: () -> Unit,
    key: (T) -> Any,
    state: ScrollState = rememberScrollState(),
    preItemContent: (@Composable () -> Unit)? = null,
    itemContent: @Composable LazyItemScope.(T) -> Unit,
) {
    // pageCount is a lambda reading tabs.size, so the pager follows the current list length.
    val pagerState = rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f, pageCount = { tabs.size })
    // tabs must not be empty, because indexing with settledPage 0 would throw. settledPage only
    // changes once a swipe comes to rest, so the sort button switches after the swipe ends.
    // TabHeader gets currentPage, which can change mid-swipe. For example, when swiping from tab 0
    // to tab 1, the underline can move to tab 1 while the bottom bar still shows tab 0's sort.
    val selectedTab = tabs[pagerState.settledPage]
    Scaffold(
        topBar = { TopBar(title, state, onBackPress) },
        bottomBar = if (selectedTab.currentSortOption != null && selectedTab.onSortClicked != null) {
            {
                PagingSortButton(
                    currentSort = selectedTab.currentSortOption,
                    modifier = Modifier.testTag("SORT_BUTTON_TAG"),
                    onClick = selectedTab.onSortClicked,
                )
            }
        } else {
            {}
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier.padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Header(title, subtitle)
                // The safe call yields null only when preItemContent is null, so the 4dp spacer
                // appears only when there is no pre-item content.
                preItemContent?.invoke() ?: Spacer(modifier = Modifier.height(4.dp))
                TabHeader(
                    tabs,
                    pagerState.currentPage,
                    pagerState,
                )

                // Each page builds its own list from its tab's items and error and empty content,
                // while key and itemContent are shared by every tab.
                HorizontalPager(
                    state = pagerState,
                ) { page ->
                    val tab = tabs[page]
                    PagedSwipeToRefresh(
                        items = tab.items,
                        key = key,
                        {},
                        errorContent = tab.errorContent,
                        emptyContent = tab.emptyContent,
                        itemContent = itemContent,
                    )
                }
            }
        },
    )
}

/**
 * The app bar is wrapped in a Surface so that its shadow can be switched on together with its
 * title.
 */
@Composable
fun TopBar(
    title: String,
    state: ScrollState,
    onBackPress: () -> Unit,
) {
    val density = LocalDensity.current
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scrolled
    // pixel. remember has no keys, so the first state and density captured stay in use even if
    // later compositions pass others.
    val isToolbarTextVisible by remember {
        derivedStateOf {
            // The threshold is 8dp converted to pixels; at a density of 2.0 it is 16px, so a
            // scroll value of 17 shows the title and 16 hides it.
            state.value > with(density) { 8.dp.toPx() }
        }
    }
    // Elevation follows the same flag, so the shadow appears only while the title is shown.
    Surface(
        shadowElevation = if (isToolbarTextVisible) TOOLBAR_DEFAULT_ELEVATION else 0.dp,
    ) {
        TopAppBar(
            title = {
                AnimatedVisibility(
                    visible = isToolbarTextVisible,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    Text(text = title)
                }
            },
            navigationIcon = {
                IconButton(onClick = onBackPress) {
                    BackIcon()
                }
            },
            windowInsets = WindowInsets(0, 0, 0, 0),
            colors = TopAppBarDefaults.mediumTopAppBarColors(),
        )
    }
}

/**
 * The title is capped at two lines with an ellipsis, while the subtitle has no line limit.
 */
@Composable
fun Header(
    title: String,
    subtitle: String,
) {
    Surface {
        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 24.dp,
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = ExtendedTheme.typography.heading1Primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 8.dp),
                style = ExtendedTheme.typography.subHeadingSecondary,
            )
        }
    }
}

/**
 * selectedTab is compared with each tab index to style its underline, and the pager state is only
 * used to jump to a tapped page.
 */
@Composable
fun TabHeader(
    tabs: List<GenericPagingScreenTab<*>>,
    selectedTab: Int,
    pagerState: PagerState,
) {
    Surface {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // scrollToPage suspends, so taps launch it in a scope tied to this composable; it
            // jumps to the page without animating.
            val scope = rememberCoroutineScope()
            // Each Column fills a fraction of the width the Row has left, so the tabs end up
            // equal. With 3 tabs, the first takes 1/3 of the full width, the second takes 1/2 of
            // the remaining 2/3, and the third takes all of the last 1/3.
            tabs.forEachIndexed { index, tab ->
                Column(
                    modifier = Modifier
                        .testTag(GenericPagingScreenTestTags.TAB_TAG_FORMAT(index))
                        .fillMaxWidth(
                            fraction = (1f / (tabs.size - index)),
                        )
                        .clickable { scope.launch { pagerState.scrollToPage(index) } },
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = tab.tabName,
                        modifier = Modifier.padding(16.dp),
                        style = ExtendedTheme.typography.caption1Primary,
                    )
                    // The selected tab gets a 2dp primary-colored line with no top padding. The
                    // others get a 1dp jasmine line under 1dp of top padding, so every divider
                    // spans 2dp in total and the tab labels stay aligned.
                    HorizontalDivider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = if (index == selectedTab) 0.dp else 1.dp)
                            .height(if (index == selectedTab) 2.dp else 1.dp)
                            .background(
                                if (index == selectedTab) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    jasmine
                                },
                            ),
                    )
                }
            }
        }
    }
}
