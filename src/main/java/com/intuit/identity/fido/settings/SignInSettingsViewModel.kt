/*
 * Backs a sign-in settings screen that turns the FIDO UAF biometric and screen-lock authenticators
 * on or off and lets the user pick an app lock duration. Stored secure data is the single source
 * of truth: the registration flags, the lock-duration state and the lock-duration options are all
 * derived from its flow. Only the action methods change state; they launch on viewModelScope and
 * publish progress and errors through StateFlows. Every user action also reports a metric, and the
 * biometric and screen-lock actions reset progress to Idle in a finally block, so the screen never
 * stays stuck in progress.
 */
package com.intuit.identity.fido.settings

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.intuit.identity.IdentityClient
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.FidoClient
import com.intuit.identity.fido.FidoResult
import com.intuit.identity.fido.IntuitFidoAuthInput
import com.intuit.identity.fido.IntuitFidoDeregInput
import com.intuit.identity.fido.IntuitFidoRegInput
import com.intuit.identity.fido.ProtocolType
import com.intuit.identity.fido.nnl.createIntuitNNLFidoClient
import com.intuit.iip.common.util.extensions.fetchUserInfoAsyncInternal
import com.intuit.spc.authorization.handshake.internal.AuthorizationClientInternal.LockDuration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * @property identityClient The [IdentityClient] to use.
 * @property fidoClientProvider The [FidoClient] provider to use.
 */
