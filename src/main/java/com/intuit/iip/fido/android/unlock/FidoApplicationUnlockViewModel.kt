/*
 * Runs the application-unlock screen. At creation it chooses a registration, local biometric or
 * FIDO auth fragment and hands it to the host through `addFragment`. The host must pass the
 * fragment's `IFidoAuthRegEvents` to `registerAuthRegEvents`. Through that link, success unlocks
 * the app and either suggests a passkey or finishes. A failure either falls back to local
 * biometrics or shows an error, and a cancel signs out unless the app was paused or backgrounded.
 * The host must also forward `onPause`, `onResume` and `setAppWasBackgrounded`, because a cancel
 * caused by backgrounding is retried on resume instead of signing out.
 */
package com.intuit.iip.fido.android.unlock

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.intuit.identity.AuthorizationClient
import com.intuit.identity.IdentityClient
import com.intuit.identity.IdentityConfiguration.TestingConfiguration.LocalBiometricTimeLimit
import com.intuit.identity.InternalEvent
import com.intuit.identity.InternalSignOutReason
import com.intuit.identity.Logger
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.FidoResult
import com.intuit.identity.fido.suggest.passkey.SuggestPasskeyRegistrationFragment
import com.intuit.identity.internal.IdentityLibrary
import com.intuit.iip.common.LiveEvent
import com.intuit.iip.common.util.FidoUtil
import com.intuit.iip.fido.android.IFidoAuthRegEvents
import com.intuit.iip.fido.android.auth.FidoAuthFragment
import com.intuit.iip.fido.android.auth.LocalBiometricAuthFragment
import com.intuit.iip.fido.android.reg.FidoRegFragment
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.handshake.internal.exception.NetworkCommunicationException
import java.util.Date
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * `forceRegistration` is read only during `init`, while `supportedBiometricTypes` is only reported
 * in metrics properties.
 */
