package com.intuit.identity

import com.intuit.spc.authorization.handshake.internal.security.SecureDataTransaction

/**
 * Creates a key identifying the current user, or null when the pseudonym or username is missing.
 * @param authorizationState state of the authorization
 */
internal fun SecureDataTransaction.currentUserKey(
    authorizationState: IdentityAuthorizationState
): IdentityClient.UserChangeKey? =
    userIdPseudonym?.let { idp ->
        username?.let { username ->
            IdentityClient.UserChangeKey(idp, username, authorizationState)
        }
    }
