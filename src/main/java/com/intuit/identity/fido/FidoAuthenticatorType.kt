package com.intuit.identity.fido

/**
 * The kinds of FIDO authenticator a user can register and sign in with.
 */
enum class FidoAuthenticatorType {
    BIOMETRIC,
    SCREEN_LOCK,
    PASSKEY
}
