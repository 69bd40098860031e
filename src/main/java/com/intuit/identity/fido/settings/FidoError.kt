package com.intuit.identity.fido.settings

import com.intuit.identity.fido.FidoAuthenticatorType

/**
 * A class that holds an error and the [authenticatorType] that the error is for.
 */
class FidoError(
    val exception: Exception,
    val authenticatorType: FidoAuthenticatorType?
)
