package com.intuit.identity.fido

/**
 * Fido WebAuthn Authentication Input
 *
 * @property userPseudonymId unique non-secret user identifier
 * @property authenticatorType FIDO2 authenticator type for this operation
 */
class IntuitFidoAuthInput(
    val userPseudonymId: String?,
    val authenticatorType: FidoAuthenticatorType
)
