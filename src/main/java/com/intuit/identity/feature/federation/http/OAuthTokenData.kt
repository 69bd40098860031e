/*
 * Holds an OAuth token string with its optional expiresIn value.
 */
package com.intuit.identity.feature.federation.http

data class OAuthTokenData(val token: String, val expiresIn: Int?)
