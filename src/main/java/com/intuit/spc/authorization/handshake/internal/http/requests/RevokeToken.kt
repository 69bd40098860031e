/*
 * Revokes a token by sending it, with a Basic authorization header built from the client id and
 * secret, to the authorization service, suspending until the call completes.
 */
package com.intuit.spc.authorization.handshake.internal.http.requests

import com.intuit.spc.authorization.handshake.internal.http.HttpClient

internal suspend fun HttpClient.revokeToken(
    token: String
) {
    val authHeader = HttpClient.getClientBasicAuthorizationHeaderValue(authProvider.clientId!!, authProvider.clientSecret!!)
    authorizationService
            .revokeToken(authHeader, token)
         .apiName("RevokeToken").await()
}
