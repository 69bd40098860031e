/*
 * Reads the device's ANDROID_ID setting and substitutes one fixed string when the setting is
 * absent or empty, so callers always get a non-empty value.
 */
package com.intuit.iip.common.util.extensions

import android.content.Context
import android.provider.Settings

fun Context.getAndroidId(): String {
    // Fixed fallback id when the system has none
    val androidId = Settings.Secure.getString(
        contentResolver,
        Settings.Secure.ANDROID_ID
    )?.let {
        it.ifEmpty {
            "7DFF65EF-031D-47D6-83E2-666CFF292D1A"
        }
    } ?: "7DFF65EF-031D-47D6-83E2-666CFF292D1A"

    return androidId
}
