/*
 * Encodes a string's UTF-8 bytes as URL-safe, unwrapped Base64 with Android's Base64 utility, and
 * decodes Base64 back.
 */
package com.intuit.identity.util

import android.util.Base64

internal object AndroidBase64Coder: Base64Coder {
    override fun encode(value: String) =
        Base64.encodeToString(value.toByteArray(), (Base64.URL_SAFE or Base64.NO_WRAP))

    fun decode(value: String) =
        String(Base64.decode(value, Base64.DEFAULT))
}
