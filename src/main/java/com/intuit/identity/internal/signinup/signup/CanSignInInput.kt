package com.intuit.identity.internal.signinup.signup

/** The identifier whose account existence is checked: a phone number, an email address or a username. */
internal sealed class CanSignInInput {
    data class Phone(val phoneNumber: String) : CanSignInInput()
    data class Email(val email: String) : CanSignInInput()
    data class Username(val username: String) : CanSignInInput()
}
