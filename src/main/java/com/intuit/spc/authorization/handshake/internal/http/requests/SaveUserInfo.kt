/*
 * Saves a signed-in user's tokens and sign-in record, starting from one of three response types.
 * The AuthorizationService overload stores the tokens through authProvider, runs
 * deleteDataIfNewUser for the username and pseudonym, and then adds the user's sign-in info
 * asynchronously with the given session state. The FederationTokenResponse overload checks the
 * required fields, converts the response and hands it to that overload.
 * storeAccessAndRefreshTokens does the same check and conversion but only stores the tokens. The
 * SignInOAuth2Session overload takes the same three steps, but stores the tokens on the
 * authorization client instead.
 */
package com.intuit.spc.authorization.handshake.internal.http.requests

import com.intuit.identity.AuthorizationClient
import com.intuit.identity.feature.federation.http.FederationTokenResponse
import com.intuit.identity.feature.federation.http.okhttp.OkHttpFederationService
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOAuth2Session
import com.intuit.identity.internal.IdentityLibrary
import com.intuit.iip.common.util.extensions.deleteDataIfNewUser
import com.intuit.spc.authorization.handshake.internal.http.HttpClient
import com.intuit.spc.authorization.handshake.internal.http.services.AuthorizationService
import com.intuit.spc.authorization.handshake.internal.security.addUserSignInInfoAsync

/**
 * Saves user information
 */
internal fun HttpClient.saveUserInfo(
    authClient: AuthorizationClient,
    username: String,
    userIdPseudonym: String?,
    accessAndRefreshTokenResponse: AuthorizationService.AccessAndRefreshTokenResponse,
    sessionState: SessionState = SessionState.Normal
) {
    // Store the access and refresh tokens for the given user
    authProvider.storeAccessAndRefreshTokens(accessAndRefreshTokenResponse, false)
    // If the user is new, clean any existing data
    authClient.deleteDataIfNewUser(username, userIdPseudonym, IdentityLibrary.activityTrackerHack.activityReference.get())
    // Runs only after the tokens are stored and the new-user cleanup has run, and records only the
    // username, pseudonym and session state.
    authClient.secureDataInternal.addUserSignInInfoAsync(username, userIdPseudonym, null, null, null, sessionState)
}

/**
 * Stores federation tokens without saving any user info, passing true to authProvider where the
 * saveUserInfo path passes false.
 */
internal fun HttpClient.storeAccessAndRefreshTokens(
    accessAndRefreshTokenResponse: FederationTokenResponse
) {
    // Copying the properties into local vals lets the null checks below smart-cast them to
    // non-null for the constructor.
    accessAndRefreshTokenResponse.run {
        val accessToken = this.accessToken
        val tokenType = this.tokenType
        val expiresIn = this.expiresIn
        val refreshTokenExpiresIn = this.refreshTokenExpiresIn
        // All four values are required. If any is null, for example a response without tokenType,
        // MissingResponseValue is thrown and nothing is stored. refreshToken and idToken skip this
        // check and are passed on as they are, and scope is always set to null.
        if (
            accessToken == null ||
            tokenType == null ||
            expiresIn == null ||
            refreshTokenExpiresIn == null
        ) throw OkHttpFederationService.FederationServiceTypeError.MissingResponseValue("AccessAndRefreshTokenResponse is not saved") else AuthorizationService.AccessAndRefreshTokenResponse(
            accessToken = accessToken,
            tokenType = tokenType,
            expiresIn = expiresIn.toLong(),
            refreshToken = refreshToken,
            refreshTokenExpiresIn = refreshTokenExpiresIn.toLong(),
            idToken = idToken,
            scope = null
        ).let { response -> authProvider.storeAccessAndRefreshTokens(response, true) }
    }
}

/**
 * Saves user information
 */
internal fun HttpClient.saveUserInfo(
    authClient: AuthorizationClient,
    username: String,
    userIdPseudonym: String?,
    accessAndRefreshTokenResponse: FederationTokenResponse,
    sessionState: SessionState
) {
    // Local copies allow smart-casting after the null checks, as in storeAccessAndRefreshTokens.
    accessAndRefreshTokenResponse.run {
        val accessToken = this.accessToken
        val tokenType = this.tokenType
        val expiresIn = this.expiresIn
        val refreshTokenExpiresIn = this.refreshTokenExpiresIn
        // Uses the same required-field check as storeAccessAndRefreshTokens but a different
        // message. On success, the converted response goes to the AuthorizationService overload,
        // which stores the tokens with false and then records the sign-in.
        if (
            accessToken == null ||
            tokenType == null ||
            expiresIn == null ||
            refreshTokenExpiresIn == null
        ) throw OkHttpFederationService.FederationServiceTypeError.MissingResponseValue("user is not saved") else saveUserInfo(
            authClient = authClient,
            username = username,
            userIdPseudonym = userIdPseudonym,
            accessAndRefreshTokenResponse = AuthorizationService.AccessAndRefreshTokenResponse(
                accessToken = accessToken,
                tokenType = tokenType,
                expiresIn = expiresIn.toLong(),
                refreshToken = refreshToken,
                refreshTokenExpiresIn = refreshTokenExpiresIn.toLong(),
                idToken = idToken,
                scope = null
            ),
            sessionState = sessionState
        )
    }
}


/**
 * Saves user information
 */
internal fun HttpClient.saveUserInfo(
    authClient: AuthorizationClient,
    username: String,
    userIdPseudonym: String?,
    oauth2Session: SignInOAuth2Session,
    sessionState: SessionState = SessionState.Normal
) {
    // Store the tokens on the authorization client
    authClient.storeAccessAndRefreshTokensInternal(oauth2Session, isSignInUpFlow = false)
    // If the user is new, clean any existing data
    authClient.deleteDataIfNewUser(username, userIdPseudonym, IdentityLibrary.activityTrackerHack.activityReference.get())
    // As in the other overloads, sign-in info is added only after the tokens are stored and
    // deleteDataIfNewUser has run.
    authClient.secureDataInternal.addUserSignInInfoAsync(
        username,
        userIdPseudonym,
        null,
        null,
        null,
        sessionState
    )
}
