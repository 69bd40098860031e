/*
 * Completes a partner web sign-in from the redirect URL. It reads the code, state and username
 * query parameters and requires the state to match the token saved when the sign-in URL was built.
 * It then exchanges the code for tokens, using the URL without its query as the redirect URI, and
 * stores the tokens. Next it clears data for a new user, records the user's sign-in info and
 * refreshes the authorization state flow. Success and failure are both reported through one
 * MetricsContext.
 */
package com.intuit.identity.partnerauth

import android.net.Uri
import com.intuit.identity.AuthorizationClient
import com.intuit.identity.IdentityProvider
import com.intuit.identity.InitiationContext
import com.intuit.identity.IntuitIdentityException
import com.intuit.identity.IntuitIdentityWrappedException
import com.intuit.identity.internal.IdentityLibrary
import com.intuit.iip.common.util.extensions.deleteDataIfNewUser
import com.intuit.iip.common.util.getPseudonymIdFromToken
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.handshake.internal.http.requests.SessionState
import com.intuit.spc.authorization.handshake.internal.http.requests.requestAccessTokenWithAuthorizationCode
import com.intuit.spc.authorization.handshake.internal.security.addUserSignInInfoAsync

suspend fun AuthorizationClient.signInWithPartnerSignInResponseUrlInternal(
    url: String,
    identityProvider: IdentityProvider?,
    initiationContext: InitiationContext
) {
    // The context captures the authorization state before sign-in, so both success and failure
    // events carry the state from when the call began.
    val responseContext = MetricsContext(
        screenId = "Sign In",
        offeringId = this.offeringId,
        screenAttributes = mapOf(MetricsAttributeName.EVENT_AUTH_STATE to this.authorizationState.toString())
    )
    try {
        val uri = Uri.parse(url)

        val authorizationCode = uri.getQueryParameter("code")
            ?: throw IntuitIdentityException(message = "Invalid parameter")
        val stateToken = uri.getQueryParameter("state")
        // The state token in this url must be the one that we last generated; it is compared case-insensitively.
        if (!stateToken.equals(lastSignInStateToken, true)) {
            throw IntuitIdentityException(message = "State mismatch")
        }
        val username = uri.getQueryParameter("x_username")
            ?: throw IntuitIdentityException(message = "Missing username")
        val finalizedUrl = uri.buildUpon().clearQuery().build()

        val authorizeResponse = httpClientInternal.requestAccessTokenWithAuthorizationCode(
            authorizationCode, finalizedUrl.toString()
        )

        // The user id pseudonym, the subject of the stored access token, is the one recorded with
        // the user's sign-in info below.
        authProvider.storeAccessAndRefreshTokens(authorizeResponse, false)
        val userIdPseudonym = getPseudonymIdFromToken(authorizeResponse.accessToken)

        deleteDataIfNewUser(
            username,
            null,
            IdentityLibrary.activityTrackerHack.activityReference.get(),
        )

        // Only a User initiation context is recorded as a Normal session; every other context is
        // recorded as NonUserInteractive.
        secureDataInternal.addUserSignInInfoAsync(
            username, userIdPseudonym, null, null, null,
            when (initiationContext) {
                is InitiationContext.User -> SessionState.Normal
                else -> SessionState.NonUserInteractive
            }
        )
        // This runs only after the tokens are stored and the sign-in info call is made.
        this.updateAuthorizationStateFlow()
        responseContext.broadcastApiEvent(MetricsEventName.SIGN_IN_VIA_WEB_SUCCESS)
    } catch (e: Exception) {
        // Every failure is broadcast as SIGN_IN_FAILURE before it is rethrown, including a missing
        // parameter or a state mismatch.
        responseContext.broadcastError(
            MetricsEventName.SIGN_IN_FAILURE,
            this.javaClass.`package`?.name, e
        )
        // Library exceptions are rethrown as they are, and any other exception is wrapped.
        throw if (e is IntuitIdentityException) e else IntuitIdentityWrappedException(e)
    }
}
