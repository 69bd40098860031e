/*
 * Pairs access token data with refresh token data, which may be null.
 */
package com.intuit.identity.feature.federation.http

data class IdentityProviderOAuthSessionData (
    val accessTokenData: OAuthTokenData,
    val refreshTokenData: OAuthTokenData?
)
