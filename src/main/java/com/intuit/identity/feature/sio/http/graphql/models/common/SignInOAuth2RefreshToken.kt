/*
 * Serializable pair of a refresh token string and its lifetime in seconds.
 */
package com.intuit.identity.feature.sio.http.graphql.models.common

import kotlinx.serialization.Serializable

@Serializable
data class SignInOAuth2RefreshToken(
    val token: String,
    val expiresInSeconds: Int
)
