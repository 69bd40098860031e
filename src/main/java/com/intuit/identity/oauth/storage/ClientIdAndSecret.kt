/*
 * Pairs a client id with its secret for storage.
 */
package com.intuit.identity.oauth.storage

data class ClientIdAndSecret(
    val clientId: String,
    val clientSecret: String,
)
