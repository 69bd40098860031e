package com.intuit.spc.authorization.ui.challenge.collectcontactinfo

/**
 * Whether collected contact info must be verified, may be, or is not.
 */
enum class VerificationType {
    REQUIRED,
    DEFAULT,
    NONE
}
