/*
 * Drives a remote sign-in approval screen: each user action first sends a tap metric tagged with
 * pollingReference, then updates LiveData that the screen observes. approve and denyReason call
 * remoteSignInApi in viewModelScope, setting progressState to Approving or Denying. Each call then
 * ends in approvalCompleted, or in error with progressState back to None. Denial takes two steps:
 * deny only asks the view to show a reason choice through isShowingDenyReason, and denyReason
 * makes the server call. A timer started at construction posts expire once the wall-clock time
 * reaches expirationTime, which is compared against System.currentTimeMillis in milliseconds.
 */
package com.intuit.iip.remotesignin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.intuit.identity.Logger
import com.intuit.iip.common.LiveEvent
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RemoteSignInApprovalViewModel(
    private val remoteSignInApi: RemoteSignInApprovalApi,
    private val metricsContext: MetricsContext,
    private val expirationTime: Long,
    private val pollingReference: String
) : ViewModel() {
    companion object {}

    // declare live data to respond to events from sign in progress states.
    enum class ProgressState { None, Approving, Denying }

    /**
     * Starts at None, so no progress is shown until a call is in flight, and returns to None after
     * any failure.
     */
    private val _progressState: MutableLiveData<ProgressState> =
        MutableLiveData(ProgressState.None)
    val progressState: LiveData<ProgressState> = _progressState

    private val _approvalCompleted: LiveEvent<Unit> = LiveEvent()
    val approvalCompleted: LiveData<Unit> = _approvalCompleted

    /**
     * Holds the last failure from approve or denyReason; null means no error is shown, and
     * errorDismissed restores that state.
     */
    private val _error: MutableLiveData<Exception?> = MutableLiveData()
    val error: LiveData<Exception?> = _error

    private val _isShowingDenyReason: MutableLiveData<Boolean?> = MutableLiveData()
    val isShowingDenyReason: LiveData<Boolean?> = _isShowingDenyReason

    private val _expire: LiveEvent<Unit> = LiveEvent()
    val expire: LiveData<Unit> = _expire

    init {
        broadcastPageLoadedEvent()

        // Runs in viewModelScope, so the wait is cancelled when the ViewModel is cleared; an
        // expirationTime 30000 ms after now waits 30 s, while one already past makes delay return
        // at once and expiry fire immediately.
        viewModelScope.launch {
            delay(expirationTime - System.currentTimeMillis())

            broadcastExpiredEvent()
            _expire.postValue(Unit)
        }
    }

    /**
     * Clear the cause of the displayed error.
     */
    fun errorDismissed() {
        broadcastErrorDismissedButton()
        // dismiss the error by resetting the field.
        _error.value = null
    }

    /**
     * Approve sign in.
     */
    fun approve() {
        broadcastApproveButton()
        viewModelScope.launch {
            try {
                // Posted before the call, so observers see Approving while remoteSignInApi.approve
                // is pending; on success this state is not reset here.
                _progressState.postValue(ProgressState.Approving)
                remoteSignInApi.approve()
                _approvalCompleted.postValue(Unit)
            } catch (exception: Exception) {
                // Any Exception thrown by the API is logged, progress returns to None and the
                // exception is posted to error for display.
                Logger
                    .getInstance()
                    .log(exception)
                _progressState.postValue(ProgressState.None)
                _error.postValue(exception)
            }
        }
    }

    /**
     * Deny sign in.
     */
    fun deny() {
        broadcastDenyButton()
        _isShowingDenyReason.postValue(true)
    }

    /**
     * Deny sign in with cancel reason.
     */
    fun denyReason(notMe: Boolean) {
        // The reason is reported as denied_not_me when notMe is true and as denied_dismissed
        // otherwise.
        broadcastDenyReason(notMe)

        viewModelScope.launch {
            try {
                _progressState.postValue(ProgressState.Denying)
                remoteSignInApi.deny()
                _progressState.postValue(ProgressState.None)
                _approvalCompleted.postValue(Unit)
            } catch (exception: Exception) {
                Logger
                    .getInstance()
                    .log(exception)
                _progressState.postValue(ProgressState.None)
                _error.postValue(exception)
            }
        }
    }

    /**
     * Each broadcast helper tags its event with pollingReference and the same UI element id,
     * varying only the event name and element value.
     */
    fun broadcastApproveButton() {
        val properties = mapOf(
            MetricsAttributeName.REMOTE_SIGN_IN_POLLING_REF to pollingReference,
            MetricsAttributeName.UI_ELEMENT_ID to "oii_push_challenge",
            MetricsAttributeName.UI_ELEMENT_VALUE to "approved"
        )
        metricsContext.broadcastTap("Push Authorization Approve Button", properties)
    }

    fun broadcastDenyButton() {
        val properties = mapOf(
            MetricsAttributeName.REMOTE_SIGN_IN_POLLING_REF to pollingReference,
            MetricsAttributeName.UI_ELEMENT_ID to "oii_push_challenge",
            MetricsAttributeName.UI_ELEMENT_VALUE to "abandoned"
        )
        metricsContext.broadcastTap("Push Authorization Deny Button", properties)
    }

    fun broadcastDenyReason(notMe: Boolean) {
        val properties = mapOf(
            MetricsAttributeName.REMOTE_SIGN_IN_POLLING_REF to pollingReference,
            MetricsAttributeName.REMOTE_SIGN_IN_DENY_REASON to if (notMe) "denied_not_me" else "denied_dismissed",
            MetricsAttributeName.UI_ELEMENT_ID to "oii_push_challenge",
            MetricsAttributeName.UI_ELEMENT_VALUE to "abandoned"
        )
        metricsContext.broadcastTap("Push Authorization Deny CancelReason", properties)
    }

    fun broadcastPageLoadedEvent() {
        val properties = mapOf(
            MetricsAttributeName.REMOTE_SIGN_IN_POLLING_REF to pollingReference,
            MetricsAttributeName.UI_ELEMENT_ID to "oii_push_challenge",
            MetricsAttributeName.UI_ELEMENT_VALUE to "push"
        )
        metricsContext.broadcastScreenLoaded(properties)
    }

    /**
     * Sent as an API event rather than a tap, because the timer triggers it, not the user.
     */
    fun broadcastExpiredEvent() {
        val properties = mapOf(
            MetricsAttributeName.REMOTE_SIGN_IN_POLLING_REF to pollingReference,
            MetricsAttributeName.UI_ELEMENT_ID to "oii_push_challenge"
        )
        metricsContext.broadcastApiEvent(
            MetricsEventName.REMOTE_SIGN_IN_REQUEST_EXPIRED,
            properties
        )
    }

    fun broadcastErrorDismissedButton() {
        val properties = mapOf(
            MetricsAttributeName.REMOTE_SIGN_IN_POLLING_REF to pollingReference,
            MetricsAttributeName.UI_ELEMENT_ID to "oii_push_challenge",
            MetricsAttributeName.UI_ELEMENT_VALUE to "error_dismissed"
        )
        metricsContext.broadcastTap("Push Authorization Error Dismissed Button", properties)
    }

    /**
     * Only records the metric; it changes no LiveData state.
     */
    fun expiredNotificationDismissed() {
        val properties = mapOf(
            MetricsAttributeName.REMOTE_SIGN_IN_POLLING_REF to pollingReference,
            MetricsAttributeName.UI_ELEMENT_ID to "oii_push_challenge",
            MetricsAttributeName.UI_ELEMENT_VALUE to "expired_notification_dismissed"
        )
        metricsContext.broadcastTap(
            "Push Authorization Expired Notification Dismissed Button",
            properties
        )
    }
}
