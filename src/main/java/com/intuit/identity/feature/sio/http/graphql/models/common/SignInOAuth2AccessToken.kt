/*
 * Pairs a token string with its expiry in seconds, as a serializable value.
 */
package com.intuit.identity.feature.sio.http.graphql.models.common

import kotlinx.serialization.Serializable

@Serializable
data class SignInOAuth2AccessToken(
    val token: String,
    val expiresInSeconds: Int
)
