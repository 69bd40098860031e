/*
 * Composable helper that launches an activity-result intent held in a MutableState, then resets
 * that state to null.
 */
package com.meltetec.android.uicomponents.compose

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect

@Composable
fun LaunchIntentWhenSet(
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    intent: MutableState<Intent?>,
) {
    // Launch the pending intent once, then clear it.
    if (intent.value != null) {
        // Runs after composition commits; nulling the state stops recompositions from launching it
        // again.
        SideEffect {
            launcher.launch(intent.value!!)
            intent.value = null
        }
    }
}
