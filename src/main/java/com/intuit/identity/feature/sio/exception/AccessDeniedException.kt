/*
 * Tags an access-denied failure: creating this type throws an IntuitIdentityException carrying the
 * ACCESS_DENIED server error type and a localized message from the given Context.
 */
package com.intuit.identity.feature.sio.exception

import android.content.Context
import com.intuit.identity.IntuitIdentityException
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException

internal class AccessDeniedException(context: Context, code: String? = null) : IntuitIdentityException() {

    // Constructing this type always throws a plain IntuitIdentityException instead
    init {
        // The error type lets a catcher branch on identityErrorType rather than matching the
        // message text.
        val error = IdentityServerException.IdentityServerErrorType.ACCESS_DENIED
        @Suppress("DEPRECATION")
        throw IntuitIdentityException(
            identityErrorType = error,
            message = context.getString(R.string.intuit_identity_access_denied)
        )
    }

}
