package com.intuit.identity

/**
 * Result of a sign in operation
 */
public sealed interface SignInUpResult {
    /**
     * User successfully signed in.
     *
     * @param identityUser [IdentityUser] that was signed in.
     */
    public data class Success(val identityUser: IdentityUser) : SignInUpResult {
    }

    /**
     * Sign in operation was canceled.
     */
    public object Canceled : SignInUpResult
}
