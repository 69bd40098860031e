/*
 * Renders a list of enum values as cards in a lazy column and lets the user reorder them by
 * dragging. A single pointerInput handler on the whole list starts a drag either at once on the
 * trailing handle strip or after a long press. It forwards start, move and end events to a
 * CustomizeState built by rememberDragDropState. During a drag, a move may launch an auto-scroll
 * animation, tracked in a shared Job holder so only one runs at a time. Each item reads the
 * dragged index and offset from that state to lift and shift the card being dragged.
 */
package com.meltetec.android.mcm.homepage.customizehomescreen.ui

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.meltetec.android.uicomponents.compose.theme.window_background_white
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Each enum constant may appear in items at most once, because its ordinal is the lazy-list key
 * and a lazy list does not allow duplicate keys. onSwap is handed to the drag state through a
 * forwarding lambda.
 */
@Composable
internal fun <T : Enum<T>> DragDropColumn(
    items: List<T>,
    onSwap: (Int, Int) -> Unit,
    itemContent: @Composable LazyItemScope.(T) -> Unit,
) {
    val dragHandleWidth = 32.dp
    // Holds the current auto-scroll job so a new scroll is not started while one is still active,
    // and so the job can be cancelled when the drag ends.
    val job = remember { mutableStateOf<Job?>(null) }

    val listState = rememberLazyListState()

    val coroutineScope = rememberCoroutineScope()

    val dragDropState =
        rememberDragDropState(
            lazyListState = listState,
            onSwap = { fromIndex, toIndex -> onSwap(fromIndex, toIndex) },
        )

    // Width of the list in pixels, refreshed on each layout pass, against which the handle test
    // compares the touch x.
    val widthPx = remember { mutableFloatStateOf(0f) }
    val listModifier =
        Modifier
            .background(window_background_white)
            .onGloballyPositioned { layoutCoordinates ->
                widthPx.floatValue = layoutCoordinates.size.width.toFloat()
            }
            .pointerInput(dragDropState) {
                awaitEachGesture {
                    try {
                        val down = awaitFirstDown(requireUnconsumed = false)
                        // A touch on the trailing drag handle starts dragging at once; elsewhere a long press is needed.
                        val longPress = if (down.position.x > widthPx.floatValue - dragHandleWidth.toPx()) {
                            // Example: for a 400 px wide list at density 2, the handle is 64 px
                            // wide, so a down at x = 350 is used as is, while a down at x = 300
                            // waits for a long press.
                            down
                        } else {
                            // Returns null if the pointer lifts or is consumed before the
                            // long-press timeout, and then no drag starts.
                            awaitLongPressOrCancellation(down.id)
                        }
                        longPress?.let {
                            dragDropState.onDragStart(it.position)
                            // Follows this pointer until it lifts, returning true, or until the
                            // gesture is cancelled or consumed elsewhere, returning false.
                            val isDragSuccessful = drag(it.id) { change ->
                                change.positionChange().also {
                                    dragDropState.onDrag(it)
                                }
                                change.consume()

                                val removeJob = job.value

                                // Overscroll is checked again only when no scroll animation is
                                // running, which keeps at most one auto-scroll job alive.
                                if (removeJob?.isActive != true) {
                                    val scrollDelta = dragDropState.checkForOverScroll().takeIf { it != 0f }

                                    if (scrollDelta != null) {
                                        job.value =
                                            coroutineScope.launch {
                                                // Example: a delta of 20 px scrolls the list by 26
                                                // px, eased in over the default tween duration.
                                                dragDropState.state.animateScrollBy(
                                                    scrollDelta * 1.3f,
                                                    tween(easing = FastOutLinearInEasing),
                                                )
                                            }
                                    } else {
                                        job.value?.cancel()
                                    }
                                }
                            }

                            if (isDragSuccessful) {
                                // After a normal lift, the up events are consumed so later pointer
                                // handlers treat the release as already handled.
                                currentEvent.changes.forEach {
                                    if (it.changedToUp()) {
                                        it.consume()
                                    }
                                }
                                // Both outcomes end the drag the same way: the state is told the
                                // drag stopped, and any auto-scroll is cancelled.
                                dragDropState.onDragInterrupted()
                                job.value?.cancel()
                            } else {
                                dragDropState.onDragInterrupted()
                                job.value?.cancel()
                            }
                        }
                    } catch (e: CancellationException) {
                        // If the gesture coroutine is cancelled mid-drag, the drag state and
                        // scroll job are reset first. The exception is then rethrown so
                        // cancellation still propagates.
                        dragDropState.onDragInterrupted()
                        job.value?.cancel()
                        throw e
                    }
                }
            }

    LazyColumn(
        modifier = listModifier,
        state = listState,
        contentPadding = PaddingValues(start = 8.dp, top = 8.dp, bottom = 8.dp),
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        itemsIndexed(
            items = items,
            key = { _, item -> item.ordinal },
        ) { index, item ->
            val currentIndex = dragDropState.currentIndexOfDraggedItem
            // Only the item whose index equals the dragged index counts as dragging. While no drag
            // runs, that index is null and no item does.
            val isDragging = currentIndex != null && index == currentIndex

            val elevation = if (isDragging) {
                CardDefaults.elevatedCardElevation(12.dp, 12.dp)
            } else {
                CardDefaults.cardElevation()
            }

            val draggingItemOffset = dragDropState.draggingItemOffset
            // The state is recreated whenever draggingItemOffset changes, so translationY follows
            // the latest drag offset.
            val offsetY = remember(draggingItemOffset) {
                mutableFloatStateOf(dragDropState.draggingItemOffset)
            }
            val itemModifier =
                Modifier
                    .zIndex(if (isDragging) 1f else 0f)
                    .graphicsLayer {
                        if (isDragging) {
                            translationY = offsetY.floatValue
                        }
                    }

            Card(
                onClick = {},
                modifier = itemModifier,
                shape = RectangleShape,
                elevation = elevation,
            ) {
                itemContent(item)
            }
        }
    }
}

/**
 * Creates the CustomizeState once per LazyListState, with a coroutine scope tied to this
 * composition. onSwap is captured at creation and is not replaced on later recompositions.
 */
@Composable
internal fun rememberDragDropState(
    lazyListState: LazyListState,
    onSwap: (Int, Int) -> Unit,
): CustomizeState {
    val scope = rememberCoroutineScope()
    val state =
        remember(lazyListState) {
            CustomizeState(
                state = lazyListState,
                scope = scope,
                onSwap = onSwap,
            )
        }
    return state
}
