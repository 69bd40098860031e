package com.intuit.spc.authorization.biometric

/**
 * The biometric a device offers.
 */
enum class BiometricType {
    FINGERPRINT,
    FACE,
    UNKNOWN
}
