package com.intuit.identity.fido

/** A FIDO operation that ended with [resultType] rather than success. */
class FidoResultException(
    val resultType: FidoResultType,
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
