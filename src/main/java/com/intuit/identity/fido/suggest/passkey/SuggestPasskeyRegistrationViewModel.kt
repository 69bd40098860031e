/*
 * Offers the user to register a passkey and then moves them on through sign-up or sign-in. The
 * view model records each prompt in FIDO storage when it is created. A button tap or a one-time
 * automatic trigger runs a registration coroutine with the passkey FIDO client. That coroutine
 * publishes None, Loading or Error through progressState, which starts as None. Success, a skip,
 * or a device that already holds a passkey all lead to proceed, which either finishes the activity
 * or continues the sign-up or sign-in flow.
 */
package com.intuit.identity.fido.suggest.passkey

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.intuit.identity.IdentityClient
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.FidoClient
import com.intuit.identity.fido.FidoResult
import com.intuit.identity.fido.FidoResultException
import com.intuit.identity.fido.FidoResultType
import com.intuit.identity.fido.IntuitFidoAuthInput
import com.intuit.identity.fido.IntuitFidoDeregInput
import com.intuit.identity.fido.IntuitFidoRegInput
import com.intuit.identity.fido.ProtocolType
import com.intuit.identity.fido.nnl.createIntuitNNLFidoClient
import com.intuit.identity.fido.nnl.nnlPolicy
import com.intuit.identity.fido.storage.FidoStorage
import com.intuit.identity.fido.storage.securedata.SecureDataFidoStorage
import com.intuit.identity.signinup.SignUpSignInInfoObject
import com.intuit.iip.common.util.CommonUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.datetime.Clock

/**
 * The metrics, FIDO client provider and storage defaults are all built from identityClient. They
 * can be replaced as constructor arguments.
 */
class SuggestPasskeyRegistrationViewModel(
    private val identityClient: IdentityClient,
    private val signUpInfoObject: SignUpSignInInfoObject?,
    private val isAfterAutomaticUaf: Boolean,
    private val metrics: SuggestFidoRegistrationMetrics = BroadcastSuggestPasskeyRegistrationMetrics(
        identityClient.metricEventBroadcaster
    ),
    private val passkeyFidoClientProvider: suspend (Activity) -> FidoClient<IntuitFidoAuthInput, IntuitFidoRegInput, IntuitFidoDeregInput> = { activity ->
        createIntuitNNLFidoClient(activity, identityClient, ProtocolType.Passkeys)
    },
    private val fidoStorage: FidoStorage = SecureDataFidoStorage(
        identityClient.authorizationClient.secureDataInternal
    )
) : ViewModel() {

    // A non-null sign-up object means this prompt is part of sign-up, and proceed then calls
    // proceedToSignedUp instead of proceedToSignedIn.
    private val isSignUp: Boolean = signUpInfoObject != null

    // Loading covers the running registration. Error keeps the failure for display. None is both
    // the idle state and the state after a cancel.
    sealed interface ProgressState {
        object None : ProgressState
        object Loading : ProgressState
        class Error(val exception: Exception) : ProgressState
    }

    private val _progressState = MutableStateFlow<ProgressState>(ProgressState.None)
    val progressState: StateFlow<ProgressState> = _progressState.asStateFlow()

    init {
        metrics.viewed()
        // Record the prompt in FidoData.
        viewModelScope.launch {
            // A timestamp is appended for every view model created, so the history counts prompts
            // shown, not registrations done.
            fidoStorage.write {
                passkeyRegistrationPromptHistory += Clock.System.now()
            }
        }
    }

    fun addAPasskey(activity: Activity) {
        metrics.addAPasskeyClicked()
        startRegistration(activity, isAutoTriggered = false)
    }

    // This flag makes autoTrigger start registration at most once per view model. Later calls
    // return without recording any metrics.
    private var didAutoTrigger = false

    fun autoTrigger(activity: Activity) {
        if (didAutoTrigger) return
        didAutoTrigger = true
        startRegistration(activity, isAutoTriggered = true)
    }

    // The initiated metric is sent at once, before the coroutine runs. Each call launches its own
    // coroutine, so taps that overlap can start registrations in parallel.
    private fun startRegistration(activity: Activity, isAutoTriggered: Boolean) {
        metrics.registrationInitiated(isAutoTriggered)
        viewModelScope.launch {
            _progressState.value = ProgressState.Loading

            // Any thrown exception other than cancellation, including a missing current user,
            // becomes a Failure so it takes the same metrics and error path.
            val result = try {
                val currentUser = identityClient.getCurrentUser() ?: throw IntuitIdentityInternalException(
                    message = "Sign in again to continue"
                )

                val fidoClient: FidoClient<IntuitFidoAuthInput, IntuitFidoRegInput, IntuitFidoDeregInput> =
                    passkeyFidoClientProvider(activity)

                fidoClient.register(
                    IntuitFidoRegInput(
                        identityClient.getCurrentUser()!!.userIdPseudonym,
                        FidoAuthenticatorType.PASSKEY,
                    ),
                    passkeyUserDisplayName = currentUser.username,
                    passkeyUserName = currentUser.username
                )
            } catch (exception: CancellationException) {
                // Cancellation is rethrown so that a cleared viewModelScope stops the work instead
                // of being recorded as a registration failure.
                throw exception
            } catch (exception: Exception) {
                FidoResult.Failure(exception)
            }

            when (result) {
                is FidoResult.Success -> {
                    metrics.registrationCompleted(alreadyHasPasskeyOnPlatform = false)
                    proceed(activity)
                }

                is FidoResult.Failure -> {
                    val exception = result.exception
                    // An InvalidState result is read as the platform already holding a passkey.
                    // The flags are set directly and the flow continues as if registration had
                    // succeeded.
                    if (exception is FidoResultException && exception.resultType == FidoResultType.InvalidState) {
                        // device already has passkey; silent fix:
                        metrics.registrationCompleted(alreadyHasPasskeyOnPlatform = true)

                        // The transaction is awaited before proceed, so the passkey flags are
                        // stored before the activity finishes or navigates.
                        identityClient.authorizationClient
                            .secureDataInternal
                            .transactionAsync {
                                isFidoPasskeyAuthEnabled = true
                                fidoPasskeyRegistrationPolicy = FidoAuthenticatorType.PASSKEY.nnlPolicy
                            }
                            .await()

                        proceed(activity)
                    } else {
                        // Any other failure, including the missing-user exception above, is
                        // reported and exposed as an Error state.
                        metrics.registrationFailed(exception)
                        _progressState.value = ProgressState.Error(exception)
                    }
                }

                is FidoResult.Cancel -> {
                    // A cancel returns to None with no error, so the user can try again or skip.
                    metrics.registrationCanceled()
                    _progressState.value = ProgressState.None
                }
            }
        }
    }

    // Skipping goes through the same proceed path and writes no passkey settings.
    fun skip(activity: Activity) {
        metrics.skipClicked()
        proceed(activity)
    }

    fun onClickWhyInfo() {
        metrics.whyInfoClicked()
    }

    fun onClickWhereInfo() {
        metrics.whereInfoClicked()
    }

    // After automatic UAF, the activity is only finished and the sign-up or sign-in completion is
    // not called.
    private fun proceed(activity: Activity) {
        if (isAfterAutomaticUaf) {
            activity.finish()
            return
        }

        viewModelScope.launch {
            if (isSignUp) {
                CommonUtil.proceedToSignedUp(identityClient, signUpInfoObject, activity)
            } else {
                CommonUtil.proceedToSignedIn(identityClient, activity)
            }
        }
    }
}
