/*
 * Reads the user ID pseudonym from secure data, logging any exception and returning null instead.
 */
@file:JvmName("UserIdPseudonym")

package com.intuit.spc.authorization.handshake.internal

import com.intuit.identity.Logger

internal fun AuthorizationClientInternal.getInternalUserIdPseudonym(): String? =
    try {
        secureDataInternal.userIdPseudonym
    } catch (e: Exception) {
        Logger.getInstance().log(e)
        null
    }
