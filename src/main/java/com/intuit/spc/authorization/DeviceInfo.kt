/*
 * Builds a device ID once per process and caches it in the object. ANDROID_ID is hashed with
 * SHA-256, Base64-encoded URL-safe without wrapping, and then '=' becomes '-'. Any failure falls
 * back to a random UUID.
 */
package com.intuit.spc.authorization

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.util.Base64
import com.intuit.identity.IntuitIdentityException
import com.intuit.identity.IntuitIdentityWrappedException
import com.intuit.identity.Logger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.UUID

object DeviceInfo {

    //region Private Variables
    private var deviceId: String? = null
    //endregion

    //region Public APIs
    fun getDeviceId(androidContext: Context?): String {
        // Either branch's result is cached by also, so a fallback UUID stays the same for the
        // process.
        return deviceId ?: try {
            getDeviceIdInternal(androidContext)
        } catch (exception: Exception) {
            fallbackDeviceId(exception)
        }.also {
            deviceId = it
        }
    }

    /**
     * Each direct call returns a new random UUID.
     */
    fun fallbackDeviceId(exception: Exception?) =
        Logger.getInstance().logError(exception?.localizedMessage ?: "Unable to create a device id, fallback to GUID")
            .run { UUID.randomUUID().toString() }

    @SuppressLint("HardwareIds")
    fun getDeviceIdInternal(androidContext: Context?): String {
        val id = Settings.Secure.getString(androidContext?.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // A null or empty ID throws, and getDeviceId turns that into the UUID fallback.
        if (id.isNullOrEmpty()) {
            throw IntuitIdentityException(message="DeviceInfo - Unable to get ANDROID_ID")
        }
        try {
            return MessageDigest.getInstance("SHA-256")
                .run {
                    update(id.toByteArray(StandardCharsets.UTF_8))
                    // digest(input) feeds the input again before finishing, so the hash covers the
                    // ID bytes twice; changing this changes every device ID.
                    digest(id.toByteArray(StandardCharsets.UTF_8))
                }.run {
                    // The 32-byte hash encodes to 44 characters, the last being '=' padding, which
                    // formatDeviceId turns into '-'.
                    Base64.encodeToString(this, Base64.URL_SAFE or Base64.NO_WRAP)
                }.run(DeviceInfo::formatDeviceId)
        } catch (e: Exception) {
            throw IntuitIdentityWrappedException(e)
        }
    }

    fun formatDeviceId(id: String) = id.replace("=","-")
    //endregion
}
