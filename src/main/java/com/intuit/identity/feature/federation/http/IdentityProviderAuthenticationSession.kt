/*
 * Value holder pairing OAuth session data and baggage with the user's pseudonym, username, tokens
 * and token response, each of which may be null.
 */
package com.intuit.identity.feature.federation.http

data class IdentityProviderAuthenticationSession(
    val oAuthSessionData: IdentityProviderOAuthSessionData,
    val userIdPseudonym: String?,
    val username: String?,
    val idToken: String?,
    val intuitBaggage: IntuitBaggage,
    val federationToken: String?,
    val tokenResponse: FederationTokenResponse?,
)
