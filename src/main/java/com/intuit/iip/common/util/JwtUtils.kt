package com.intuit.iip.common.util

import android.util.Base64
import androidx.annotation.Keep
import com.google.gson.Gson
import com.intuit.identity.IntuitIdentityWrappedException

/**
 * Parses the payload of the JWT and returns its subject
 *
 * @param token JWT to be parsed
 *
 * @return the pseudonymId ("sub" claim) of the JWT payload, or null if there is no payload
 */
@Throws(IntuitIdentityWrappedException::class)
@Keep
internal fun getPseudonymIdFromToken(token: String): String? {
    try {
        // A JWT is header.payload.signature, so index 1 is the payload. A token with no dot makes
        // the index throw, and the throw is wrapped below.
        val tokenParts = token.split(".")
        val id = tokenParts[1]
        val decodedJsonStr = getJson(id)
        val gson = Gson()
        // Gson returns null for empty JSON, which makes this function return null rather than
        // throw.
        val payload = gson.fromJson(decodedJsonStr, JwtPayload::class.java)
        return payload?.sub
    } catch (exception: Exception) {
        // Wrap any parsing failure
        throw IntuitIdentityWrappedException(exception)
    }
}

/**
 * Decodes a Base64 encoded string into a UTF-8 string
 */
internal fun getJson(encoded: String): String {
    // Bytes that do not form valid UTF-8 are replaced, not rejected.
    val decodedBytes = Base64.decode(encoded.replace('-', '+').replace('_', '/'), Base64.DEFAULT)
    return String(decodedBytes, Charsets.UTF_8)
}
