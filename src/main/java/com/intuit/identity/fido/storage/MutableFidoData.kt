/*
 * Groups nullable passkey and UAF registrations with mutable prompt-time lists; only the passkey
 * prompt history property can be reassigned.
 */
package com.intuit.identity.fido.storage

import kotlinx.datetime.Instant

data class MutableFidoData(
    val passkeyRegistration: FidoRegistration?,
    var passkeyRegistrationPromptHistory: MutableList<Instant>,
    val uafBiometricRegistration: FidoRegistration?,
    val uafBiometricRegistrationPromptHistory: MutableList<Instant>,
    val uafScreenLockRegistration: FidoRegistration?
)
