/*
 * Shows a Material 3 modal bottom sheet that stays in composition while a caller-owned Boolean
 * state is true, and gives its content a SheetActions object to open or close it. Both actions run
 * a sheetState animation in a remembered coroutine scope, then update the Boolean. A
 * LaunchedEffect on sheetState.currentValue calls onSheetClosed on each return to Hidden after the
 * first.
 */
package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("FunctionName")
@Composable
fun SimpleModalBottomSheet(
    modifier: Modifier = Modifier,
    state: MutableState<Boolean> = remember { mutableStateOf(true) },
    sheetState: SheetState = rememberModalBottomSheetState(),
    dragHandle: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    onSheetClosed: (() -> Unit)? = null,
    onDismissRequest: ((actions: SheetActions) -> Unit)? = null,
    content: @Composable ((actions: SheetActions) -> Unit)
) {
    val scope = rememberCoroutineScope()

    val actions = object : SheetActions {
        override fun open() {
            // invokeOnCompletion also runs if the launched job is cancelled, so the Boolean is set
            // even when the animation does not finish.
            scope.launch {
                sheetState.expand()
            }.invokeOnCompletion { state.value = true }
        }

        override fun close() {
            // Hiding first lets the sheet animate out; clearing the Boolean afterwards removes it
            // from composition.
            scope.launch {
                sheetState.hide()
            }.invokeOnCompletion { state.value = false }
        }
    }

    if (state.value) {
        ModalBottomSheet(
            onDismissRequest = {
                if (onDismissRequest != null) {
                    // With a handler, the caller decides what dismissal does, for example by
                    // calling actions.close(), and the Boolean is left alone.
                    onDismissRequest(actions)
                } else {
                    // Without a handler, dismissal just clears the Boolean, which removes the
                    // sheet from composition.
                    state.value = false
                }
            },
            modifier = modifier,
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surface,
            tonalElevation = 0.dp,
            dragHandle = dragHandle
        ) {
            content(actions)
        }
    }

    val isSheetOpened = remember { mutableStateOf(false) }

    // The first Hidden value is the initial state; any later one means the sheet was closed.
    LaunchedEffect(sheetState.currentValue) {
        when (sheetState.currentValue) {
            // Trace: the first Hidden sets the flag, Expanded does nothing, and the next Hidden
            // calls onSheetClosed, as does every later one.
            SheetValue.Hidden -> if (isSheetOpened.value) onSheetClosed?.invoke() else isSheetOpened.value =
                true

            else -> Unit
        }
    }
}

/** What a sheet's content can do to the sheet that shows it. */
interface SheetActions {
    fun open()
    fun close()
}
