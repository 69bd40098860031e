/*
 * Runs one FIDO sign-in attempt for a single authenticator kind and reports its progress to a UI
 * through LiveData. startAuthentication sets isInProgress, starts a performance interaction and
 * sends an "initiated" metric. It then launches a coroutine that gets a client from
 * fidoClientProvider and waits for authenticate, while the prompt callbacks switch isInProgress as
 * the system prompt appears and closes. Success and cancel close the interaction, send a metric
 * and go straight to fidoCompleted. A failure is logged and held in failure until errorDismissed
 * forwards it to fidoCompleted. onPause and onResume keep isFragmentPaused current, and every
 * metric records that flag.
 */
package com.intuit.iip.fido.android.auth

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.intuit.identity.IdentityClient
import com.intuit.identity.Logger
import com.intuit.identity.appfabric.IntuitIdentityPerformanceInteractionType
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.FidoClient
import com.intuit.identity.fido.FidoPromptCallbacks
import com.intuit.identity.fido.FidoResult
import com.intuit.identity.fido.FidoResultException
import com.intuit.identity.fido.FidoResultType
import com.intuit.identity.fido.IntuitFidoAuthInput
import com.intuit.identity.fido.IntuitFidoDeregInput
import com.intuit.identity.fido.IntuitFidoRegInput
import com.intuit.identity.fido.nnl.createIntuitNNLFidoClientProvider
import com.intuit.identity.internal.IdentityLibrary
import com.intuit.identity.telemetry.metrics.MetricEventBroadcaster
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.iip.common.LiveEvent
import com.intuit.iip.common.filterNotNull
import com.intuit.iip.fido.android.IFidoAuthRegEvents
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException
import com.intuit.spc.authorization.handshake.internal.http.exceptions.IUSServiceException
import kotlinx.coroutines.launch

/**
 * fidoClientProvider is called once per startAuthentication with the caller's Activity and
 * authenticatorType; by default it is the NNL client provider bound to identityClient.
 */
