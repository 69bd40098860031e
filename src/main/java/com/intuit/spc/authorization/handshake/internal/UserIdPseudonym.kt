@file:JvmName("UserIdPseudonym")

package com.intuit.spc.authorization.handshake.internal

import com.intuit.identity.Logger

internal val AuthorizationClientInternal.internalUserIdPseudonym: String?
    get() = try {
        secureDataInternal.getUserIdPseudonym()
    } catch (e: Exception) {
        Logger.getInstance().log(e)
        null
    }
