package com.intuit.identity

/**
 * The result of a sign-in or sign-up request.
 */
public sealed class IdentityEvent {
    /**
     * A sign-in or sign-up result was returned.
     */
    public data class SignIn(val signInResult: SignInUpResult) : IdentityEvent()

    /**
     * The user was signed out.
     */
    public object SignedOut : IdentityEvent()
}
