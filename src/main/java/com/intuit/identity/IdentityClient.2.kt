package com.intuit.identity

import com.intuit.identity.feature.federation.http.IdentityProviderAuthenticationSession
import com.intuit.identity.internal.IdentityLibrary
import com.intuit.spc.authorization.handshake.internal.http.requests.SessionState
import com.intuit.spc.authorization.handshake.internal.http.requests.saveUserInfo
import com.intuit.spc.authorization.handshake.internal.http.requests.storeAccessAndRefreshTokens

@Throws(IllegalStateException::class)
public fun IdentityClient(configuration: IdentityConfiguration): IdentityClient {
    return IdentityLibrary.createIdentityClient(configuration)
}

@Throws(IllegalStateException::class)
public fun getIdentityClient(appToken: AppToken): IdentityClient {
    return IdentityLibrary.getAppTokenDependencies(appToken).identityClient
}

/**
 * Does nothing when the session has no token response.
 */
internal fun IdentityClient.handleAuthenticationTokenSession(
    isAccessTokenRestricted: Boolean,
    authenticationSession: IdentityProviderAuthenticationSession,
    initiationContext: InitiationContext
) {
    authenticationSession.tokenResponse?.let { tokenResponse ->
        if (isAccessTokenRestricted) {
            storeAccessAndRefreshTokens(
                authorizationClient.httpClientInternal,
                tokenResponse
            )
        } else {
            // OIDC - Response may not have username
            authenticationSession.username?.let {
                saveUserInfo(
                    authorizationClient.httpClientInternal,
                    authorizationClient,
                    it,
                    authenticationSession.userIdPseudonym,
                    tokenResponse,
                    when (initiationContext) {
                        is InitiationContext.User -> {
                            SessionState.Normal
                        }
                        else -> {
                            SessionState.NonUserInteractive
                        }
                    }
                )
            }

            // Evaluate our update to ensure we have the latest state here
            authorizationClient.updateAuthorizationStateFlow()
        }
    }
}
