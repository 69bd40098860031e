/*
 * Hashes the string's UTF-8 bytes with MD5 and returns 32 lowercase hex characters, or null after
 * logging any failure.
 */
package com.meltetec.android.mcm.security

import java.security.MessageDigest

import timber.log.Timber

fun String.md5Hash(): String? {
    return try {
        val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
        return bytes.joinToString("") {
            "%02x".format(it)
        }
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}
