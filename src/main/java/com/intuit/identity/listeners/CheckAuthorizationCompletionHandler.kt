package com.intuit.identity.listeners

import com.intuit.identity.IdentityAuthorizationState

/** Receives the result of an asynchronous authorization check. */
interface CheckAuthorizationCompletionHandler {
    fun checkAuthorizationCompleted(
        authorizationState: IdentityAuthorizationState,
        stepUpTokens: Map<String, String>?,
        error: Exception?
    )
}
