/*
 * Draws the sign-in settings screen from state and callbacks supplied by the caller;
 * SignInSettingsContent holds no screen state of its own and passes everything down to row
 * composables built on SettingRow. A single progressState gates the rows: only Idle enables them,
 * and specific in-progress states replace a switch with a spinner. Turning off screen lock takes
 * two steps: the row calls onFidoUafScreenLockPrompt, the caller raises fidoUafScreenLockPrompt,
 * and the dialog reports the choice through onFidoUafScreenLockDisable. The lock duration dropdown
 * keeps its own open/closed flag, saved across recreation.
 */
package com.intuit.identity.fido.settings.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.intuit.identity.fido.FidoErrorBox
import com.intuit.identity.fido.settings.FidoError
import com.intuit.identity.fido.settings.SignInSettingsProgressState
import com.intuit.identity.fido.settings.SignInSettingsViewModel
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.biometric.isBiometricAuthSupported
import com.intuit.spc.authorization.handshake.internal.AuthorizationClientInternal.LockDuration

@Composable
fun SignInSettingsContent(
    progressState: SignInSettingsProgressState,
    error: FidoError?,
    showPasskeys: Boolean,
    onBack: () -> Unit,
    onPasskeysClick: () -> Unit,
    onAccountManagerClick: () -> Unit,
    isPasskeyRegistered: Boolean,
    isFidoUafBiometricRegistered: Boolean,
    onFidoUafBiometricToggle: () -> Unit,
    isFidoUafScreenLockRegistered: Boolean,
    fidoUafScreenLockPrompt: Boolean,
    onFidoUafScreenLockPrompt: () -> Unit,
    onFidoUafScreenLockDisable: (Boolean) -> Unit,
    lockDurationState: SignInSettingsViewModel.LockDurationState,
    onLockDurationChange: (LockDuration) -> Unit,
    modifier: Modifier = Modifier
) {
    // Any state other than Idle disables every row, so no second action can start while one runs.
    // For example, during FidoUafBiometricRegistrationInProgress all rows are disabled and the
    // biometric row shows a spinner.
    val enabled = progressState == SignInSettingsProgressState.Idle

    // The insets keep the title clear of system bars and display cutouts. The inner column adds
    // 20dp of padding around the settings only, not around the title.
    Column(modifier = modifier.systemBarsPadding().displayCutoutPadding()) {
        SettingScreenTitle(
            title = stringResource(id = R.string.intuit_identity_sign_in_settings_title),
            titleModifier = Modifier.padding(start = 5.dp, end = 20.dp),
            onBack = onBack
        )
        Column(
            modifier = Modifier.padding(20.dp)
        ) {
            // The error box is drawn only when error is non-null. It sits centered above both
            // groups.
            error?.let {
                FidoErrorBox(
                    error = it.exception,
                    authenticatorType = it.authenticatorType,
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .align(Alignment.CenterHorizontally)
                )
            }
            SettingGroupTitle(stringResource(id = R.string.intuit_identity_sign_in_settings_passkeys_settings_title))

            // The passkeys row depends on showPasskeys, while the account manager row below is
            // always drawn.
            if (showPasskeys) {
                PasskeysSettingRow(
                    onClick = onPasskeysClick,
                    enabled = enabled,
                    isPasskeyRegistered = isPasskeyRegistered
                )
            }
            AccountManagerSettingRow(
                onClick = onAccountManagerClick,
                enabled = enabled
            )

            SettingGroupTitle(stringResource(id = R.string.intuit_identity_sign_in_settings_app_sign_in_settings_title))
            // The Boolean from the switch or row is dropped, so onFidoUafBiometricToggle must work
            // out the new state itself. A tap on the row and a tap on the switch both end in the
            // same toggle.
            BiometricSettingRow(
                checked = isFidoUafBiometricRegistered,
                onCheckedChange = { onFidoUafBiometricToggle() },
                inProgress = progressState == SignInSettingsProgressState.FidoUafBiometricRegistrationInProgress,
                enabled = enabled
            )
            // The dialog stays on screen for as long as the caller keeps fidoUafScreenLockPrompt
            // true. Dismissing outside it or pressing cancel reports false, and only the confirm
            // button reports true.
            if (fidoUafScreenLockPrompt) {
                AlertDialog(
                    onDismissRequest = { onFidoUafScreenLockDisable(false) },
                    confirmButton = {
                        TextButton(onClick = { onFidoUafScreenLockDisable(true) }) {
                            Text(stringResource(id = R.string.intuit_identity_continue))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { onFidoUafScreenLockDisable(false) }) {
                            Text(stringResource(id = R.string.intuit_identity_cancel))
                        }
                    },
                    title = {
                        Text(
                            stringResource(id = R.string.intuit_identity_confirmation_required),
                            style = MaterialTheme.typography.titleSmall
                        )
                    },
                    text = {
                        Text(stringResource(id = R.string.intuit_identity_sign_in_settings_disable_screen_lock_confirmation))
                    }
                )
            }
            // The row exists only while screen lock is registered, so its switch is always shown
            // on. Tapping it turns nothing off directly; it only asks for the confirmation dialog
            // above.
            if (isFidoUafScreenLockRegistered) {
                ScreenLockSettingRow(
                    checked = true,
                    onCheckedChange = { onFidoUafScreenLockPrompt() },
                    inProgress = progressState == SignInSettingsProgressState.FidoUafScreenLockDeregistrationInProgress,
                    enabled = enabled
                )
            }
            // The smart cast to Shown exposes value and options. Any other lock duration state
            // hides the row entirely.
            if (lockDurationState is SignInSettingsViewModel.LockDurationState.Shown) {
                LockDurationSettingRow(
                    value = lockDurationState.value,
                    onValueChange = onLockDurationChange,
                    options = lockDurationState.options,
                    enabled = enabled
                )
            }
        }
    }
}

