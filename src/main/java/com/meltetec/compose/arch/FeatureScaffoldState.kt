/*
 * Holds a snackbar host, coroutine scope and Context so screens can show snackbars three ways:
 * from composition through a keyed effect, by suspending on an action snackbar, or fire-and-forget
 * from plain code. The resource-id overload resolves its text through the Context first.
 */
package com.meltetec.compose.arch

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FeatureScaffoldState(
    val snackbarHostState: SnackbarHostState,
    val scaffoldScope: CoroutineScope,
    val scaffoldContext: Context
) {
    @Composable
    fun ShowSnackbar(message: String, duration: SnackbarDuration = SnackbarDuration.Short, key: Any? = "snackbar-$message") {
        // Keyed by message by default, so recomposing with the same text does not show it again; a
        // new key cancels the running effect and shows the new one.
        LaunchedEffect(key) {
            snackbarHostState.showSnackbar(message, duration = duration)
        }
    }

    suspend fun showSnackbarButton(message: String, duration: SnackbarDuration = SnackbarDuration.Long, actionLabel: String): SnackbarResult {
        // Suspends until the snackbar is dismissed or its action tapped, and returns which one
        // happened.
        return snackbarHostState.showSnackbar(message, duration = duration, actionLabel = actionLabel)
    }

    fun showSnackbar(message: Int, duration: SnackbarDuration = SnackbarDuration.Short) {
        showSnackbar(scaffoldContext.getString(message), duration)
    }

    fun showSnackbar(message: String, duration: SnackbarDuration = SnackbarDuration.Short) {
        // Launching in the scaffold scope lets callers that cannot suspend show a snackbar; the
        // job ends if that scope is cancelled.
        scaffoldScope.launch {
            snackbarHostState.showSnackbar(message, duration = duration)
        }
    }
}