class SignInSettingsViewModel(
    private val identityClient: IdentityClient,
    private val metrics: SignInSettingsMetrics = BroadcastSignInSettingsMetrics(identityClient.metricEventBroadcaster),
    private val fidoClientProvider: suspend (activity: Activity, protocol: ProtocolType) -> FidoClient<IntuitFidoAuthInput, IntuitFidoRegInput, IntuitFidoDeregInput> = { activity: Activity, protocol: ProtocolType ->
        createIntuitNNLFidoClient(activity, identityClient, protocol)
    },
) : ViewModel() {

    // Drives the UI's busy indicator; each FIDO action sets an in-progress value and restores Idle
    // when it finishes.
    private val _progressState =
        MutableStateFlow<SignInSettingsProgressState>(SignInSettingsProgressState.Idle)
    val progressState = _progressState.asStateFlow()

    // Holds the last FIDO failure. Each action clears it at the start, so an error shown on screen
    // belongs only to the latest attempt.
    private val _error = MutableStateFlow<FidoError?>(null)
    val error = _error.asStateFlow()

    // True while the confirmation dialog for turning off screen lock should be visible; only the
    // prompt and dismiss methods change it.
    private val _disableScreenLockPrompt = MutableStateFlow(false)
    val disableScreenLockPrompt = _disableScreenLockPrompt.asStateFlow()

    private val secureData = identityClient.authorizationClient.secureDataInternal

    init {
        identityClient.configuration.sessionPolicy
    }

    // Integer division truncates to whole minutes; for example, 150 seconds gives 2 minutes, and
    // multiplying back gives a cap of 120 seconds.
    @Suppress("DEPRECATION")
    private val maxLockDurationMinutes = LockDuration.INFREQUENTLY.seconds / 60

    // Computed once at construction, so every Shown state offers the same list of options.
    private val lockDurationOptions = filterLockDurationOptions(
        LockDuration.values().toList(),
        maxLockDurationSeconds = maxLockDurationMinutes * 60,
    )

    // Tells the UI whether to render the lock-duration picker and, if so, which value is selected
    // among which choices.
    interface LockDurationState {
        object Hidden : LockDurationState
        data class Shown(
            val value: LockDuration,
            val options: List<LockDuration>,
        ) : LockDurationState
    }

    val lockDurationState = secureData.flow.map { data ->
        println("isFidoBiometricEnabled: ${data.isFidoBiometricEnabled}, isFidoPasskeyAuthEnabled: ${data.isFidoPasskeyAuthEnabled}")
        // The picker only makes sense when biometric or passkey sign-in is on; with neither
        // enabled there is nothing to lock.
        if (!data.isFidoBiometricEnabled && !data.isFidoPasskeyAuthEnabled) {
            LockDurationState.Hidden
        } else if (maxLockDurationMinutes < 2) {
            LockDurationState.Hidden
        } else {
            // Uses the stored seconds converted through LockDuration.valueOf; when nothing is
            // stored, it falls back to the application's default duration for the configured asset
            // alias.
            val value = data.fidoLockDurationSeconds?.let { LockDuration.valueOf(it) }
                ?: identityClient.authorizationClient.configurationUtilInternal.getDefaultApplicationLockDuration(
                    identityClient.configuration.assetAlias.value,
                )

            LockDurationState.Shown(
                value = value,
                options = lockDurationOptions,
            )
        }
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, LockDurationState.Hidden)

    // Read on every access rather than collected, so it reflects the passkey registration setting
    // at the moment it is read.
    val showPasskeys: Boolean
        get() = identityClient.passkeySupport.registrationEnabled

    // SharingStarted.Eagerly starts collecting when the view model is created; until the first
    // emission arrives, the value is false.
    val isPasskeyRegistered = secureData.flow
        .map { it.isFidoPasskeyAuthEnabled }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // Counts as registered only when the flag is set and a handle is present, because
    // deregistration needs that handle.
    val isFidoUafBiometricRegistered = secureData.flow
        .map { it.isFidoBiometricEnabled && it.fidoBiometricRegistrationHandle != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val isFidoUafScreenLockRegistered = secureData.flow
        .map { it.isFidoScreenLockEnabled && it.fidoScreenLockRegistrationHandle != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        metrics.viewed()
    }

    // Records the metric before writing. Awaiting the transaction ties the write to
    // viewModelScope, so it is dropped if the view model is cleared first.
    fun onLockDurationChange(lockDuration: LockDuration) {
        viewModelScope.launch {
            metrics.lockDurationChanged(lockDuration)
            secureData.transactionAsync {
                fidoLockDurationSeconds = lockDuration.seconds
            }.await()
        }
    }

    fun onPasskeysClicked() {
        metrics.passkeysClicked()
    }

    fun onWebAccountManagerClicked() {
        metrics.webAccountManagerClicked()
    }

    var completedLocalBiometricCheck = false

    // Registers the biometric authenticator when no active handle exists and deregisters it
    // otherwise. The outer try catches failures in the handle lookup itself, and those are shown
    // without a registration or deregistration metric.
    fun toggleFidoUafBiometric(activity: Activity) {
        viewModelScope.launch {
            // Starts as true so that, if the handle lookup throws, the state still matches the
            // default path; it is reassigned once the handle is known.
            var isRegistering = true

            metrics.biometricClicked()

            _progressState.value = SignInSettingsProgressState.FidoUafBiometricRegistrationInProgress
            _error.value = null

            try {
                try {
                    val registrationHandle: String? = secureData.transactionAsync {
                        // A handle left behind while the flag is off is ignored, so that state
                        // leads to a fresh registration rather than a deregistration.
                        fidoBiometricRegistrationHandle?.takeIf { isFidoBiometricEnabled }
                    }.await()

                    // Failures after the handle lookup are reported as registration or deregistration failures
                    try {
                        isRegistering = registrationHandle == null

                        val fidoClient = fidoClientProvider(activity, ProtocolType.UAF)

                        val result = if (registrationHandle == null) {
                            metrics.registrationInitiated(FidoAuthenticatorType.BIOMETRIC)

                            // Without a signed-in user, the thrown exception is caught below and
                            // reported as a registration failure with this message.
                            val user = identityClient.getCurrentUser()
                                ?: throw IntuitIdentityInternalException(message = "Sign in again to continue")

                            fidoClient.register(
                                IntuitFidoRegInput(
                                    userPseudonymId = user.userIdPseudonym,
                                    authenticatorType = FidoAuthenticatorType.BIOMETRIC,
                                    // No override token currently
                                    // Need to pass a non-null username on UAF
                                ),
                                passkeyUserName = user.username,
                                passkeyUserDisplayName = user.username,
                            )
                        } else {
                            metrics.deregistrationInitiated(FidoAuthenticatorType.BIOMETRIC)

                            fidoClient.deregister(
                                IntuitFidoDeregInput(
                                    handle = registrationHandle,
                                    authenticatorType = FidoAuthenticatorType.BIOMETRIC,
                                ),
                            )
                        }

                        // A cancel during deregistration records no metric. A Failure result is
                        // rethrown so that the catch below handles it like any other exception.
                        when (result) {
                            is FidoResult.Success -> {
                                if (isRegistering) {
                                    metrics.registrationCompleted(FidoAuthenticatorType.BIOMETRIC)
                                } else {
                                    metrics.deregistrationCompleted(FidoAuthenticatorType.BIOMETRIC)
                                }
                            }

                            is FidoResult.Cancel -> {
                                if (isRegistering) {
                                    metrics.registrationCanceled(FidoAuthenticatorType.BIOMETRIC)
                                }
                            }

                            is FidoResult.Failure -> throw result.exception
                        }
                    } catch (e: Exception) {
                        if (isRegistering) {
                            metrics.registrationFailed(FidoAuthenticatorType.BIOMETRIC, e)
                        } else {
                            metrics.deregistrationFailed(FidoAuthenticatorType.BIOMETRIC, e)
                        }
                        _error.value = FidoError(
                            exception = e,
                            authenticatorType = FidoAuthenticatorType.BIOMETRIC,
                        )
                    }
                } catch (e: Exception) {
                    _error.value = FidoError(
                        exception = e,
                        authenticatorType = FidoAuthenticatorType.BIOMETRIC,
                    )
                }
            } finally {
                // Runs on success, on error and on coroutine cancellation alike, so the busy state
                // is always cleared.
                _progressState.value = SignInSettingsProgressState.Idle
            }
        }
    }

    // Shows a confirmation dialog instead of deregistering at once; the actual work happens only
    // in disableFidoUafScreenLock.
    fun promptToDisableFidoUafScreenLock() {
        metrics.screenLockClicked()
        _disableScreenLockPrompt.value = true
    }

    fun dismissFidoUafScreenLockPrompt() {
        metrics.screenLockDialogDismissed()
        _disableScreenLockPrompt.value = false
    }

    // Deregisters the screen-lock authenticator. The initiated metric fires before any work, and
    // the FIDO client is created before the handle lookup, so a failure in either step is reported
    // as a deregistration failure.
    fun disableFidoUafScreenLock(activity: Activity) {
        viewModelScope.launch {
            metrics.screenLockDisable()
            metrics.deregistrationInitiated(FidoAuthenticatorType.SCREEN_LOCK)
            _progressState.value = SignInSettingsProgressState.FidoUafScreenLockDeregistrationInProgress
            _error.value = null

            try {
                val fidoClient = fidoClientProvider(activity, ProtocolType.UAF)

                val toDeregister = secureData.transactionAsync {
                    fidoScreenLockRegistrationHandle?.takeIf { isFidoScreenLockEnabled }
                }.await()

                // With no active handle there is nothing to remove, so the case is treated as
                // success and still records a completed deregistration.
                val result = if (toDeregister == null) {
                    FidoResult.Success(null)
                } else {
                    fidoClient.deregister(
                        IntuitFidoDeregInput(
                            handle = toDeregister,
                            authenticatorType = FidoAuthenticatorType.SCREEN_LOCK,
                        ),
                    )
                }

                when (result) {
                    is FidoResult.Success -> {
                        metrics.deregistrationCompleted(FidoAuthenticatorType.SCREEN_LOCK)
                    }

                    is FidoResult.Cancel -> {
                        // Do nothing
                    }

                    is FidoResult.Failure -> throw result.exception
                }
            } catch (e: Exception) {
                metrics.deregistrationFailed(FidoAuthenticatorType.SCREEN_LOCK, e)
                _error.value = FidoError(
                    exception = e,
                    authenticatorType = FidoAuthenticatorType.SCREEN_LOCK,
                )
            } finally {
                _progressState.value = SignInSettingsProgressState.Idle
            }
        }
    }

    // Requests a refresh of user info with an empty callback; the result reaches this screen only
    // through whatever state that fetch updates.
    fun updateUserInfo() {
        identityClient.authorizationClient.fetchUserInfoAsyncInternal { }
    }

    companion object {
        /**
         * Pairs each LockDuration value by position with the entry at the same index in options
         * and keeps the options whose paired value's seconds fit within the cap. The zip stops at
         * the shorter list. When called with LockDuration.values(), each option is paired with
         * itself.
         */
        fun filterLockDurationOptions(
            options: List<LockDuration>,
            maxLockDurationSeconds: Int,
        ): List<LockDuration> {
            // For a negative cap, only the first option is returned; an empty options list then
            // throws NoSuchElementException from first().
            return when {
                // Note: this will "gracefully degrade". However, consider
                // logging a warning here for negative values.
                maxLockDurationSeconds < 0 -> listOf(options.first())
                else -> LockDuration.values()
                    .zip(options)
                    .filter { (it.first.seconds <= maxLockDurationSeconds) }
                    .map { it.second }
            }
        }
    }
}
