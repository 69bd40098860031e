/*
 * Keeps composable slot lambdas as properties of a single object, so each is created once and
 * shared by every reference.
 */
package com.meltetec.android.mcm.ui.settings.notifications.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.meltetec.android.mcm.ui.settings.R
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.primary_action_color

internal object ComposableSingletonsNotificationResurrectionComposables {
    /**
     * Draws nothing, for slots that must be filled but stay blank.
     */
    val emptyContent: @Composable () -> Unit = { }

    /**
     * Auto-mirrored, so the arrow flips in right-to-left layouts; its text comes from the shared
     * UI components resources.
     */
    val backButtonIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(com.meltetec.android.uicomponents.compose.R.string.collapsing_toolbar_navigate_up),
            tint = primary_action_color,
        )
    }

    /**
     * RowScope receiver lets this fill row-scoped slots such as button content.
     */
    val settingsButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.notification_resurrection_button),
            color = Color.White,
            style = ExtendedTheme.typography.bodyPrimary,
        )
    }
}
