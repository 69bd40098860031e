/*
 * Runs one sign-in attempt and turns its outcome into live events that the screen observes. signIn
 * posts the started event first, then waits for startAuthentication with the stored username and
 * password. A result that needs challenges and a completed result each go to their own event. Any
 * other exception goes to the failure event and is also broadcast as a sign-in failure metric.
 */
package com.intuit.spc.authorization.ui.signin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.intuit.identity.IdentityClient
import com.intuit.identity.internal.signinup.signin.model.AuthenticationResult
import com.intuit.iip.common.LiveEvent
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Signs in with the given username and password and reports the start, completion,
 * required challenges or failure of the attempt through live events.
 */
internal class SignInViewModel(private val identityClient: IdentityClient, private val username: String, private val password: String, private val metricsContext: MetricsContext) :
    ViewModel() {
    val signInStartedEvent = LiveEvent<Unit>()
    val signInCompletedEvent = LiveEvent<AuthenticationResult.Completed>()
    val signInChallengeRequiredEvent = LiveEvent<AuthenticationResult.ChallengesAvailable>()
    val signInFailedEvent = LiveEvent<Exception>()

    /**
     * Each call launches a separate coroutine in the view model's scope, which is cancelled when
     * the view model is cleared.
     */
    fun signIn() = viewModelScope.launch {
        try {
            identityClient.identityPerformanceInteraction

            signInStartedEvent.postValue(Unit)

            val authResult =
                identityClient.startAuthentication(username, password)

            when (authResult) {
                is AuthenticationResult.ChallengesAvailable ->
                    signInChallengeRequiredEvent.postValue(authResult)

                is AuthenticationResult.Completed -> {
                    identityClient.identityPerformanceInteraction
                    signInCompletedEvent.postValue(authResult)
                }
            }
        } catch (cancellation: CancellationException) {
            // Rethrown because CancellationException is an Exception, so without this clause a
            // cancelled attempt would be posted and broadcast as a sign-in failure.
            throw cancellation
        } catch (error: Exception) {
            identityClient.identityPerformanceInteraction

            signInFailedEvent.postValue(error)
            metricsContext.broadcastError(
                MetricsEventName.SIGN_IN_FAILURE,
                "Sign In",
                error
            )
        }
    }
}
