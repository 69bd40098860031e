/*
 * Holds one challenge's scheme and its mutable attribute name-value map.
 */
package com.intuit.spc.authorization.handshake.internal

internal open class WwwAuthenticateChallenge(
    val scheme: String?
) {
    val attributeNameValuePairs: MutableMap<String, String> = mutableMapOf()
}
