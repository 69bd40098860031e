package com.intuit.identity

/**
 * SPC Authorization provides the signing status of various users.
 *
 * The sealed interface [IdentityAuthorizationState] lists and describes all known states.
 *
 */
sealed interface IdentityAuthorizationState {
    object SignedOut : IdentityAuthorizationState
    object SignedIn : IdentityAuthorizationState
    object SigningIn : IdentityAuthorizationState

    /**
     * Holds the exception in place of a known state; as a data class, equality compares that
     * exception.
     */
    data class Unknown(@JvmField val exception: Exception) : IdentityAuthorizationState
}
