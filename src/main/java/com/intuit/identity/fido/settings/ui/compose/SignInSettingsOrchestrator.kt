/*
 * Shows either the sign-in settings screen or the passkeys screen, choosing between them with one
 * saveable boolean instead of a navigation library. Each screen's state flows are collected into
 * plain values, and its UI events are forwarded to the matching view model methods, passing the
 * activity wherever an action needs it. Opening passkeys sets the flag, which slides the settings
 * screen out to the left and the passkeys screen in from the right. The passkeys back button and
 * the system back button both clear the flag.
 */
package com.intuit.identity.fido.settings.ui.compose

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.intuit.identity.IdentityClient
import com.intuit.identity.fido.settings.SignInSettingsViewModel
import com.intuit.identity.fido.settings.passkeys.PasskeysSettingsViewModel

/**
 * Orchestrator composable for the Sign-in Settings screen.
 *
 * Owns the Settings ↔ Passkeys sub-screen navigation as plain Compose state (no Navigation
 * Compose); the destination is just a saveable boolean.
 */
@Composable
fun SignInSettingsOrchestrator(
    identityClient: IdentityClient,
    activity: Activity,
    viewModel: SignInSettingsViewModel,
    onPasskeysClick: () -> Unit,
    onAccountManagerClick: () -> Unit,
) {
    // Saveable state keeps the open screen across configuration changes. The settings screen is
    // shown first.
    var isPasskeysOpen by rememberSaveable { mutableStateOf(false) }

    // System back is intercepted only while passkeys is open, where it returns to settings. While
    // settings is showing, back is left to the other handlers.
    BackHandler(enabled = isPasskeysOpen, onBack = { isPasskeysOpen = false })

    // Compose-state navigation: slide between Settings and Passkeys screens.
    Box(contentAlignment = Alignment.TopStart) {
        // Both panels sit at TopStart in the same Box, so they overlap while sliding. Here the
        // settings panel's offset is the negated full width, so it moves in from and out to the
        // left.
        AnimatedVisibility(
            visible = !isPasskeysOpen,
            enter = slideInHorizontally(initialOffsetX = { -it }),
            exit = slideOutHorizontally(targetOffsetX = { -it }),
        ) {
            // The screen's back button finishes the activity rather than changing the flag. The
            // passkeys click sets the flag before calling the outer callback. The screen-lock
            // callback always dismisses the prompt, and disables the screen lock only when it
            // receives true.
            SignInSettingsContent(
                progressState = viewModel.progressState.collectAsState().value,
                error = viewModel.error.collectAsState().value,
                showPasskeys = viewModel.showPasskeys,
                onBack = { activity.finish() },
                onPasskeysClick = {
                    isPasskeysOpen = true
                    onPasskeysClick()
                },
                onAccountManagerClick = onAccountManagerClick,
                isPasskeyRegistered = viewModel.isPasskeyRegistered.collectAsState().value,
                isFidoUafBiometricRegistered = viewModel.isFidoUafBiometricRegistered.collectAsState().value,
                onFidoUafBiometricToggle = { viewModel.toggleFidoUafBiometric(activity) },
                isFidoUafScreenLockRegistered = viewModel.isFidoUafScreenLockRegistered.collectAsState().value,
                fidoUafScreenLockPrompt = viewModel.disableScreenLockPrompt.collectAsState().value,
                onFidoUafScreenLockPrompt = { viewModel.promptToDisableFidoUafScreenLock() },
                onFidoUafScreenLockDisable = { disableScreen ->
                    viewModel.dismissFidoUafScreenLockPrompt()
                    if (disableScreen) viewModel.disableFidoUafScreenLock(activity)
                },
                lockDurationState = viewModel.lockDurationState.collectAsState().value,
                onLockDurationChange = viewModel::onLockDurationChange,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // The positive full-width offset is the mirror of the settings panel, so passkeys moves in
        // from and out to the right.
        AnimatedVisibility(
            visible = isPasskeysOpen,
            enter = slideInHorizontally(initialOffsetX = { it }),
            exit = slideOutHorizontally(targetOffsetX = { it }),
        ) {
            // This runs only while the panel is composed. The factory is called only when the
            // current ViewModelStoreOwner has no instance of this class yet, so reopening the
            // panel reuses the existing view model.
            val passkeysViewModel: PasskeysSettingsViewModel = viewModel { PasskeysSettingsViewModel(identityClient) }
            // Deleting a passkey takes two steps: the show callback records the pending
            // confirmation, and the delete callback passes the chosen item on together with the
            // activity.
            PasskeysSettingsContent(
                passkeysListState = passkeysViewModel.state.collectAsState().value,
                error = passkeysViewModel.error.collectAsState().value,
                onBack = { isPasskeysOpen = false },
                onAddPasskey = { passkeysViewModel.addPasskey(activity) },
                modifier = Modifier.fillMaxWidth(),
                deletePasskeyConfirmation = passkeysViewModel.deletePasskeyConfirmation.collectAsState().value,
                onShowDeletePasskeyConfirmation = passkeysViewModel::showDeletePasskeyConfirmation,
                onDismissDeletePasskeyConfirmation = passkeysViewModel::dismissDeletePasskeyConfirmation,
                onDeletePasskey = { passkeysViewModel.deletePasskey(it, activity) },
            )
        }
    }
}
