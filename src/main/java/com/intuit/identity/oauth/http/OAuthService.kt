package com.intuit.identity.oauth.http

/** The OAuth server calls that OAuthClient makes. */
interface OAuthService {
    suspend fun activateClient(appToken: String, clientContext: String): ActivateClientResponse

    suspend fun requestClientCredentialsAccessToken(clientId: String, clientSecret: String): RequestClientCredentialsAccessTokenResponse
}
