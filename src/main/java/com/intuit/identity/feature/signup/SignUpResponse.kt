/*
 * Carries the new account's username and pseudonym back to callers of sign-up.
 */
package com.intuit.identity.feature.signup

data class SignUpResponse (
        val username: String,
        val userIdPseudonym: String
)
