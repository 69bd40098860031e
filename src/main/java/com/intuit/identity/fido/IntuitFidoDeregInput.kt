package com.intuit.identity.fido

/**
 * Fido WebAuthn Credential Deregistration Input
 *
 * @property handle The FIDO2 handle (id) to deregister, may be null
 * @property authenticatorType FIDO2 authenticator type for this operation
 */
class IntuitFidoDeregInput(
    val handle: String?,
    val authenticatorType: FidoAuthenticatorType?
)
