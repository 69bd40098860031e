/*
 * Typed JSONObject reads that turn the JSONException for a missing key or an unconvertible value
 * into a logged error and a null result.
 */
package com.meltetec.android.mcm.util.extensions

import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

fun JSONObject.getLongOrNull(name: String): Long? {
    return try {
        getLong(name)
    } catch (exception: JSONException) {
        Timber.e(exception)
        null
    }
}

fun JSONObject.getStringOrNull(name: String): String? {
    return try {
        // The value is trimmed, so " a " gives "a" and a whitespace-only value gives an empty
        // string, not null.
        getString(name).trim()
    } catch (exception: JSONException) {
        Timber.e(exception)
        null
    }
}

fun JSONObject.getBooleanOrNull(name: String): Boolean? {
    return try {
        getBoolean(name)
    } catch (exception: JSONException) {
        Timber.e(exception)
        null
    }
}
