/*
 * Holds two fixed composable row-content lambdas that each render one localized label in the
 * shared bodyPrimary style. The save label is white and the skip label uses the theme's primary
 * color. Keeping them as object fields means each lambda is created once and reused.
 */
package com.meltetec.android.mcm.popup.notifications.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme

/**
 * Both values are RowScope extensions, so they fit only Row-based slots such as a button's
 * content.
 */
internal object ComposableSingletonsNotificationsEnableComposablesKt {
    // Label of the button that saves the notification preferences
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.notification_settings_save_preferences),
            color = Color.White,
            style = ExtendedTheme.typography.bodyPrimary,
        )
    }

    // Label of the text button that skips the notification setup
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.notification_settings_skip),
            color = MaterialTheme.colorScheme.primary,
            style = ExtendedTheme.typography.bodyPrimary,
        )
    }
}
