/*
 * Runs a single passkey sign-in through a FIDO client and hands the outcome to observers.
 * signInWithPasskey blocks repeat calls, broadcasts an initiated metric, builds a client with
 * createPasskeyFidoClient and then authenticates. Success, cancel and any other non-failure result
 * go straight to fidoResult. Failures are reported as error metrics. An auto-triggered no-match is
 * emitted directly, while other failures wait in failure so an error dialog can show them.
 * errorDialogDismissed then moves the waiting failure into fidoResult and clears failure, so it
 * belongs after the dialog closes.
 */
package com.intuit.spc.authorization.ui.challenge.passkey

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.intuit.identity.IdentityClient
import com.intuit.identity.Logger
import com.intuit.identity.appfabric.IntuitIdentityPerformanceInteractionType
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.FidoClient
import com.intuit.identity.fido.FidoResult
import com.intuit.identity.fido.FidoResultException
import com.intuit.identity.fido.FidoResultType
import com.intuit.identity.fido.IntuitFidoAuthInput
import com.intuit.identity.fido.IntuitFidoDeregInput
import com.intuit.identity.fido.IntuitFidoRegInput
import com.intuit.identity.fido.ProtocolType
import com.intuit.identity.fido.nnl.IntuitNNLSIOFidoService
import com.intuit.identity.fido.nnl.NNLFidoEngine
import com.intuit.identity.telemetry.logging.IntuitIdentityLogger
import com.intuit.identity.telemetry.metrics.MetricEventBroadcaster
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.iip.common.LiveEvent
import com.intuit.iip.fido.android.auth.FidoAuthViewModel
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException
import com.intuit.spc.authorization.handshake.internal.http.exceptions.IUSServiceException
import com.intuit.spc.authorization.ui.challenge.BaseChallengeViewModel
import kotlinx.coroutines.launch

/**
 * optionId and useClientCredentials only reach the FIDO service, while isAutoTriggered sets both
 * the credential preference passed to authenticate and the auto/manual value in every metric.
 */