internal class FidoAuthViewModel(
    val identityClient: IdentityClient,
    val metricsContext: MetricsContext,
    val authenticatorType: FidoAuthenticatorType,
    val fidoFlow: String? = null,
    val fidoClientProvider: suspend (Activity, FidoAuthenticatorType) -> FidoClient<
            IntuitFidoAuthInput,
            IntuitFidoRegInput,
            IntuitFidoDeregInput,
    > = ::createIntuitNNLFidoClientProvider.invoke(identityClient),
) : ViewModel(),
    IFidoAuthRegEvents {
    /**
     * This flag is only read when metric attributes are built, where it is sent as the string
     * "true" or "false", so the host must call onPause and onResume for it to be accurate.
     */
    var isFragmentPaused = false

    fun onPause() {
        isFragmentPaused = true
    }

    fun onResume() {
        isFragmentPaused = false
    }

    /**
     * isInProgress is true from the start of an attempt until the prompt appears, true again after
     * the prompt is dismissed, and false once authenticate returns.
     */
    val isInProgress = MutableLiveData(false)

    /**
     * Holds a failure waiting for the user to acknowledge it; null means no error is pending.
     */
    val failure = MutableLiveData<FidoResult.Failure?>()
    fun errorDismissed() {
        // fidoCompleted must be set before failure is cleared; in the other order, the value
        // passed on would already be null.
        fidoCompleted.value = failure.value
        failure.value = null
    }

    /**
     * fidoCompleted is the one outward outcome: success and cancel arrive here directly, and a
     * failure arrives only after errorDismissed.
     */
    override val fidoCompleted: LiveEvent<FidoResult> = LiveEvent()

    /**
     * Fires each time the authenticator prompt becomes visible, through onPromptShown.
     */
    override val promptShown: LiveEvent<Unit> = LiveEvent()

    fun startAuthentication(activity: Activity) {
        // LiveData.value may only be set on the main thread, so this method and everything it
        // triggers must run there.
        isInProgress.value = true

        // The when covers all three authenticator types, and the same mapping style picks every
        // metric name below.
        val interactionType = when (authenticatorType) {
            FidoAuthenticatorType.BIOMETRIC -> IntuitIdentityPerformanceInteractionType.SignInWithFIDO
            FidoAuthenticatorType.SCREEN_LOCK -> IntuitIdentityPerformanceInteractionType.SignInWithDevicePasscode
            FidoAuthenticatorType.PASSKEY -> IntuitIdentityPerformanceInteractionType.SignInWithPasskey
        }

        // When identityPerformanceInteraction is null, both the commence here and the later
        // complete calls are skipped.
        identityClient.identityPerformanceInteraction?.commence(interactionType)
        metricsContext.broadcastApiEvent(
            eventName = when (authenticatorType) {
                FidoAuthenticatorType.BIOMETRIC -> MetricsEventName.BIOMETRIC_SIGN_IN_INITIATED
                FidoAuthenticatorType.SCREEN_LOCK -> MetricsEventName.SCREEN_LOCK_SIGN_IN_INITIATED
                FidoAuthenticatorType.PASSKEY -> MetricsEventName.PASSKEY_SIGN_IN_INITIATED
            },
            attributes = mapOf(
                MetricsAttributeName.FIDO_FLOW to fidoFlow,
                MetricsAttributeName.PAUSED to isFragmentPaused.toString(),
                MetricsAttributeName.TOP_ACTIVITY to IdentityLibrary.activityTrackerHack.activityReference.get()?.javaClass?.canonicalName.toString()
            ).filterNotNull(),
        )
        // The coroutine is tied to the ViewModel, so clearing the ViewModel cancels an
        // authenticate that is still pending.
        viewModelScope.launch {
            // A new client is obtained for each attempt, and the failure branch reuses that same
            // client to delete registrations.
            val client = fidoClientProvider(activity, authenticatorType)
            // This step needs a signed-in user: getCurrentUser() is forced non-null with !!, so a
            // null user throws inside the coroutine before authenticate runs.
            val result = client.authenticate(
                IntuitFidoAuthInput(
                    identityClient.getCurrentUser()!!.userIdPseudonym,
                    authenticatorType,
                ),
                object : FidoPromptCallbacks {
                    override fun onPromptShown() {
                        // The spinner is hidden while the system prompt has the screen.
                        isInProgress.value = false
                        promptShown.value = Unit
                    }

                    override fun onPromptDismissed() {
                        // After the prompt closes, the spinner returns until authenticate produces
                        // a result.
                        isInProgress.value = true
                    }
                },
            )
            // This is cleared before the when, so every outcome ends with the spinner hidden.
            isInProgress.value = false
            when (result) {
                is FidoResult.Success -> {
                    identityClient.identityPerformanceInteraction?.complete()

                    metricsContext.broadcastAppSessionEvent(
                        eventName = when (authenticatorType) {
                            FidoAuthenticatorType.BIOMETRIC -> MetricsEventName.BIOMETRIC_SIGN_IN_COMPLETED
                            FidoAuthenticatorType.SCREEN_LOCK -> MetricsEventName.SCREEN_LOCK_SIGN_IN_COMPLETED
                            FidoAuthenticatorType.PASSKEY -> MetricsEventName.PASSKEY_SIGN_IN_SUCCESS
                        },
                        attributes = mapOf(
                            MetricsAttributeName.IS_PLATFORM_AUTHENTICATOR to when (authenticatorType) {
                                // Only passkey reports isPlatformAuthenticator; for biometric and
                                // screen lock the attribute value is null.
                                FidoAuthenticatorType.BIOMETRIC -> null
                                FidoAuthenticatorType.SCREEN_LOCK -> null
                                FidoAuthenticatorType.PASSKEY -> result.isPlatformAuthenticator.toString()
                            },
                            MetricsAttributeName.FIDO_FLOW to fidoFlow,
                            MetricsAttributeName.PAUSED to isFragmentPaused.toString(),
                            MetricsAttributeName.TOP_ACTIVITY to IdentityLibrary.activityTrackerHack.activityReference.get()?.javaClass?.canonicalName.toString()
                        ).filterNotNull(),
                    )

                    fidoCompleted.value = result
                }
                is FidoResult.Failure -> {
                    // The exception is logged first, then passed to complete(), so the performance
                    // interaction ends with that error.
                    Logger.getInstance().log(result.exception)
                    identityClient.identityPerformanceInteraction?.complete(result.exception)

                    // FIDO_RESULT_TYPE carries the result type name only when the exception is a
                    // FidoResultException; for any other exception it is null.
                    metricsContext.broadcastError(
                        eventName = when (authenticatorType) {
                            FidoAuthenticatorType.BIOMETRIC -> MetricsEventName.BIOMETRIC_SIGN_IN_FAILURE
                            FidoAuthenticatorType.SCREEN_LOCK -> MetricsEventName.SCREEN_LOCK_SIGN_IN_FAILURE
                            FidoAuthenticatorType.PASSKEY -> MetricsEventName.PASSKEY_SIGN_IN_FAILURE
                        },
                        errorDomain = MetricsEventBroadcaster.getErrorDomain(FidoAuthViewModel::class.java.getPackage()),
                        null,
                        errorDescription = result.exception.message,
                        attributes = MetricEventBroadcaster.mapNotNullOf(
                            MetricsAttributeName.FIDO_FLOW to fidoFlow,
                            MetricsAttributeName.PAUSED to isFragmentPaused.toString(),
                            MetricsAttributeName.TOP_ACTIVITY to IdentityLibrary.activityTrackerHack.activityReference.get()?.javaClass?.canonicalName.toString(),
                            MetricsAttributeName.FIDO_RESULT_TYPE to (result.exception as? FidoResultException)?.resultType?.name,
                        ),
                    )

                    // The server no longer knows this registration: drop the local one and report it as no match.
                    if (result.exception is IUSServiceException &&
                        (result.exception as? IUSServiceException)?.errorType == IdentityServerException.IdentityServerErrorType.REGISTRATION_NOT_FOUND
                    ) {
                        // The stale local registration is deleted before the UI is told, so a
                        // retry does not offer it again.
                        client.deleteLocalRegistrations()
                        // Example: an IUSServiceException with REGISTRATION_NOT_FOUND becomes
                        // Failure(FidoResultException(NoMatch, "REGISTRATION_NOT_FOUND")), with
                        // the original exception kept as its cause.
                        failure.value = FidoResult.Failure(
                            FidoResultException(
                                FidoResultType.NoMatch,
                                "REGISTRATION_NOT_FOUND",
                                result.exception,
                            ),
                        )
                    } else {
                        // Any other failure is kept unchanged for the error UI.
                        failure.value = result
                    }
                }
                is FidoResult.Cancel -> {
                    // Cancel calls complete() without an exception, so the interaction does not
                    // end as an error.
                    identityClient.identityPerformanceInteraction?.complete()

                    metricsContext.broadcastAppSessionEvent(
                        eventName = when (authenticatorType) {
                            FidoAuthenticatorType.BIOMETRIC -> MetricsEventName.BIOMETRIC_SIGN_IN_CANCELED
                            FidoAuthenticatorType.SCREEN_LOCK -> MetricsEventName.SCREEN_LOCK_SIGN_IN_CANCELED
                            FidoAuthenticatorType.PASSKEY -> MetricsEventName.PASSKEY_SIGN_IN_CANCELED
                        },
                        attributes = mapOf(
                            MetricsAttributeName.FIDO_FLOW to fidoFlow,
                            MetricsAttributeName.PAUSED to isFragmentPaused.toString(),
                            MetricsAttributeName.TOP_ACTIVITY to IdentityLibrary.activityTrackerHack.activityReference.get()?.javaClass?.canonicalName.toString()
                        ).filterNotNull(),
                    )

                    // Unlike a failure, a cancel skips the failure step and needs no dismissal
                    // before it reaches fidoCompleted.
                    fidoCompleted.value = result
                }
            }
        }
    }
}
