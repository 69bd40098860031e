/*
 * Exposes a Bearer challenge's error, error_description and scope attributes, each read lazily
 * once from the parsed pairs and null when absent.
 */
package com.intuit.spc.authorization.handshake.internal

internal class BearerChallenge : WwwAuthenticateChallenge("Bearer") {
    // Technically all of these are optional
    val error: String? by lazy { attributeNameValuePairs["error"] }
    val errorDescription: String? by lazy { attributeNameValuePairs["error_description"] }
    val scope: String? by lazy { attributeNameValuePairs["scope"] }

    companion object
}
