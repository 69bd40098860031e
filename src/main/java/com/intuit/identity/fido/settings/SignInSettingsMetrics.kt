/*
 * Declares the sign-in settings screen's metric events and the progress state that screen holds.
 * Registration and deregistration events carry the authenticator type, and their failure events
 * also carry the exception.
 */
package com.intuit.identity.fido.settings

import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.spc.authorization.handshake.internal.AuthorizationClientInternal

/**
 * The sign-in settings screen's metrics events.
 */
interface SignInSettingsMetrics {
    fun viewed()
    fun passkeysClicked()
    fun webAccountManagerClicked()
    fun biometricClicked()
    fun screenLockClicked()
    fun screenLockDialogDismissed()
    fun screenLockDisable()
    fun lockDurationChanged(lockDuration: AuthorizationClientInternal.LockDuration)
    fun registrationInitiated(authenticatorType: FidoAuthenticatorType)
    fun registrationCompleted(authenticatorType: FidoAuthenticatorType)
    fun registrationCanceled(authenticatorType: FidoAuthenticatorType)
    fun registrationFailed(authenticatorType: FidoAuthenticatorType, exception: Exception)
    fun deregistrationInitiated(authenticatorType: FidoAuthenticatorType)
    fun deregistrationCompleted(authenticatorType: FidoAuthenticatorType)
    fun deregistrationFailed(authenticatorType: FidoAuthenticatorType, exception: Exception)
}

/**
 * What the sign-in settings screen is busy with; its switches are enabled only when idle.
 */
enum class SignInSettingsProgressState {
    Idle,
    /**
     * The enum has a busy state only for a UAF biometric registration and a UAF screen-lock
     * deregistration.
     */
    FidoUafBiometricRegistrationInProgress,
    FidoUafScreenLockDeregistrationInProgress
}
