package com.meltetec.android.mcm.util

import com.google.gson.Gson
import com.google.gson.JsonObject

fun String?.sanitize(
    sensitiveKeys: Set<String> = setOf("password", "passcode", "cvv", "auth_id", "token")
): String? {
    val errorString = this
    if (errorString.isNullOrBlank()) { return errorString }

    // Parses JSON only when some key appears somewhere in the text, ignoring case.
    if (sensitiveKeys.none { key -> errorString.contains(key, ignoreCase = true) }) {
        return errorString
    }
    val gson = Gson()
    // Text that names a sensitive key but is not a JSON object is left out, not returned as is.
    val json = try { gson.fromJson(errorString, JsonObject::class.java) } catch (e: Exception) { return null }

    // Removes only top-level members whose names match exactly.
    sensitiveKeys.forEach { json.remove(it) }

    return gson.toJson(json)
}
