/*
 * Holds a token string with the instants bounding its validity.
 */
package com.intuit.identity.oauth.storage

import kotlinx.datetime.Instant

data class OAuthToken(
    val token: String,
    val validStartTime: Instant,
    val validEndTime: Instant,
)
