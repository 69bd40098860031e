package com.intuit.spc.authorization.handshake.internal.http.requests

import com.intuit.spc.authorization.handshake.internal.http.HttpClient

/**
 * Asks for an SSO authorization code that the app of [destinationClientId] exchanges for its own
 * tokens, on the strength of this client's [refreshToken]; returns the code.
 */
internal suspend fun requestSsoAuthCode(
    httpClient: HttpClient,
    destinationClientId: String,
    refreshToken: String
): String? {
    val authHeader = HttpClient.getClientBasicAuthorizationHeaderValue(
        httpClient.authProvider.clientId!!, httpClient.authProvider.clientSecret!!
    )
    return httpClient.authorizationService
        .requestSsoAuthCode(authHeader, destinationClientId, refreshToken)
        .apiName("RequestSsoAuthCode").await().authCode
}
