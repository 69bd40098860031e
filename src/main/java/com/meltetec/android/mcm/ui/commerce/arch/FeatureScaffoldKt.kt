/*
 * Draws a screen with a top app bar over a column that holds a large heading and optional content.
 * One scroll state drives both parts. Its value sets the bar's elevation and title visibility, and
 * also the heading's size and offset. Once the value passes 48, the bar shows the title and the
 * heading hides. With no content the column never scrolls, so the state only changes if the caller
 * scrolls it elsewhere.
 */
package com.meltetec.android.mcm.ui.commerce.arch

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltetec.android.mcm.ui.commerceproducts.R
import com.meltetec.android.uicomponents.compose.theme.MeansAppLight
import kotlin.math.min

@Composable
fun CollapsingToolbarOnScroll(
    title: String,
    hasUpButton: Boolean = true,
    scrollState: ScrollState = rememberScrollState(),
    onUpClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable (ColumnScope.() -> Unit)? = null
) {
    // The scroll value is in pixels. A value of 60, for example, gives the bar its elevation and
    // the bar title while hiding the heading, and any value of 48 or less does the reverse.
    val recyclerViewScrolledAboveTitle: Boolean = (scrollState.value > 48)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The elevation stays at zero while the heading is still showing, so the bar and body read
        // as one surface until the title moves up.
        TopAppBar(
            elevation = if (recyclerViewScrolledAboveTitle) AppBarDefaults.TopAppBarElevation else 0.dp,
            backgroundColor = MaterialTheme.colors.surface,
            title = {
                AnimatedVisibility(
                    visible = recyclerViewScrolledAboveTitle,
                    enter = slideInVertically(initialOffsetY = { 15 }),
                    exit = slideOutVertically(targetOffsetY = { 15 })
                ) {
                    Text(
                        text = title,
                        fontSize = 16.sp
                    )
                }
            },
            navigationIcon = if (hasUpButton) {
                {
                    IconButton(onClick = { onUpClick() }) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.collapsing_toolbar_navigate_up)
                        )
                    }
                }
            } else {
                {}
            },
            actions = actions
        )
        // The vertical scroll is attached only when content is given. With null content the
        // modifier stays plain padding(0.dp), and this column never changes the scroll state.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(0.dp).run { content?.let { this.verticalScroll(scrollState) } ?: this },
        ) {
            AnimatedVisibility(visible = !recyclerViewScrolledAboveTitle) {
                // Offset and font size follow the scroll value with caps. At value 30 the heading
                // shifts 30dp right and 30dp up, and its size is 34 - min(30, 12) = 22sp. Beyond
                // 48 both offsets stay at 48dp. The pixel values are used as dp here.
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .offset(
                            x = min(scrollState.value, 48).dp,
                            y = if (scrollState.value > 48) {
                                -48.dp
                            } else {
                                -scrollState.value.dp
                            }
                        ),
                    text = title,
                    fontSize = (34 - min(scrollState.value, 12)).sp,
                    fontFamily = MeansAppLight
                )
            }

            // Content is placed below the heading in the same scrolling column, so the heading
            // scrolls away with it.
            content?.let {
                it()
            }
        }
    }
}
