/*
 * Compose version of the notifications-off screen. It only lays out content and raises the two
 * callbacks. The caller decides what back and go-to-settings do.
 */
package com.meltetec.android.mcm.ui.settings.notifications.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.ui.settings.R
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme

/**
 * Tells the user that notifications are off and leads to the system settings.
 */
@Composable
fun NotificationResurrectionScreen(onBackPressed: () -> Unit, onGoToSettings: () -> Unit) {
    // Fills the screen with 16dp padding on each side. Children stack top to bottom in call order:
    // back button, warning, description, settings button.
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        IconButton(onClick = onBackPressed, content = ComposableSingletonsNotificationResurrectionComposables.backButtonIcon)
        Text(text = stringResource(R.string.notification_resurrection_warning), style = ExtendedTheme.typography.bodyPrimary)
        Text(text = stringResource(R.string.notification_resurrection_description), style = ExtendedTheme.typography.bodyPrimary)
        // No intent is built here. Tapping the button only calls onGoToSettings.
        Button(onClick = onGoToSettings, content = ComposableSingletonsNotificationResurrectionComposables.settingsButtonLabel)
    }
}
