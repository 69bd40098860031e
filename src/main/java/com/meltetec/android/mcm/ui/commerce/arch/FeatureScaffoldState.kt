/*
 * Lets callers show snackbars without their own coroutine: each call launches the suspending show
 * on the held scope, so it returns at once.
 */
package com.meltetec.android.mcm.ui.commerce.arch

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FeatureScaffoldState(
    val scaffoldState: ScaffoldState,
    val scaffoldScope: CoroutineScope,
    val scaffoldContext: Context,
) {

    /**
     * Resolves the string resource through the held context; the duration defaults to Short.
     */
    fun showSnackbar(@StringRes message: Int, duration: SnackbarDuration = SnackbarDuration.Short) {
        showSnackbar(scaffoldContext.getString(message), duration)
    }

    fun showSnackbar(message: String, duration: SnackbarDuration) {
        scaffoldScope.launch {
            scaffoldState.snackbarHostState.showSnackbar(message, duration = duration)
        }
    }
}
