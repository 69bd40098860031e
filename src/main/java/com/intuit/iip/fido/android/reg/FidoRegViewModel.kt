/*
 * Runs one FIDO registration (biometric, screen lock or passkey) for the signed-in user and
 * reports progress and outcome to the UI through LiveData and LiveEvent. Creating the view model
 * emits Challenge.Started. startRegistration then launches a coroutine that looks up the user,
 * gets a client from the provider and registers with prompt callbacks that toggle isInProgress.
 * The result is turned into metrics and internal events, then into fidoCompleted for success or
 * cancel, or into failure for errors. A held failure reaches fidoCompleted only when
 * errorDismissed is called, and stepUpCanceled reports a Cancel outcome directly.
 */
package com.intuit.iip.fido.android.reg

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.intuit.identity.IdentityClient
import com.intuit.identity.InternalEvent
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.Logger
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.FidoClient
import com.intuit.identity.fido.FidoPromptCallbacks
import com.intuit.identity.fido.FidoResult
import com.intuit.identity.fido.FidoResultException
import com.intuit.identity.fido.IntuitFidoAuthInput
import com.intuit.identity.fido.IntuitFidoDeregInput
import com.intuit.identity.fido.IntuitFidoRegInput
import com.intuit.identity.fido.nnl.createIntuitNNLFidoClientProvider
import com.intuit.identity.telemetry.metrics.MetricEventBroadcaster
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.iip.common.LiveEvent
import com.intuit.iip.fido.android.IFidoAuthRegEvents
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * fidoClientProvider is a suspend factory that takes the Activity and authenticator type, and by
 * default is built from createIntuitNNLFidoClientProvider with the same identityClient; emit is
 * always called from a coroutine in viewModelScope.
 */