/**
 * Shared group header used for both sections, with 13dp of spacing below it.
 */
@Composable
fun SettingGroupTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(bottom = 13.dp),
        style = MaterialTheme.typography.titleSmall,
        textAlign = TextAlign.Start
    )
}

/**
 * Chevron row that opens passkey management. The subtitle appears only when no passkey is
 * registered; passing null omits the subtitle slot.
 */
@Composable
fun PasskeysSettingRow(
    onClick: () -> Unit,
    enabled: Boolean,
    isPasskeyRegistered: Boolean
) {
    SettingRow(
        title = {
            Text(stringResource(id = R.string.intuit_identity_sign_in_settings_manage_passkeys_label))
        },
        modifier = Modifier.padding(bottom = 20.dp),
        subtitle = if (!isPasskeyRegistered) {
            {
                Text(stringResource(id = R.string.intuit_identity_sign_in_settings_no_registered_passkeys_label))
            }
        } else {
            null
        },
        onClick = onClick,
        enabled = enabled,
        actionIcon = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null
            )
        }
    )
}

/**
 * Same chevron row layout as the passkeys row, but with no subtitle.
 */
@Composable
fun AccountManagerSettingRow(
    onClick: () -> Unit,
    enabled: Boolean
) {
    SettingRow(
        title = {
            Text(stringResource(id = R.string.intuit_identity_sign_in_settings_manage_accounts_label))
        },
        modifier = Modifier.padding(bottom = 20.dp),
        onClick = onClick,
        enabled = enabled,
        actionIcon = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null
            )
        }
    )
}

/**
 * Biometric row whose switch and row tap both report the requested new value through
 * onCheckedChange. It is drawn only on devices that support biometric authentication.
 */
@Composable
fun BiometricSettingRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    inProgress: Boolean,
    enabled: Boolean
) {
    val context = LocalContext.current
    // Keying on context runs the support check once per context instead of on every recomposition.
    val biometricsSupported = remember(context) {
        context.isBiometricAuthSupported()
    }

    // When biometrics are unsupported, nothing is emitted. The app sign-in group can then contain
    // only the other rows, or just its title.
    if (!biometricsSupported) return

    SettingRow(
        title = {
            Text(stringResource(id = R.string.intuit_identity_sign_in_settings_biometrics_label))
        },
        modifier = Modifier.padding(bottom = 20.dp),
        onClick = remember(onCheckedChange, checked) { { onCheckedChange(!checked) } },
        enabled = enabled,
        actionIcon = {
            Box(Modifier.width(60.dp), contentAlignment = Alignment.TopEnd) {
                // While inProgress is true, the spinner replaces the switch, so the setting can't
                // be toggled again mid-request. The fixed 60dp box holds either the spinner or the
                // switch at the same width.
                if (inProgress) {
                    CircularProgressIndicator()
                } else {
                    Switch(
                        checked = checked,
                        onCheckedChange = onCheckedChange,
                        enabled = enabled
                    )
                }
            }
        }
    )
}

