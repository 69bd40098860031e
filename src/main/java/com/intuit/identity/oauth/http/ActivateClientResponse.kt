/*
 * Carries the client id and secret returned when a client is activated.
 */
package com.intuit.identity.oauth.http

data class ActivateClientResponse(
    val clientId: String,
    val clientSecret: String,
)
