/*
 * Completes a partner sign-in that needs no further steps. It stores the returned session with an
 * unrestricted access token, then emits a passed result into the view model's auth result flow.
 */
package com.intuit.identity.partnerauth

import com.intuit.identity.InitiationContext
import com.intuit.identity.feature.federation.http.IdentityProviderTokenResult
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.handleAuthenticationTokenSession
import com.intuit.spc.authorization.handshake.internal.http.data.UserIdentifierInfo

/**
 * Nothing Else Required Action
 */
internal class NothingElseRequiredPassed(
    val model: PartnerSignInViewModel,
    private val signInWithIdentityProviderResult: IdentityProviderTokenResult,
) {

    /**
     * Executes the nothing else required action.
     */
    suspend fun execute() {
        // The cast requires a NothingElseRequired result, or it throws ClassCastException. Nothing
        // here catches errors, so failures reach the caller.
        model.identityClient.handleAuthenticationTokenSession(
            isAccessTokenRestricted = false,
            authenticationSession = (signInWithIdentityProviderResult as IdentityProviderTokenResult.NothingElseRequired).authenticationSession,
            initiationContext = InitiationContext.User(intentFeatureName = model.intentFeatureName),
        )

        // The passed result has an identifier whose three fields are all null.
        model._authResultFlow.emit(
            AuthResult.Passed(
                UserIdentifierInfo(null, null, null),
            ),
        )
    }
}
