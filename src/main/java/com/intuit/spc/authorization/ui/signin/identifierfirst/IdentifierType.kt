package com.intuit.spc.authorization.ui.signin.identifierfirst

/**
 * What an identifier-first sign-in accepts as the identifier.
 */
enum class IdentifierType {
    USERNAME_OR_EMAIL,
    USERNAME,
    PHONE
}
