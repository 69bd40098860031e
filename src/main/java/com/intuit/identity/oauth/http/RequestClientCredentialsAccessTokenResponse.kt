/*
 * Carries an access token together with how long it stays valid.
 */
package com.intuit.identity.oauth.http

import kotlin.time.Duration

data class RequestClientCredentialsAccessTokenResponse(
    val accessToken: String,
    val expiresIn: Duration,
)
