@file:JvmName("BiometricUtils")

package com.intuit.spc.authorization.biometric

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import com.intuit.identity.Logger
import java.security.KeyStore
import javax.crypto.KeyGenerator

/**
 * Tells whether or not strong biometric authentication is currently enabled on the device.
 *
 * @return true if strong biometric authentication can be used.
 */
fun Context.isBiometricAuthSupported(): Boolean {
    // Any exception from the checks below is logged and reported as unsupported, so callers never
    // see it.
    return try {
        when {
            // From R on, canAuthenticate can be asked for strong biometrics specifically.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                val biometricStatus = BiometricManager.from(this)
                    .canAuthenticate(BIOMETRIC_STRONG)
                biometricStatus == BIOMETRIC_SUCCESS
            }

            // On Q the no-argument canAuthenticate does not tell strong from weak, so a keystore
            // probe decides instead.
            Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                isStrongBiometricsAvailable()
            }

            else -> {
                // Below Q there is no strength distinction at all, so any usable biometric counts
                // here.
                val biometricStatus = BiometricManager.from(this).canAuthenticate()
                biometricStatus == BIOMETRIC_SUCCESS
            }
        }
    } catch (e: Exception) {
        Logger.getInstance().logError("Failed to determine isBiometricAuthSupported")
        Logger.getInstance().log(e)
        false
    }
}


/**
 * Tells whether any weak biometric is supported and enabled on the device.
 *
 * @return true if at least one weak biometric is available and enrolled.
 */
val Context.hasWeakBiometrics: Boolean
    get() {
        // Below Q this is always false, even where isBiometricAuthSupported may return true.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                BiometricManager.from(this).canAuthenticate(BIOMETRIC_WEAK) == BIOMETRIC_SUCCESS
            }

            Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> {
                // On Q the no-argument check also passes for strong biometrics, so true here does
                // not mean weak only.
                val authenticationResult = BiometricManager.from(this).canAuthenticate()
                authenticationResult == BIOMETRIC_SUCCESS
            }

            else -> false
        }
    }

/**
 * API to check if Strong Biometrics are available in android 10 or above devices.
 * This API is used only for 10 as Biometric.canAuthenticate() fails to distinguish between
 * strong and weak biometrics
 * 11+ devices are supported correctly by doing canAuthenticate(BIOMETRIC_STRONG)
 *
 * @return true or false depending on whether strong biometrics are available or not.
 */
internal fun isStrongBiometricsAvailable(): Boolean {
    // True only if the keystore accepts a spec that requires user authentication; any exception
    // during setup means false.
    return try {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        val keyGenerator =
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        keyStore.load(null)
        // Only init runs; generateKey is never called, so no key is created under this alias.
        keyGenerator.init(
            KeyGenParameterSpec.Builder(
                "CheckStrongBiometricsAndroid10",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .build()
        )
        true
    } catch (e: java.lang.Exception) {
        Logger.getInstance().logInfo("Strong biometrics not available")
        false
    }
}

/**
 * Returns the default BiometricType based on type of biometrics (if any) available on the device.
 * For face we are currently checking if if its available.
 * For fingerprint, we are checking if hardware is supported and fingerprint is enrolled.
 *
 * @return biometricType that indicates type of biometrics available on a device.
 */
val Context.defaultBiometricType: BiometricType
    get() {
        val supportsFingerprint = this.isFingerprintSupported()
        val supportsFace = this.isFaceSupported()

        return when {
            // Having both gives UNKNOWN, the same result as having neither, so UNKNOWN alone does
            // not mean no biometrics.
            supportsFingerprint && supportsFace -> {
                // Device seems to support both so we default to UNKNOWN requiring client to check
                // if they want to make an impact assessment and decide on the default biometric type
                // to support for this use case.
                BiometricType.UNKNOWN
            }
            supportsFingerprint -> {
                BiometricType.FINGERPRINT
            }
            supportsFace -> {
                BiometricType.FACE
            }
            else -> {
                // If the device does not have biometrics at all, this defaults to UNKNOWN
                // and no biometric authentication will be possible.
                BiometricType.UNKNOWN
            }
        }
    }

/**
 * Returns the list of BiometricType that are enabled in a device represented as a String.
 * For face we are currently checking if if its available.
 * For fingerprint, we are checking if hardware is supported and fingerprint is enrolled.
 *
 * @return String that represents list of BiometricType available on a device.
 */
val Context?.supportedBiometricTypes: String
    get() {
        // A null context still yields a value, "UNKNOWN", rather than an empty string.
        if (this == null) {
            val defaultTypes = listOf(BiometricType.UNKNOWN)
            return defaultTypes.joinToString { biometricType -> biometricType.name }
        }

        val supportsFingerprint = this.isFingerprintSupported()
        val supportsFace = this.isFaceSupported()
        val biometricTypes = mutableListOf<BiometricType>()

        if (supportsFingerprint) {
            biometricTypes.add(BiometricType.FINGERPRINT)
        }

        if (supportsFace) {
            biometricTypes.add(BiometricType.FACE)
        }

        // The result is never empty: UNKNOWN stands in when neither type is found.
        if (biometricTypes.isEmpty()) {
            biometricTypes.add(BiometricType.UNKNOWN)
        }

        // joinToString uses ", " by default, e.g. "FINGERPRINT, FACE" when both are present.
        return biometricTypes.joinToString { biometricType -> biometricType.name }
    }

@Suppress("DEPRECATION")
fun Context.isFingerprintSupported(): Boolean {
    // getSystemService returns null where there is no fingerprint service, which counts as
    // unsupported.
    val fingerprintManager = this.getSystemService(FingerprintManager::class.java)
    return fingerprintManager != null
            && fingerprintManager.isHardwareDetected
            && fingerprintManager.hasEnrolledFingerprints()
}

/**
 * Checks only that the system feature exists, not that a face is enrolled, unlike the fingerprint
 * check.
 */
fun Context.isFaceSupported(): Boolean {
    var support = false
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // FEATURE_FACE is only queried from Q on; earlier versions always report false.
        support = this.packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)
    }
    return support
}
