package com.intuit.identity

/**
 * Any state not listed below maps to Unknown, carrying a new Exception with no message.
 */
fun AuthorizationState.toIdentityAuthorizationState(): IdentityAuthorizationState =
    when (this) {
        AuthorizationState.SIGNED_OUT -> IdentityAuthorizationState.SignedOut
        AuthorizationState.SIGNED_IN -> IdentityAuthorizationState.SignedIn
        // APPLICATION_LOCKED is reported as 'SigningIn'
        AuthorizationState.APPLICATION_LOCKED -> IdentityAuthorizationState.SigningIn
        else -> IdentityAuthorizationState.Unknown(Exception())
    }

/** The sign-in state of the authorization client, as its screens and handlers read it. */
enum class AuthorizationState {
    SIGNED_OUT,
    SIGNED_IN,
    APPLICATION_LOCKED,
}
