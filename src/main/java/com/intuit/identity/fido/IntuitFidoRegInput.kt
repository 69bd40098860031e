package com.intuit.identity.fido

 /**
 * Fido WebAuthn Registration Input
 *
 * @property userPseudonymId unique non-secret user identifier
 * @property authenticatorType FIDO2 authenticator type for this operation
 */
class IntuitFidoRegInput(
    val userPseudonymId: String,
    val authenticatorType: FidoAuthenticatorType
)
