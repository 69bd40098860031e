/*
 * Runs email validation and username-availability checks in viewModelScope coroutines and posts
 * each result to a LiveEvent that observers watch. Each kind of check keeps its own Job, so a new
 * request cancels one of the same kind that is still running. A failure only logs a debug message
 * and posts nothing.
 */
package com.intuit.iip.common.validators

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.intuit.identity.IdentityClient
import com.intuit.identity.Logger
import com.intuit.identity.feature.profilevalidation.ValidateEmailResult
import com.intuit.identity.internal.signinup.signup.CanSignInInput
import com.intuit.identity.internal.signinup.signup.CanSignInResponse
import com.intuit.iip.common.LiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ValidatorViewModel(
    private val identityClient: IdentityClient
) : ViewModel() {

    /**
     * Callers can read this to see whether an availability check is still running, but only this
     * class can replace it.
     */
    var isUsernameAvailableJob: Job? = null
        private set
    private var validateEmailJob: Job? = null

    val emailValidateResultLiveEvent = LiveEvent<ValidateEmailResult>()
    internal val isUsernameAvailableLiveEvent = LiveEvent<CanSignInResponse>()

    fun validateEmail(emailAddress: String) {
        // Cancelling an active earlier job lets the newest email win, so a slow older request does
        // not post after a newer one has started.
        if (validateEmailJob?.isActive == true) validateEmailJob?.cancel()

        // The job is stored so that the next call can find it and cancel it.
        validateEmailJob = viewModelScope.launch {
            try {
                emailValidateResultLiveEvent.postValue(
                    identityClient.profileValidationFeature.validateEmail(emailAddress)
                )
            } catch (exception: Exception) {
                Logger.getInstance().logDebug("Unable to validate email address")
            }
        }
    }

    fun isUsernameAvailable(username: String) {
        // This follows the same cancel-then-relaunch pattern as validateEmail, but for username
        // checks.
        if (isUsernameAvailableJob?.isActive == true) isUsernameAvailableJob?.cancel()

        isUsernameAvailableJob = viewModelScope.launch {
            try {
                identityClient.identityPerformanceInteraction
                isUsernameAvailableLiveEvent.postValue(
                    identityClient.authenticationController.canSignInWithClient(
                        input = CanSignInInput.Username(username)
                    )
                )
                identityClient.identityPerformanceInteraction
            } catch (exception: Exception) {
                identityClient.identityPerformanceInteraction
                Logger.getInstance().logDebug("Unable to check username availability")
            }
        }
    }
}
