package com.meltetec.android.mcm.homepage.customizehomescreen.ui

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Drag state of the customize list: which item is dragged, how far, and when it passes the middle
 * of a neighbour, which is swapped with it through [onSwap].
 */
class CustomizeState(
    val state: LazyListState,
    private val scope: CoroutineScope,
    private val onSwap: (Int, Int) -> Unit,
) {
    private var draggedDistance by mutableFloatStateOf(0f)
    private var draggingItemInitialOffset by mutableIntStateOf(0)

    var currentIndexOfDraggedItem by mutableStateOf<Int?>(null)
        private set

    private val currentElement: LazyListItemInfo?
        get() = currentIndexOfDraggedItem?.let { index ->
            state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
        }

    /** How far the dragged item is drawn from its laid-out place. */
    val draggingItemOffset: Float
        get() = currentElement?.let { draggingItemInitialOffset + draggedDistance - it.offset } ?: 0f

    fun onDragStart(offset: Offset) {
        state.layoutInfo.visibleItemsInfo
            .firstOrNull { offset.y.toInt() in it.offset..(it.offset + it.size) }
            ?.also {
                currentIndexOfDraggedItem = it.index
                draggingItemInitialOffset = it.offset
            }
    }

    fun onDragInterrupted() {
        draggedDistance = 0f
        currentIndexOfDraggedItem = null
        draggingItemInitialOffset = 0
    }

    fun onDrag(offset: Offset) {
        draggedDistance += offset.y
        val current = currentElement ?: return
        val middle = draggingItemInitialOffset + draggedDistance + current.size / 2f
        val target = state.layoutInfo.visibleItemsInfo
            .filterNot { it.index == current.index }
            .firstOrNull { middle.toInt() in it.offset..(it.offset + it.size) } ?: return
        val firstVisible = state.firstVisibleItemIndex
        if (current.index == firstVisible || target.index == firstVisible) {
            // Keeps the list from jumping with the first visible item when it moves.
            val scrollOffset = state.firstVisibleItemScrollOffset
            scope.launch { state.scrollToItem(firstVisible, scrollOffset) }
        }
        onSwap(current.index, target.index)
        currentIndexOfDraggedItem = target.index
    }

    /** How far the dragged item reaches past the viewport edge it moves toward, or 0. */
    fun checkForOverScroll(): Float {
        val current = currentElement ?: return 0f
        val start = draggingItemInitialOffset + draggedDistance
        val end = start + current.size
        return when {
            draggedDistance > 0 -> (end - state.layoutInfo.viewportEndOffset).takeIf { it > 0 }
            draggedDistance < 0 -> (start - state.layoutInfo.viewportStartOffset).takeIf { it < 0 }
            else -> null
        } ?: 0f
    }
}
