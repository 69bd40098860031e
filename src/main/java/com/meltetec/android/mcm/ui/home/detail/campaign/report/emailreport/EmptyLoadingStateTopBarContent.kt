/*
 * Draws the report top bar with its own new scroll state starting at 0 and no share action, wiring
 * only the back callback.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable

private class EmptyLoadingStateTopBarContent(private val onBackPress: () -> Unit) {
    @Composable
    operator fun invoke() {
        TopBar(
            scrollState = rememberScrollState(0),
            backPressed = onBackPress,
            onSharePress = null
        )
    }
}
