package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Tracks whether a capture of the composable has been requested. */
class CaptureController {
    var readyForCapture by mutableStateOf(false)

    fun capture() {
        readyForCapture = true
    }

    /**
     * Clearing the flag lets a later capture() count as a new request.
     */
    internal fun captured() {
        readyForCapture = false
    }
}
