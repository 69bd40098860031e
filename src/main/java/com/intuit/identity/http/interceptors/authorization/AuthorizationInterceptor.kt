/*
 * Picks how to authorize a request from the AuthorizationAttribute attached to it, then hands the
 * request to the matching credential interceptor. Requests without the attribute pass through
 * untouched. A restricted user access token is sent directly as a bearer header. The companion
 * helper lets callers react to 401 or 403 responses by clearing the stored access token,
 * refreshing the authorization state and throwing.
 */
package com.intuit.identity.http.interceptors.authorization

import com.intuit.identity.ClientCredentialsProvider
import com.intuit.identity.IdentityClient
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.IntuitIdentityUserSignedOutException
import com.intuit.networking.InterceptorChain
import com.intuit.networking.NetworkInterceptor
import com.intuit.networking.NetworkResponse
import com.intuit.networking.proceed
import com.intuit.spc.authorization.handshake.internal.security.deleteAccessTokenAsync

internal class AuthorizationInterceptor(
    private val clientCredentialsProvider: ClientCredentialsProvider,
    private val identityClient: IdentityClient
) : NetworkInterceptor {

    override suspend fun intercept(chain: InterceptorChain): NetworkResponse {
        // Only the first AuthorizationAttribute counts; without one, the original request
        // continues unchanged.
        val authorizationAttribute = chain.request.attributes
            .filterIsInstance<AuthorizationAttribute>()
            .firstOrNull() ?: return chain.proceed()

        // A restricted access token is sent directly instead of going through the user's interceptor
        if (authorizationAttribute.authorizationType == AuthorizationCredentialType.User
            && identityClient.authorizationClient.secureDataInternal.isAccessTokenRestricted) {
            val request = chain.request
                .buildUpon()
                .appendHeader("Authorization", "Bearer ${identityClient.authorizationClient.secureDataInternal.accessToken}")
                .build()
            return chain.proceed(request)
        }

        // User requests need a signed-in user, or a signed-out exception is thrown; Client
        // requests use the client credentials provider's interceptor, and whichever is chosen
        // handles this same chain.
        return when (authorizationAttribute.authorizationType) {
            AuthorizationCredentialType.User -> identityClient.getCurrentUser()?.authorizationInterceptor
                    ?: throw IntuitIdentityUserSignedOutException(identityClient.context)
            AuthorizationCredentialType.Client -> clientCredentialsProvider.authorizationInterceptor
        }.intercept(chain)

    }

    companion object {
        internal val authorizationFailureStatusCodes = setOf(401, 403)

        /**
         * A 401 or 403 with no intuit_remediations header clears the token and throws: a 403
         * without that header throws, while a 500, or a 401 that carries the header, returns
         * normally.
         */
        fun handleAuthorizationFailureResponse(response: NetworkResponse, identityClient:IdentityClient) {
            if (response.headers["intuit_remediations"] == null && authorizationFailureStatusCodes.contains(response.statusCode)) {
                identityClient.authorizationClient.secureDataInternal.deleteAccessTokenAsync()
                identityClient.authorizationClient.updateAuthorizationStateFlow()
                throw IntuitIdentityInternalException(message = "Sign in again to continue")
            }
        }
    }
}
