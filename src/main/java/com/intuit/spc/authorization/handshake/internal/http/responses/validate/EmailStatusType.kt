package com.intuit.spc.authorization.handshake.internal.http.responses.validate

/**
 * What the email validation found: a valid address, one that is likely mistyped (WARNING), one
 * that cannot be used (ERROR), or no answer (UNKNOWN).
 */
enum class EmailStatusType {
    VALID,
    WARNING,
    ERROR,
    UNKNOWN
}