/**
 * Same layout and tap handling as the biometric row, but with no device support check.
 */
@Composable
fun ScreenLockSettingRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    inProgress: Boolean,
    enabled: Boolean
) {
    SettingRow(
        title = {
            Text(stringResource(id = R.string.intuit_identity_sign_in_settings_screen_lock_label))
        },
        modifier = Modifier.padding(bottom = 20.dp),
        onClick = remember(onCheckedChange, checked) { { onCheckedChange(!checked) } },
        enabled = enabled,
        actionIcon = {
            Box(Modifier.width(60.dp), contentAlignment = Alignment.TopEnd) {
                if (inProgress) {
                    CircularProgressIndicator()
                } else {
                    Switch(
                        checked = checked,
                        onCheckedChange = onCheckedChange,
                        enabled = enabled
                    )
                }
            }
        }
    )
}

/**
 * Row showing the current lock duration, which opens a menu of options. The chosen option goes up
 * through onValueChange, and the row's text changes only when the caller passes the new value
 * back.
 */
@Composable
fun LockDurationSettingRow(
    value: LockDuration,
    onValueChange: (LockDuration) -> Unit,
    options: List<LockDuration>,
    enabled: Boolean
) {
    // rememberSaveable keeps the menu open or closed across configuration changes such as
    // rotation.
    val dropdownExpanded = rememberSaveable { mutableStateOf(false) }

    @Composable
    fun LockDuration.displayName(): String {
        return when (this) {
            LockDuration.IMMEDIATE -> stringResource(R.string.intuit_identity_sign_in_settings_lock_duration_immediately)
            LockDuration.TWO_MINUTES -> stringResource(R.string.intuit_identity_sign_in_settings_lock_duration_after_2_minutes)
            LockDuration.FIFTEEN_MINUTES -> stringResource(R.string.intuit_identity_sign_in_settings_lock_duration_after_15_minutes)
            LockDuration.ONE_HOUR -> stringResource(R.string.intuit_identity_sign_in_settings_lock_duration_after_1_hour)
            LockDuration.ONE_WEEK -> stringResource(R.string.intuit_identity_sign_in_settings_lock_duration_after_1_week)
            LockDuration.INFREQUENTLY -> stringResource(R.string.intuit_identity_sign_in_settings_lock_duration_infrequently)
        }
    }

    // The row tap and the menu's own expand or dismiss requests all write the same
    // dropdownExpanded flag.
    ActuallyGoodDropdownMenu(
        expanded = dropdownExpanded.value,
        onExpandedChange = { dropdownExpanded.value = it },
        anchor = {
            SettingRow(
                title = {
                    Text(stringResource(id = R.string.intuit_identity_sign_in_settings_lock_duration_label))
                },
                onClick = remember(dropdownExpanded) { { dropdownExpanded.value = !dropdownExpanded.value } },
                enabled = enabled,
                actionIcon = {
                    Text(value.displayName())
                }
            )
        },
        menuItems = {
            for (duration in options) {
                // Items appear in the order of options, and an empty list gives an empty menu.
                // Each click lambda is remembered per duration, so it reports the item it was
                // built for.
                DropdownMenuItem(
                    text = {
                        Text(duration.displayName())
                    },
                    onClick = remember(onValueChange, duration, dropdownExpanded) {
                        {
                            // The selection is reported first and the menu is closed after. The
                            // displayed value stays unchanged until the caller updates it.
                            onValueChange(duration)
                            dropdownExpanded.value = false
                        }
                    },
                    contentPadding = PaddingValues(horizontal = 20.dp)
                )
            }
        }
    )
}