class FidoApplicationUnlockViewModel(
    private val identityClient: IdentityClient,
    private val authenticatorType: FidoAuthenticatorType,
    private val supportedBiometricTypes: String,
    forceRegistration: Boolean,
): ViewModel() {

    private val authClient: AuthorizationClient = identityClient.authorizationClient
    /**
     * Lazy, but first used in `init`, so it is built as soon as the ViewModel is.
     */
    private val metricsContext by lazy {
        MetricsContext(
            MetricsScreenId.APPLICATION_UNLOCK.value,
            authClient.offeringId,
            mapOf(
                MetricsAttributeName.FIDO to "true"
            )
        )
    }

    private val _shouldFinish = MutableLiveData<Boolean>()
    val shouldFinish: LiveData<Boolean> = _shouldFinish

    private val _addFragment = LiveEvent<Fragment>()
    val addFragment: LiveData<Fragment> = _addFragment

    private val _showPasskeyRegistration = LiveEvent<Fragment>()
    val showPasskeyRegistration: LiveData<Fragment> = _showPasskeyRegistration

    /**
     * A null value means no error is showing; both dismiss methods post null to clear it.
     */
    private val _error = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> = _error

    /**
     * Set only on success, and stops `onResume` from retrying after the unlock has completed.
     */
    private var didCompleteFido = false
    /**
     * Assigned only at construction, so prompt timing is measured from when the ViewModel was
     * created.
     */
    private var authStartDateTime = Date()
    private var authRegEvents: IFidoAuthRegEvents? = null

    /**
     * Tracked by `onPause` and `onResume`; it classifies local biometric cancels and is reported
     * in metrics.
     */
    private var isActivityPaused: Boolean = false
    internal var appWasBackgrounded: Boolean = false
    /**
     * Set when a cancel is judged to be caused by backgrounding; `onResume` consumes it to retry
     * once.
     */
    private var wasBackgroundCancelled: Boolean = false

    init {
        val properties = mapOf(MetricsAttributeName.SUPPORTED_BIOMETRIC_TYPES to supportedBiometricTypes)
        metricsContext.broadcastScreenLoaded(properties)

        // Forced registration skips authentication entirely; otherwise a recent biometric sign-in
        // allows the local prompt.
        val fragment: Fragment = if (forceRegistration) {
            metricsContext.broadcastApiEvent(
                MetricsEventName.BIOMETRIC_REGISTRATION_INITIATION,
                mapOf(
                    MetricsAttributeName.PAUSED to isActivityPaused.toString(),
                    MetricsAttributeName.TOP_ACTIVITY to IdentityLibrary.activityTrackerHack.activityReference.get()?.javaClass?.canonicalName.toString(),
                ),
            )
            FidoRegFragment.newInstance(authenticatorType)
        } else {
            if (canUseLocalAuthentication())
                LocalBiometricAuthFragment.newInstance(MetricsScreenId.APPLICATION_UNLOCK)
            else
                FidoAuthFragment.newInstance(authenticatorType, MetricsScreenId.APPLICATION_UNLOCK, false, true)
        }

        // Posted, so observers get the fragment on the main thread.
        _addFragment.postValue(fragment)
    }

    fun setAppWasBackgrounded(backgrounded: Boolean) {
        appWasBackgrounded = backgrounded
    }

    fun dismissErrorAndTryAgain() {
        _error.postValue(null)
        // A retry applies the same choice as at start. setValue must
        // run on the main thread, unlike the posted error reset.
        _addFragment.value = if (canUseLocalAuthentication())
            LocalBiometricAuthFragment.newInstance(MetricsScreenId.APPLICATION_UNLOCK)
        else
            FidoAuthFragment.newInstance(authenticatorType, MetricsScreenId.APPLICATION_UNLOCK, false, true)
    }

    fun dismissErrorAndSignOut() {
        _error.postValue(null)
        failAndSignOut()
    }

    /**
     * Observers from any earlier events object are removed first, so re-registering does not
     * deliver each result twice. `observeForever` has no lifecycle, so observers stay attached
     * until replaced.
     */
    fun registerAuthRegEvents(events: IFidoAuthRegEvents) {
        authRegEvents?.fidoCompleted?.removeObserver(fidoCompleteObserver)
        authRegEvents?.promptShown?.removeObserver(promptShownObserver)

        events.fidoCompleted.observeForever(fidoCompleteObserver)
        events.promptShown.observeForever(promptShownObserver)

        authRegEvents = events
    }

    fun onPause() {
        isActivityPaused = true
    }

    fun onResume() {
        isActivityPaused = false
        // Retries only if a cancel was classified as background and FIDO has not already
        // succeeded; the flag is cleared first so a second resume does not retry again.
        if (!didCompleteFido && wasBackgroundCancelled) {
            wasBackgroundCancelled = false
            dismissErrorAndTryAgain()
        }
    }

    /**
     * Routes each fragment result: success unlocks, cancel is classified after a delay, and
     * failure goes to `onFail`.
     */
    private val fidoCompleteObserver = Observer<FidoResult> {
        when (it) {
            is FidoResult.Success -> {
                onComplete()
            }

            is FidoResult.Cancel -> {
                // The delay depends on the fragment currently shown; any other fragment type is
                // checked immediately.
                viewModelScope.launch {
                    // Give the activity time to register a pause/background before deciding the cancel was deliberate
                    when (_addFragment.value) {
                        is FidoAuthFragment ->
                            delay(1.5.seconds)
                        is LocalBiometricAuthFragment ->
                            delay(0.2.seconds)
                    }
                    // For example, if a FIDO prompt is cancelled and `setAppWasBackgrounded(true)`
                    // arrives within 1.5 s, this is true and the screen waits for resume. A cancel
                    // with no background flag signs out. FIDO uses the background flag, whereas
                    // local biometrics use the pause flag.
                    val wasBackgroundCancelWhileFidoPrompted = appWasBackgrounded && _addFragment.value is FidoAuthFragment
                    val wasBackgroundCancelWhileLocalBiometricPrompted = isActivityPaused && _addFragment.value is LocalBiometricAuthFragment
                    if (wasBackgroundCancelWhileFidoPrompted || wasBackgroundCancelWhileLocalBiometricPrompted) {
                        wasBackgroundCancelled = true
                    } else {
                        failAndSignOut()
                        // `listOfNotNull` drops the null entry for non-biometric types before
                        // `toMap`, so the supported-types attribute appears only for biometrics.
                        val props = listOfNotNull(
                            MetricsAttributeName.REASON to "Fido Unlock Canceled",
                            MetricsAttributeName.FIDO_TYPE to authenticatorType.name,
                            MetricsAttributeName.PAUSED to isActivityPaused.toString(),
                            MetricsAttributeName.TOP_ACTIVITY to IdentityLibrary.activityTrackerHack.activityReference.get()?.javaClass?.canonicalName.toString(),
                            if (authenticatorType == FidoAuthenticatorType.BIOMETRIC) MetricsAttributeName.SUPPORTED_BIOMETRIC_TYPES to supportedBiometricTypes else null,
                        ).toMap()
                        metricsContext.broadcastApiEvent(MetricsEventName.SIGN_OUT, props)
                    }
                }
            }

            is FidoResult.Failure -> {
                onFail(it)
            }
        }
    }

    private val promptShownObserver = Observer<Unit> {
        broadcastPromptPresented()
    }

    /**
     * The internal events are emitted in a coroutine, while the completion flag and the unlock
     * happen synchronously in this call.
     */
    private fun onComplete() {
        viewModelScope.launch {
            authClient.internalIdentityEvents.emit(InternalEvent.Fido.Challenge.Passed)
            authClient.internalIdentityEvents.emit(InternalEvent.Fido.Challenge.Completed)
        }
        didCompleteFido = true
        authClient.unlockApplicationInternal()
        // A passkey suggestion is offered only when the unlock did not already use a passkey. In
        // that branch the suggestion finishes the screen.
        if (authenticatorType != FidoAuthenticatorType.PASSKEY && FidoUtil.shouldPromptForPasskeyRegistration(identityClient)) {
            // Assigned with `value`, so this path must run on the main thread; `shouldFinish` is
            // not posted here.
            _showPasskeyRegistration.value = SuggestPasskeyRegistrationFragment(
                appToken = identityClient.configuration.appToken
            )
        } else {
            _shouldFinish.postValue(true)
        }
    }

    /**
     * 604800000 ms is seven days. For example, a biometric unlock failing with a network exception
     * three days after sign-in falls back. With no sign-in time the value becomes 0, so only the
     * testing flag can enable the fallback, and for non-biometric types likewise only that flag
     * can.
     */
    private fun onFail(fidoResult: FidoResult.Failure) {
        // Network failures fall back to local biometrics when the last sign-in was less than a week ago
        val shouldAttemptLocalBiometricFallback = fidoResult.exception is NetworkCommunicationException &&
            (((authClient.lastSignInDateTimeInternal?.time ?: 0L) + 604800000 > Date().time && authenticatorType == FidoAuthenticatorType.BIOMETRIC) ||
            authClient.testingConfiguration.forceLocalBiometricOnNetworkFailure)

        if (shouldAttemptLocalBiometricFallback) {
            metricsContext.broadcastAppSessionEvent(
                MetricsEventName.RETRY_BIOMETRIC_CLASSIC_ON_NETWORK_FAILURE_INITIATED,
                mapOf(
                    MetricsAttributeName.PAUSED to isActivityPaused.toString(),
                    MetricsAttributeName.TOP_ACTIVITY to IdentityLibrary.activityTrackerHack.activityReference.get()?.javaClass?.canonicalName.toString(),
                )
            )
            // Replacing the fragment also changes how a later cancel is delayed and classified.
            _addFragment.value = LocalBiometricAuthFragment.newInstance(MetricsScreenId.APPLICATION_UNLOCK)
        } else {
            // Failures that are not retried are reported as sign-out errors, yet this path only
            // posts the error. Sign-out happens only if the user chooses `dismissErrorAndSignOut`.
            metricsContext.broadcastError(
                MetricsEventName.SIGN_OUT,
                FidoApplicationUnlockViewModel::class.java.`package`?.name,
                fidoResult.exception,
                listOfNotNull(
                    MetricsAttributeName.REASON to "Fido Unlock Failure",
                    MetricsAttributeName.FIDO_TYPE to authenticatorType.name,
                    MetricsAttributeName.PAUSED to isActivityPaused.toString(),
                    MetricsAttributeName.TOP_ACTIVITY to IdentityLibrary.activityTrackerHack.activityReference.get()?.javaClass?.canonicalName.toString(),
                    if (authenticatorType == FidoAuthenticatorType.BIOMETRIC) MetricsAttributeName.SUPPORTED_BIOMETRIC_TYPES to supportedBiometricTypes else null,
                ).toMap()
            )
            _error.postValue(fidoResult.exception)
        }
    }

    /**
     * Internal events are emitted in a coroutine; `shouldFinish` is posted even if sign-out
     * throws, since the exception is only logged.
     */
    private fun failAndSignOut() {
        viewModelScope.launch {
            authClient.internalIdentityEvents.emit(InternalEvent.Fido.Challenge.Completed)
            authClient.internalIdentityEvents.emit(InternalEvent.Fido.Challenge.FailureSignOut)
        }

        try {
            authClient._signOutInternal(InternalSignOutReason.LibraryInitiated("Fido app unlock failure"))
        } catch (e: Exception) {
            Logger.getInstance().log(e)
        }
        _shouldFinish.postValue(true)
    }

    private fun broadcastPromptPresented() {
        // Milliseconds converted to seconds, for example 2500 ms becomes 2.5; `abs` keeps the
        // value non-negative if the clock moved backwards.
        val fidoPresentationTime = abs(authStartDateTime.time - Date().time).toFloat() / 1000
        metricsContext.broadcastAppSessionEvent(
            MetricsEventName.APPLICATION_UNLOCK_PROMPT_PRESENTED,
            mapOf(
                MetricsAttributeName.TIME_MEASUREMENT to fidoPresentationTime.toString(),
                MetricsAttributeName.PAUSED to isActivityPaused.toString(),
                MetricsAttributeName.TOP_ACTIVITY to IdentityLibrary.activityTrackerHack.activityReference.get()?.javaClass?.canonicalName.toString(),
            )
        )
    }

    /**
     * True only for biometric authenticators with a known last sign-in inside the configured
     * window. For example, a sign-in 30 minutes ago passes under DEFAULT (one hour) but fails
     * under WITHIN_TWENTY_SECONDS, and NEVER always fails.
     */
    private fun canUseLocalAuthentication(): Boolean {
        if (authenticatorType != FidoAuthenticatorType.BIOMETRIC) {
            return false
        }

        val lastSignInTime = authClient.lastSignInDateTimeInternal?.time ?: return false
        val msSinceLastSignIn =  Date().time - lastSignInTime
        return when (authClient.testingConfiguration.localBiometricTimeLimit) {
            LocalBiometricTimeLimit.NEVER -> false
            LocalBiometricTimeLimit.WITHIN_TWENTY_SECONDS -> msSinceLastSignIn <= 20000
            LocalBiometricTimeLimit.DEFAULT -> msSinceLastSignIn <= 3600000
        }
    }

    companion object
}
