package com.intuit.identity.feature.federation.http

/** The OAuth2 token fields of a federation server response; any of them may be missing. */
interface FederationTokenResponse {
    val idToken: String?
    val accessToken: String?
    val tokenType: String?
    val expiresIn: Int?
    val refreshToken: String?
    val refreshTokenExpiresIn: Int?
}
