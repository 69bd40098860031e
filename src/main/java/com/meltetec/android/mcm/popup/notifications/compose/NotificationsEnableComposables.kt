/*
 * Shows a full-height bottom sheet where the user switches notification categories on or off
 * across swipeable cards and then saves, with every interaction turned into a
 * NotificationsEnablePromptEvent for the caller. The only state kept here is the index of the
 * visible card, which NotificationCards updates through the pager callback and which each Dismiss
 * event carries. Preferences come in as a plain list, so flipping a Switch only emits
 * UpdatePreference, and the card redraws once the caller passes back a changed list.
 * SavePreferencesButton emits SavePreferences, then either reports an outcome at once or requests
 * POST_NOTIFICATIONS.
 */
package com.meltetec.android.mcm.popup.notifications.compose

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.Image
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.popup.notifications.NotificationCardItem
import com.meltetec.android.mcm.popup.notifications.NotificationsEnablePromptEvent
import com.meltetec.android.uicomponents.compose.dialog.RequestPermission
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.widget.HorizontalCardPager

@Composable
fun NotificationsEnablePromptScreen(
    preferences: List<NotificationCardItem>,
    onEvent: (NotificationsEnablePromptEvent) -> Unit
) {
    // Kept across recompositions and starting at 0, so a dismiss before the pager reports any
    // change sends index 0.
    val currentIndex = remember { mutableIntStateOf(0) }
    // True when every card is off, and also for an empty list, since all on an empty list is true;
    // for example [off, off] gives true and [off, on] gives false. SavePreferencesButton uses it
    // to take the denied path instead of asking for permission.
    val disablePrimaryButton = preferences.all { !it.isEnabled }

    // With skipPartiallyExpanded set, the sheet opens straight to full height instead of stopping
    // halfway; swiping it away or tapping outside sends Dismiss with the card index being shown.
    ModalBottomSheet(
        onDismissRequest = {
            onEvent(NotificationsEnablePromptEvent.Dismiss(currentIndex.intValue))
        },
        modifier = Modifier.fillMaxHeight(),
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
        ),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(MaterialTheme.colorScheme.surface),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Sends the same Dismiss event as closing the sheet, so the caller cannot tell a skip
            // from a swipe-away.
            SkipButton {
                onEvent(NotificationsEnablePromptEvent.Dismiss(currentIndex.intValue))
            }
            TailorNotificationsTitle()
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                Column(horizontalAlignment = Alignment.Start) {
                    // Card index, item and new checked value go to the caller unchanged; the index
                    // callback only writes the remembered state, which is read when the prompt is
                    // dismissed.
                    NotificationCards(
                        preferences,
                        onPreferenceChange = { cardItem, updatedPreference, isChecked ->
                            onEvent(
                                NotificationsEnablePromptEvent.UpdatePreference(
                                    cardItem,
                                    updatedPreference,
                                    isChecked
                                )
                            )
                        },
                        onCurrentIndexChanged = { currentIndex.intValue = it })
                }
            }
            SavePreferencesButton(disablePrimaryButton, onEvent)
        }
    }
}

@Composable
fun SkipButton(
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The weighted spacer takes all free width, pushing the skip button to the end edge of the
        // row.
        Spacer(modifier = Modifier.weight(1f))
        when {
            else -> TextButton(
                onClick = onClick,
                modifier = Modifier.padding(8.dp),
            ) {
                Text(
                    text = stringResource(R.string.notification_settings_skip),
                    color = MaterialTheme.colorScheme.primary,
                    style = ExtendedTheme.typography.bodyPrimary,
                )
            }
        }
    }
}

@Composable
fun TailorNotificationsTitle() {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val tailorNotificationsTitle =
            stringResource(R.string.notification_settings_title)
        // Full width with left alignment keeps the title flush with the start of the sheet
        // whatever its length.
        Text(
            text = tailorNotificationsTitle,
            modifier = androidx.compose.ui.Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Left,
            style = ExtendedTheme.typography.header_title
        )
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SavePreferencesButton(
    disablePrimaryButton: Boolean,
    onEvent: (NotificationsEnablePromptEvent) -> Unit
) {
    // The first lambda emits PermissionGranted and the second PermissionDenied; RequestPermission
    // decides which one runs once the system dialog is answered.
    val permissionLauncher = RequestPermission.newPermissionLauncher(
        { onEvent(NotificationsEnablePromptEvent.PermissionGranted) },
        { onEvent(NotificationsEnablePromptEvent.PermissionDenied) }
    )
    // Read inside onClick, so the grant status is checked at the moment of the tap, not when the
    // button was first drawn.
    val permissionState =
        rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)

    Button(
        onClick = {
            onEvent(NotificationsEnablePromptEvent.SavePreferences)
            // With nothing selected the prompt counts as declined; otherwise ask the system only when needed
            when {
                // With every card off the permission is never requested, even when it has not been
                // granted yet.
                disablePrimaryButton ->
                    onEvent(NotificationsEnablePromptEvent.PermissionDenied)

                // For example, one card on and the permission not yet granted gives
                // SavePreferences, then the system request, then SystemPromptDisplayed, which is
                // sent right after launching and before the user answers.
                !permissionState.status.isGranted -> {
                    permissionLauncher(Manifest.permission.POST_NOTIFICATIONS)
                    onEvent(NotificationsEnablePromptEvent.SystemPromptDisplayed)
                }

                else -> onEvent(NotificationsEnablePromptEvent.PermissionGranted)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp),
        shape = RoundedCornerShape(8.dp)
    ) {
        // A fixed white label, so it does not follow the theme's on-primary color.
        Text(
            text = stringResource(R.string.notification_settings_save_preferences),
            color = Color.White,
            style = ExtendedTheme.typography.bodyPrimary,
        )
    }
    // Emitted as a sibling of the button, so it lands below it in the caller's Column.
    Text(
        text = stringResource(R.string.notification_settings_customize_subtitle),
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
fun NotificationCards(
    items: List<NotificationCardItem>,
    onPreferenceChange: (cardItem: Int, updatedPreference: NotificationCardItem, isChecked: Boolean) -> Unit,
    onCurrentIndexChanged: (Int) -> Unit
) {
    // Each page is a 400dp card holding the optional image, then a row with the title and switch,
    // then the subtitle below it.
    HorizontalCardPager(
        modifier = Modifier.fillMaxWidth(),
        items = items,
        cardContent = { item, index ->
            Card(
                modifier = Modifier.fillMaxWidth().height(400.dp),
                shape = RoundedCornerShape(8.dp),
            ) {
                Column(
                    modifier = Modifier.fillMaxSize()
                        .background(Color.Transparent),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The image is drawn only when imageResId is not null; FillBounds stretches it
                    // to the card ignoring its aspect ratio, and the null content description
                    // leaves it out of accessibility readouts.
                    item.imageResId?.let { painterResource(it) }?.let {
                        Image(
                            painter = it,
                            modifier = Modifier.fillMaxSize(),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(item.title),
                    style = MaterialTheme.typography.titleMedium,
                )
                Spacer(modifier = Modifier.weight(1f))
                // The checked state comes only from item.isEnabled, with no local copy, so the
                // switch shows its new position only after the caller sends an updated list.
                Switch(
                    checked = item.isEnabled,
                    onCheckedChange = { isChecked ->
                        onPreferenceChange(index, item, isChecked)
                    },
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = MaterialTheme.colorScheme.surface
                    )
                )
            }
            Text(
                text = stringResource(item.subtitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 64.dp, bottom = 16.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
        },
        onCurrentIndexChanged = { currentIndex -> onCurrentIndexChanged(currentIndex) }
    )
}