internal class PasskeyChallengeViewModel(
    private val identityClient: IdentityClient,
    private val optionId: String?,
    private val useClientCredentials: Boolean,
    private val isAutoTriggered: Boolean
) : BaseChallengeViewModel(null) {

    /**
     * Every event this view model broadcasts goes through this one context, tagged with the
     * sign-in screen and the client's asset alias.
     */
    private val metrics = MetricsContext(MetricsScreenId.SIGN_IN.value, identityClient.configuration.assetAlias.value)

    /**
     * Nothing in this class resets this flag, so each instance runs at most one sign-in attempt.
     */
    private var didSignIn = false

    /**
     * Carries the final outcome to observers as a one-shot event.
     */
    val fidoResult = LiveEvent<FidoResult>()
    /**
     * Holds a failure that is waiting for the error dialog, and null when none is pending.
     */
    val failure = MutableLiveData<FidoResult.Failure>()

    /**
     * Releases the held failure as the final result. If nothing is held, fidoResult receives null.
     */
    fun errorDialogDismissed() {
        fidoResult.value = failure.value
        failure.value = null
    }

    fun signInWithPasskey(activity: Activity) {
        // Prevents multiple sign-in calls
        if (didSignIn) {
            return
        }
        // The flag is set before the coroutine starts, so a second tap while authentication is
        // still running returns early.
        didSignIn = true

        viewModelScope.launch {
            metrics.broadcastApiEvent(
                MetricsEventName.PASSKEY_SIGN_IN_INITIATED, mapOf(
                MetricsAttributeName.FIDO_FLOW to "sio",
                MetricsAttributeName.OBJECT_DETAIL to if (isAutoTriggered) "auto" else "manual",
                MetricsAttributeName.PASSKEY_PREFER_IMMEDIATELY_AVAILABLE_CREDENTIALS to isAutoTriggered.toString())
            )

            // A new client is built for each attempt from the current activity, and this step
            // suspends while the client id and secret are fetched.
            val fidoClient = createPasskeyFidoClient(activity)
            val request = IntuitFidoAuthInput(null, FidoAuthenticatorType.PASSKEY)
            // With isAutoTriggered true, the engine is asked to offer only credentials that are
            // immediately available instead of showing a broader picker.
            val result = fidoClient.authenticate(input = request, preferImmediatelyAvailableCredentials = isAutoTriggered)

            when (result) {
                is FidoResult.Success -> {
                    metrics.broadcastApiEvent(MetricsEventName.PASSKEY_SIGN_IN_SUCCESS,
                        mapOf(
                            MetricsAttributeName.FIDO_FLOW to "sio",
                            MetricsAttributeName.OBJECT_DETAIL to if (isAutoTriggered) "auto" else "manual",
                            MetricsAttributeName.PASSKEY_PREFER_IMMEDIATELY_AVAILABLE_CREDENTIALS to isAutoTriggered.toString()
                        )
                    )
                    fidoResult.value = result
                    return@launch
                }

                is FidoResult.Cancel -> {
                    metrics.broadcastApiEvent(MetricsEventName.PASSKEY_SIGN_IN_CANCELED,
                        mapOf(
                            MetricsAttributeName.FIDO_FLOW to "sio",
                            MetricsAttributeName.OBJECT_DETAIL to if (isAutoTriggered) "auto" else "manual",
                            MetricsAttributeName.PASSKEY_PREFER_IMMEDIATELY_AVAILABLE_CREDENTIALS to isAutoTriggered.toString()
                        )
                    )
                    fidoResult.value = result
                    return@launch
                }

                is FidoResult.Failure -> {
                    // Each failure is logged and then broadcast before the code decides how it is
                    // surfaced.
                    Logger.getInstance().log(result.exception)

                    IntuitIdentityPerformanceInteractionType.SignOut
                    identityClient.identityPerformanceInteraction

                    metrics.broadcastError(
                        eventName = MetricsEventName.PASSKEY_SIGN_IN_FAILURE,
                        errorDomain = MetricsEventBroadcaster.getErrorDomain(FidoAuthViewModel::class.java.`package`),
                        errorCode = null,
                        errorDescription = result.exception.message,
                        attributes = MetricEventBroadcaster.mapNotNullOf(
                            MetricsAttributeName.FIDO_FLOW to "sio",
                            MetricsAttributeName.OBJECT_DETAIL to if (isAutoTriggered) "auto" else "manual",
                            MetricsAttributeName.FIDO_RESULT_TYPE to (result.exception as? FidoResultException)?.resultType?.name,
                            MetricsAttributeName.PASSKEY_PREFER_IMMEDIATELY_AVAILABLE_CREDENTIALS to isAutoTriggered.toString()
                        )
                    )

                    // An automatic prompt that finds no matching passkey is emitted at once
                    // without going through failure, so no error dialog is driven for it. A manual
                    // no-match still falls through to the later branches.
                    if (isAutoTriggered && (result.exception as? FidoResultException)?.resultType == FidoResultType.NoMatch) {
                        fidoResult.value = result
                        return@launch
                    }

                    // Handle local registration out of sync with Intuit
                    if (result.exception is IUSServiceException && result.exception.errorType == IdentityServerException.IdentityServerErrorType.REGISTRATION_NOT_FOUND) {
                        // When the server reports the registration missing, the local
                        // registrations are deleted so the device stops offering that credential.
                        // The error is then rewrapped as NoMatch, keeping the server error as its
                        // cause.
                        fidoClient.deleteLocalRegistrations()

                        // Update the exception type to no-match
                        val updatedException =
                            FidoResultException(FidoResultType.NoMatch, "REGISTRATION_NOT_FOUND", result.exception)
                        failure.value = FidoResult.Failure(updatedException)
                        return@launch
                    }

                    // Other failures are stored in failure too; errorDialogDismissed emits them
                    // once the error dialog is dismissed.
                    failure.value = result
                    return@launch
                }

                else -> {
                    // Catches any FidoResult type other than success, cancel and failure, and
                    // emits it unchanged.
                    fidoResult.value = result
                }
            }
        }
    }

    /**
     * Pairs a Passkeys-protocol engine with a sign-in service built from the client's id, optionId
     * and useClientCredentials. Both the engine and the client share the identity logger.
     */
    suspend fun createPasskeyFidoClient(activity: Activity): FidoClient<IntuitFidoAuthInput, IntuitFidoRegInput, IntuitFidoDeregInput> {
        val engine = NNLFidoEngine(activity, ProtocolType.Passkeys, IntuitIdentityLogger)

        val clientIdAndSecret = identityClient.oAuthClient.getClientIdAndSecret()
        val service = IntuitNNLSIOFidoService(identityClient, clientIdAndSecret.clientId, optionId, useClientCredentials)

        return FidoClient(engine, service, IntuitIdentityLogger)
    }
}
