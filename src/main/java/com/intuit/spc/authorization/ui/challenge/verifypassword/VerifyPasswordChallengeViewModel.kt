/*
 * Checks an entered password with the identity server during sign-in and reports to the screen
 * through LiveData. verifyPassword rejects blank input locally, disables interaction, then runs
 * callVerifyPasswordApi through the base class apiCall with MFA sign-in metrics. The server's
 * AuthResult is posted on the main thread to passwordCallCompleted. Invalid-password and
 * invalid-credential server errors become a field error and re-enable interaction.
 */
package com.intuit.spc.authorization.ui.challenge.verifypassword

import androidx.lifecycle.MutableLiveData

import com.intuit.identity.IdentityClient
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.iip.common.LiveEvent
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException
import com.intuit.spc.authorization.ui.challenge.BaseChallengeViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class VerifyPasswordChallengeViewModel(
    private val identityClient: IdentityClient,
    private val useClientCredentials: Boolean,
    metricsContext: MetricsContext
) : BaseChallengeViewModel(metricsContext) {

    /**
     * One-shot event carrying the AuthResult returned by continueAuthenticationWithPassword.
     */
    val passwordCallCompleted = LiveEvent<AuthResult>()
    /**
     * String resource id of the password field error, or null once cleared.
     */
    val passwordFieldError = MutableLiveData<Int?>()

    fun verifyPassword(password: String, optionId: String?) {
        // Input such as "   " stops here before any network call, and interaction stays enabled.
        if (password.isBlank()) {
            passwordFieldError.value = R.string.intuit_identity_invalid_password
            return
        }
        // Disabled for the call; only handleVerifyPasswordError re-enables it, and only for
        // password errors.
        isInteractionEnabled.value = false
        passwordFieldError.value = null
        apiCall(
            metricsSuccessEventName = MetricsEventName.MFA_SIGN_IN_SUCCESS,
            metricsFailureEventName = MetricsEventName.MFA_SIGN_IN_FAILURE,
            action = {
                callVerifyPasswordApi(password, optionId)
            },
            handleError = this::handleVerifyPasswordError
        )
    }

    suspend fun callVerifyPasswordApi(password: String, optionId: String?) {

        val result = identityClient.continueAuthenticationWithPassword(
            password = password, optionId = optionId, useClientCredentials = useClientCredentials
        )
        // LiveData's value setter must run on the main thread, so the switch is needed after the
        // suspend call.
        withContext(Dispatchers.Main) {
            passwordCallCompleted.value = result
        }
    }

    /**
     * Returns true for the two password error types after setting the field error; it returns
     * false for any other throwable and leaves state unchanged.
     */
    fun handleVerifyPasswordError(throwable: Throwable): Boolean {
        return if (throwable is IdentityServerException &&
                (throwable.identityServerErrorType == IdentityServerException.IdentityServerErrorType.INVALID_CREDENTIALS ||
                        throwable.identityServerErrorType ==IdentityServerException.IdentityServerErrorType.INVALID_PASSWORD)
        ) {
            passwordFieldError.value = R.string.intuit_identity_invalid_password
            isInteractionEnabled.value = true
            true
        } else {
            false
        }
    }
}
