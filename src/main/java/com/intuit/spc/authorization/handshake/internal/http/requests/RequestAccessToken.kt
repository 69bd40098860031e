package com.intuit.spc.authorization.handshake.internal.http.requests

import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.spc.authorization.handshake.internal.AuthorizationClientContext
import com.intuit.spc.authorization.handshake.internal.http.HttpClient
import com.intuit.spc.authorization.handshake.internal.http.services.AuthorizationService

/** Activates the proxy client (the client that sends the library's own metrics) and saves its id and secret. */
internal suspend fun HttpClient.activateProxyClient() {
    val clientContext = AuthorizationClientContext.generateAndSaveIfNeeded(context)
    val response = authorizationService.activateClient(
        authProvider.appToken,
        clientContext.clientContextText
    ).apiName("ActivateProxyClient").await()
    authProvider.saveProxyClientIdAndSecret(response.clientId, response.clientSecret)
}

/** A client-credentials access token of the proxy client, which is activated first when needed. */
internal suspend fun HttpClient.requestProxyAccessTokenWithClientCredentials(): AuthorizationService.AccessTokenResponse {
    if (authProvider.isProxyActivationRequired) {
        activateProxyClient()
    }
    val authHeader = HttpClient.getClientBasicAuthorizationHeaderValue(authProvider.proxyClientId!!, authProvider.proxyClientSecret!!)
    return authorizationService.requestAccessTokenWithClientCredentials(authHeader)
        .apiName("RequestProxyAccessToken").await()
}

/** Trades the stored refresh token for new tokens, which are stored. */
internal suspend fun HttpClient.refreshAccessToken(
    scopes: List<String>,
    realmId: String?,
    userContextRealmId: String?,
    crumbs: IntuitBaggage?
) {
    val authHeader = HttpClient.getClientBasicAuthorizationHeaderValue(authProvider.clientId!!, authProvider.clientSecret!!)
    val response = authorizationService.refreshAccessToken(
        clientAuthorization = authHeader,
        intuitBaggageHeader = crumbs?.toHeader(),
        refreshToken = authProvider.refreshToken!!,
        realmId = realmId,
        contextRealmId = userContextRealmId,
        scope = scopes.takeIf { it.isNotEmpty() }?.joinToString(" ")
    ).apiName("RefreshAccessToken").await()
    authProvider.storeAccessAndRefreshTokens(response, false)
}

/** Trades an authorization code (as sign-up gives it) for the user's tokens. */
internal suspend fun HttpClient.requestAccessTokenWithAuthorizationCode(
    authorizationCode: String,
    redirectUri: String
): AuthorizationService.AccessAndRefreshTokenResponse {
    val authHeader = HttpClient.getClientBasicAuthorizationHeaderValue(authProvider.clientId!!, authProvider.clientSecret!!)
    return authorizationService.requestAccessTokenWithAuthorizationCode(
        clientAuthorization = authHeader,
        authorizationCode = authorizationCode,
        redirectUri = redirectUri
    ).apiName("RequestAccessTokenWithAuthorizationCode").await()
}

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
