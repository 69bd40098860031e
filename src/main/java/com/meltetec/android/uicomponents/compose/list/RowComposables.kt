package com.meltetec.android.uicomponents.compose.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * A composable that displays a [rowContent] composable and offers a list of buttons
 * that are hidden behind that composable. Swiping to the left reveals the buttons
 * and tapping any one of them can trigger any arbitrary action, the content composable
 * also supports it's own click listener since they're different in the Z axis.
 *
 * @param buttons   A list of [SwipeToShowButton] information that describe
 *                  rendering and click triggers.
 * @param onRowSelected  A unit function to be invoked when the main content
 *                  of this row is clicked.
 * @param rowContent    This composable function will be displayed as the main
 *                  content of this row.  The user is free to define any layout
 *                  style she desires.
 */
@Composable
fun SwipeableRowWithButtons(
    buttons: List<SwipeToShowButton> = listOf(),
    onRowSelected: () -> Unit = { },
    rowContent: @Composable RowScope.() -> Unit
) {
    val density = LocalDensity.current
    // Each button is 75dp wide, so 3 buttons give 225dp. This is remembered per button count, so it
    // follows the current number of buttons.
    val buttonsWidth = remember(buttons.size) { (75 * buttons.size).dp }
    val swipeableState = rememberSwipeableState(initialValue = 0)
    val sizePx = remember(buttonsWidth, density) { with(density) { buttonsWidth.toPx() } }
    // Offset 0 is state 0 (closed) and sizePx is state 1 (open). With no buttons both keys are 0f,
    // and mapOf keeps only the later entry, 0f to 0.
    val anchors = remember(sizePx) { mapOf(sizePx to 1, 0f to 0) }
    val coroutineScope = rememberCoroutineScope()

    // reverseDirection makes a leftward drag raise the offset from 0 toward sizePx. A release past
    // a quarter of that distance settles on the other anchor, e.g. 225dp needs about 56dp.
    Box(
        modifier = Modifier
            .swipeable(
                state = swipeableState,
                anchors = anchors,
                thresholds = { _, _ -> FractionalThreshold(0.25f) },
                orientation = Orientation.Horizontal,
                reverseDirection = true
            )
            .height(IntrinsicSize.Max)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Box draws later children on top, so the buttons sit underneath the row content.
        Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.TopStart) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This spacer pushes the buttons to the right edge, where the swipe uncovers them.
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(buttonsWidth),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    buttons.forEach {
                        Column(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(75.dp)
                                .clickable {
                                    // The row starts closing, but the button action runs at once
                                    // without waiting for the animation to end.
                                    coroutineScope.launch {
                                        swipeableState.animateTo(0)
                                    }
                                    it.onClick.invoke()
                                }
                                .background(it.buttonColor),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = rememberAsyncImagePainter(model = it.icon),
                                contentDescription = ""
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = it.label,
                                color = Color.White
                            )
                        }
                    }
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset {
                        // Moves the content left by the swiped pixels, which uncovers the same
                        // width of buttons.
                        IntOffset(
                            x = -swipeableState.offset.value.roundToInt(),
                            y = 0
                        )
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // The opaque background hides the buttons while the row is closed. The content's
                // click is separate from the button clicks underneath.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .clickable {
                            onRowSelected.invoke()
                        }
                        .background(Color.White),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    rowContent.invoke(this)
                }
            }
        }
    }
}