class FidoRegViewModel(
    private val identityClient: IdentityClient,
    private val metricsContext: MetricsContext,
    private val emit: suspend (InternalEvent) -> Unit,
    private val authenticatorType: FidoAuthenticatorType,
    private val fidoClientProvider: suspend (Activity, FidoAuthenticatorType) -> FidoClient<IntuitFidoAuthInput, IntuitFidoRegInput, IntuitFidoDeregInput> =
        createIntuitNNLFidoClientProvider(identityClient),
) : ViewModel(), IFidoAuthRegEvents {

    /**
     * Starts true so a progress state shows before any prompt; the prompt callbacks flip it, and
     * it is set false once a result arrives.
     */
    val isInProgress = MutableLiveData(true)
    /**
     * Holds a failed result until the user dismisses the error; null means no error is pending.
     */
    val failure = MutableLiveData<FidoResult.Failure?>()
    override val fidoCompleted = LiveEvent<FidoResult>()
    override val promptShown = LiveEvent<Unit>()

    init {
        viewModelScope.launch {
            emit(InternalEvent.Fido.Challenge.Started)
        }
    }

    /**
     * Moves the pending failure into fidoCompleted and then clears it; if nothing is pending,
     * fidoCompleted receives null.
     */
    fun errorDismissed() {
        viewModelScope.launch {
            emit(InternalEvent.Fido.Challenge.Completed)
        }
        // Must read failure before the next line clears it, or the failure would be lost.
        fidoCompleted.value = failure.value
        failure.value = null
    }

    fun stepUpCanceled() {
        viewModelScope.launch {
            emit(InternalEvent.Fido.Challenge.Completed)
        }
        fidoCompleted.value = FidoResult.Cancel
    }

    fun startRegistration(activity: Activity) {
        when (authenticatorType) {
            // BIOMETRIC and SCREEN_LOCK share the same initiated event; any other type is counted
            // as a passkey registration.
            FidoAuthenticatorType.BIOMETRIC -> metricsContext.broadcastApiEvent(MetricsEventName.BIOMETRIC_FIDO_REGISTRATION_ASYNC_INITIATED)
            FidoAuthenticatorType.SCREEN_LOCK -> metricsContext.broadcastApiEvent(MetricsEventName.BIOMETRIC_FIDO_REGISTRATION_ASYNC_INITIATED)
            else -> metricsContext.broadcastApiEvent(MetricsEventName.PASSKEY_REGISTRATION_INITIATED)
        }
        identityClient.identityPerformanceInteraction
        viewModelScope.launch {
            val result = try {
                // A missing user throws here, and the catch below turns it into a Failure result.
                val user = identityClient.getCurrentUser()
                    ?: throw IntuitIdentityInternalException(message = "Sign in again to continue")
                // The Activity is passed through so the client can show its prompt over it.
                val client = fidoClientProvider(activity, authenticatorType)
                client.register(
                    input = IntuitFidoRegInput(identityClient.getCurrentUser()!!.userIdPseudonym, authenticatorType),
                    promptCallbacks = object : FidoPromptCallbacks {
                        // The callback is not suspending, so emitting Prompted needs its own
                        // coroutine; hiding progress lets the system prompt take over.
                        override fun onPromptShown() {
                            isInProgress.value = false
                            viewModelScope.launch {
                                emit(InternalEvent.Fido.Registration.Prompted)
                            }
                        }

                        // After the prompt closes, progress shows again while the registration
                        // result is still pending.
                        override fun onPromptDismissed() {
                            isInProgress.value = true
                        }
                    },
                    passkeyUserName = user.username,
                    passkeyUserDisplayName = user.username,
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that clearing the view model stops the coroutine
                // instead of reporting a Failure.
                throw e
            } catch (e: Exception) {
                // Every other exception, including the missing-user case, becomes a Failure, so the
                // failure metrics and events below run for it too.
                FidoResult.Failure(e)
            }
            // Progress turns off for every outcome before the result is handled.
            isInProgress.value = false

            // Broadcast Metrics
            when (result) {
                is FidoResult.Success -> {
                    // Passkey success has its own event, while the other types send the async
                    // completed event with FIDO_SUCCESS set to "true".
                    when (authenticatorType) {
                        FidoAuthenticatorType.PASSKEY -> {
                            metricsContext.broadcastApiEvent(MetricsEventName.PASSKEY_REGISTRATION_COMPLETED)
                        }

                        else -> {
                            metricsContext.broadcastApiEvent(
                                MetricsEventName.BIOMETRIC_FIDO_REGISTRATION_ASYNC_COMPLETED,
                                mapOf(MetricsAttributeName.FIDO_SUCCESS to "true")
                            )
                        }
                    }
                    identityClient.identityPerformanceInteraction
                    // Both events are emitted before fidoCompleted is set, so the event stream
                    // sees Completed and then Success before the UI outcome.
                    emit(InternalEvent.Fido.Challenge.Completed)
                    emit(InternalEvent.Fido.Registration.Success)
                    fidoCompleted.value = result
                }

                is FidoResult.Failure -> {
                    val e = result.exception
                    when (authenticatorType) {
                        FidoAuthenticatorType.PASSKEY -> {
                            metricsContext.broadcastError(
                                eventName = MetricsEventName.PASSKEY_REGISTRATION_FAILURE,
                                errorDomain = MetricsEventBroadcaster.getErrorDomain(FidoRegViewModel::class.java.`package`),
                                errorCode = null,
                                errorDescription = e.message
                            )
                        }

                        else -> {
                            // The non-passkey failure reuses the completed event name with
                            // FIDO_SUCCESS "false"; FIDO_RESULT_TYPE is null unless the exception
                            // is a FidoResultException.
                            metricsContext.broadcastError(
                                eventName = MetricsEventName.BIOMETRIC_FIDO_REGISTRATION_ASYNC_COMPLETED,
                                errorDomain = MetricsEventBroadcaster.getErrorDomain(FidoRegViewModel::class.java.`package`),
                                errorCode = null,
                                errorDescription = e.message,
                                attributes = MetricEventBroadcaster.mapNotNullOf(
                                    MetricsAttributeName.FIDO_SUCCESS to "false",
                                    MetricsAttributeName.FIDO_RESULT_TYPE to (e as? FidoResultException)?.resultType?.name,
                                )
                            )
                        }
                    }
                    identityClient.identityPerformanceInteraction

                    Logger.getInstance().logInfo("FIDO registration failed")
                    emit(InternalEvent.Fido.Challenge.Completed)
                    // The server error fields are filled only for IdentityServerException, and the
                    // FIDO result fields only for FidoResultException; otherwise they stay null.
                    emit(
                        InternalEvent.Fido.Registration.Failure(
                            exception = e,
                            identityErrorType = (e as? IdentityServerException)?.identityServerErrorType?.name,
                            identityErrorMessage = (e as? IdentityServerException)?.message,
                            fidoResultType = (e as? FidoResultException)?.resultType?.name,
                            fidoResultMessage = (e as? FidoResultException)?.message,
                        )
                    )
                    // The failure is not sent to fidoCompleted here; it waits in failure until
                    // errorDismissed forwards it.
                    failure.value = result
                    Logger.getInstance().log(e)
                }

                is FidoResult.Cancel -> {
                    // BIOMETRIC and SCREEN_LOCK share the cancelled event; no other branch is
                    // listed, so any further type broadcasts nothing here.
                    when (authenticatorType) {
                        FidoAuthenticatorType.PASSKEY -> {
                            metricsContext.broadcastApiEvent(MetricsEventName.PASSKEY_REGISTRATION_CANCELED)
                        }

                        FidoAuthenticatorType.BIOMETRIC -> {
                            metricsContext.broadcastApiEvent(MetricsEventName.BIOMETRIC_FIDO_REGISTRATION_ASYNC_CANCELLED)
                        }

                        FidoAuthenticatorType.SCREEN_LOCK -> {
                            metricsContext.broadcastApiEvent(MetricsEventName.BIOMETRIC_FIDO_REGISTRATION_ASYNC_CANCELLED)
                        }
                    }
                    identityClient.identityPerformanceInteraction
                    emit(InternalEvent.Fido.Challenge.Completed)
                    fidoCompleted.value = result
                }
            }
            // Ends the launch block with Unit so the value of the when above is not the block's
            // result.
            Unit
        }
    }
}
