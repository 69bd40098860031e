/*
 * Sets or changes the user's password for the challenge screen and reports the outcome as a
 * one-shot event. The screen fills enteredPassword before calling updatePasswordAsync. The flow
 * type chooses both the performance interaction type and whether the credential feature creates or
 * replaces the password or updates it. A Failure result completes the interaction with an
 * exception and is rethrown from the launchForAsyncResult block.
 */
package com.intuit.spc.authorization.ui.challenge.updatepassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.intuit.identity.IdentityClient
import com.intuit.identity.IntuitIdentityException
import com.intuit.identity.appfabric.IntuitIdentityPerformanceInteractionType
import com.intuit.identity.feature.credential.CreateOrReplaceCredentialResult
import com.intuit.iip.common.LiveEvent
import com.intuit.spc.authorization.handshake.internal.http.data.UpdatePasswordFlow
import com.intuit.spc.authorization.ui.async.AsyncResult
import com.intuit.spc.authorization.ui.async.launchForAsyncResult

internal class UpdatePasswordChallengeModel(
    private val identityClient: IdentityClient,
) : ViewModel() {
    /**
     * Receives the AsyncResult of each updatePasswordAsync run, passed to launchForAsyncResult.
     */
    val onUpdatePasswordComplete = LiveEvent<AsyncResult<Unit>>()

    /**
     * Read only inside updatePasswordAsync; a null value is sent as an empty string.
     */
    var enteredPassword: String? = null
    var isPasswordValid = false
    
    fun updatePasswordAsync(
        updatePasswordFlow: UpdatePasswordFlow,
        isTokenRestricted: Boolean
    ) = viewModelScope.launchForAsyncResult(onUpdatePasswordComplete) {

        // IDF_SIGN_IN and COLLECT are timed as collecting a password; every other flow is timed as
        // an update.
        val intuitIdentityPerformanceInteractionType =
            when (updatePasswordFlow) {
              UpdatePasswordFlow.IDF_SIGN_IN,
              UpdatePasswordFlow.COLLECT
                -> IntuitIdentityPerformanceInteractionType.CollectPassword
                else -> IntuitIdentityPerformanceInteractionType.UpdatePassword
            }

        // When identityPerformanceInteraction is null, no interaction is started here or completed
        // below.
        identityClient.identityPerformanceInteraction?.commence(intuitIdentityPerformanceInteractionType)

        val result = when (updatePasswordFlow) {
            UpdatePasswordFlow.IDF_SIGN_IN,
            UpdatePasswordFlow.COLLECT
            -> identityClient.credentialFeature.createOrReplacePasswordCredential(
                newPassword = enteredPassword ?: ""
            )
            else
            -> identityClient.credentialFeature.updatePassword(
                enteredPassword ?: "",
                updatePasswordFlow,
                null,
                identityClient.authorizationClient.configurationUtilInternal.redirectUrl,
                isTokenRestricted,
                identityClient.intuitBaggage
            )
        }

        // Only CreateOrReplaceCredentialResult.Failure counts as failure; any other result
        // completes the interaction with null.
        if (result is CreateOrReplaceCredentialResult.Failure) {
            val exception = IntuitIdentityException(message = result.exception.message)
            // Completed before the throw so the interaction also ends on failure.
            identityClient.identityPerformanceInteraction?.complete(exception)
            throw exception
        } else {
            identityClient.identityPerformanceInteraction?.complete(null)
        }
    }
}
