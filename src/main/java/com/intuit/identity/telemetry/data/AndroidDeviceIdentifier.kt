package com.intuit.identity.telemetry.data

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.util.Base64
import androidx.core.content.edit
import com.intuit.identity.Logger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * [DeviceIdentifier] implemented using Android APIs.
 */
@SuppressLint("HardwareIds")
class AndroidDeviceIdentifier(
    context: Context,
    uuidFactory: UuidFactory,
    preferenceKey: String,
    sharedPreferences: SharedPreferences,
    logger: Logger = Logger
) : DeviceIdentifier {
    /**
     * Returns the identifier stored in the supplied [SharedPreferences], otherwise the hashed
     * ANDROID_ID. If that fails, a random UUID is generated and stored in the [SharedPreferences].
     */
    val identifier by lazy {
        // A stored value wins. The ANDROID_ID hash is not stored and is recomputed once per
        // instance. A null ANDROID_ID fails the receiver's non-null check and lands in the catch.
        try {
            sharedPreferences.getString(preferenceKey, null)
                ?: Settings.Secure.getString(
                    context.contentResolver,
                        Settings.Secure.ANDROID_ID
                ).toSha256Hash()
        } catch (e: Exception) {
            logger.logError("Failed to retrieve ANDROID_ID")
            logger.log(e)

            // Stored so later instances return it through the preference lookup above.
            val generatedUuid = uuidFactory.createRandom()

            sharedPreferences.edit {
                putString(preferenceKey, generatedUuid)
            }

            generatedUuid
        }
    }

    override suspend fun get() = identifier

    companion object {
        /**
         * Converts a string to a URL-safe Base64 encoded SHA-256 hash.
         */
        fun String.toSha256Hash(): String {
            val bytes = this.toByteArray(StandardCharsets.UTF_8)
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(bytes)

            // URL_SAFE uses '-' and '_', and NO_WRAP omits newlines. A 32-byte digest encodes to
            // 44 chars with one '=', which becomes '-'.
            return Base64.encodeToString(
                digest.digest(bytes),
                Base64.URL_SAFE or Base64.NO_WRAP
            ).replace("=", "-");
        }
    }
}
