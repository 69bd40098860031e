package com.intuit.identity.listeners

import com.intuit.identity.IdentityAuthorizationState

/**
 * A class that represents the result of a check identity authorization operation.
 *
 * @constructor Create a [CheckIdentityAuthorizationResult]
 *
 * @property identityAuthorizationState a representation of the authorization state of the user and their account.
 * @property webRequestAuthorizationHeaders a set of headers to enable web requests as the authenticated user.
 */
data class CheckIdentityAuthorizationResult(
    val identityAuthorizationState: IdentityAuthorizationState,
    val webRequestAuthorizationHeaders: Map<String, String>
)
