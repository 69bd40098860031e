/*
 * Tracks a press-and-hold gesture while enabled and not loading: pressed stays true until the
 * pointer lifts or the gesture is cancelled, then the current progress is stored in maxProgress
 * before pressed resets.
 */
package com.meltetec.android.uicomponents.compose.theme

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TouchAndHoldButtonHandler(
    val enabled: Boolean,
    val loading: Boolean,
    val pressed: MutableState<Boolean>,
    val progress: State<Float>,
    val maxProgress: MutableFloatState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onPress = {
                if (enabled && !loading) {
                    pressed.value = true
                    // Suspends until release or cancellation; the result is ignored, so either
                    // outcome records the progress.
                    tryAwaitRelease()
                    // Keep the progress reached when the press ends
                    maxProgress.floatValue = progress.value
                    pressed.value = false
                }
            },
        )
    }
}
