/*
 * Runs the biometric prompt in the view model's coroutine scope and turns its outcome into metrics
 * events and LiveData updates. Success and cancel go straight to fidoCompleted. A failure is first
 * held in failure so the screen can show an error, and it reaches fidoCompleted only when
 * errorDismissed is called.
 */
package com.intuit.iip.fido.android.auth

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.intuit.identity.Logger
import com.intuit.identity.fido.FidoResult
import com.intuit.identity.fido.promptForBiometricAuthentication
import com.intuit.identity.internal.IdentityLibrary
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.iip.common.LiveEvent
import com.intuit.iip.fido.android.IFidoAuthRegEvents
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName

import kotlinx.coroutines.launch

/*
 * View model driving the local biometric authentication prompt and reporting its FIDO result.
 */
class LocalBiometricAuthViewModel(
    private val metricsContext: MetricsContext
) : ViewModel(), IFidoAuthRegEvents {

    /**
     * True from the start of startAuthentication until the prompt returns a result.
     */
    val isInProgress = MutableLiveData(false)
    /**
     * Sent as the PAUSED attribute on every event that startAuthentication broadcasts.
     */
    var isFragmentPaused: Boolean = false

    /**
     * Holds the failure whose error dialog has not yet been dismissed, and is null when none is
     * pending.
     */
    val failure = MutableLiveData<FidoResult.Failure>()

    override val fidoCompleted = LiveEvent<FidoResult>()

    // There's no actual Prompt shown here, just making interface compliant
    override val promptShown = LiveEvent<Unit>()

    /**
     * Forwards the pending failure as the final result, then clears it; the order matters, because
     * clearing first would forward null.
     */
    fun errorDismissed() {
        fidoCompleted.value = failure.value
        failure.value = null
    }

    fun startAuthentication(fragment: Fragment) {
        isInProgress.value = true
        // TOP_ACTIVITY is the canonical class name of the tracked activity, or the text "null"
        // when the reference is empty, since toString on a null value yields that string.
        metricsContext.broadcastApiEvent(
            MetricsEventName.BIOMETRIC_CLASSIC_INITIATED,
            mapOf(
                MetricsAttributeName.PAUSED to isFragmentPaused.toString(),
                MetricsAttributeName.TOP_ACTIVITY to IdentityLibrary.activityTrackerHack.activityReference.get()?.javaClass?.canonicalName.toString()
            )
        )


        // The coroutine belongs to viewModelScope, which is cancelled when the view model is
        // cleared, so the prompt's lifetime is bound to the view model rather than to the fragment
        // passed in.
        viewModelScope.launch {
            val result = fragment.promptForBiometricAuthentication()
            isInProgress.value = false
            when (result) {
                is FidoResult.Success -> {
                    metricsContext.broadcastAppSessionEvent(
                        MetricsEventName.BIOMETRIC_CLASSIC_COMPLETED,
                        mapOf(
                            MetricsAttributeName.PAUSED to isFragmentPaused.toString(),
                            MetricsAttributeName.TOP_ACTIVITY to IdentityLibrary.activityTrackerHack.activityReference.get()?.javaClass?.canonicalName.toString()
                        )
                    )

                    fidoCompleted.value = result
                }
                is FidoResult.Failure -> {
                    // Failures are logged and reported as errors, with the exception message as
                    // the description and an error domain derived from this class's package.
                    Logger.getInstance().log(result.exception)
                    metricsContext.broadcastError(
                        MetricsEventName.BIOMETRIC_CLASSIC_FAILURE,
                        MetricsEventBroadcaster.getErrorDomain(LocalBiometricAuthViewModel::class.java.`package`),
                        null,
                        errorDescription = result.exception.message,
                        attributes = mapOf(
                            MetricsAttributeName.PAUSED to isFragmentPaused.toString(),
                            MetricsAttributeName.TOP_ACTIVITY to IdentityLibrary.activityTrackerHack.activityReference.get()?.javaClass?.canonicalName.toString()
                        )
                    )

                    failure.value = result
                }
                is FidoResult.Cancel -> {
                    metricsContext.broadcastAppSessionEvent(
                        MetricsEventName.BIOMETRIC_CLASSIC_CANCELED,
                        mapOf(
                            MetricsAttributeName.PAUSED to isFragmentPaused.toString(),
                            MetricsAttributeName.TOP_ACTIVITY to IdentityLibrary.activityTrackerHack.activityReference.get()?.javaClass?.canonicalName.toString()
                        )
                    )

                    fidoCompleted.value = result
                }
            }
        }
    }
}
