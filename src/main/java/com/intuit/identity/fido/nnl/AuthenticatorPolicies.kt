/*
 * Maps each FIDO authenticator type to the policy name string that the NNL integration uses.
 */
package com.intuit.identity.fido.nnl

import com.intuit.identity.fido.FidoAuthenticatorType

internal val FidoAuthenticatorType.nnlPolicy: String
    get() = when (this) {
        FidoAuthenticatorType.BIOMETRIC -> "AndroidFingerprint"
        FidoAuthenticatorType.SCREEN_LOCK -> "AndroidLockScreen"
        FidoAuthenticatorType.PASSKEY -> "WebAuthN_V1"
    }
