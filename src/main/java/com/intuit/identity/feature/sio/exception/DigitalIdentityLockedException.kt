/*
 * Builds the account-locked error: creating this type throws an IntuitIdentityException whose
 * message depends on whether an unlock time is known. When one is, the remaining lock time in
 * seconds is passed to ExceptionUtility to form the text.
 */
package com.intuit.identity.feature.sio.exception

import android.content.Context
import com.intuit.identity.IntuitIdentityException
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.exception.helper.ExceptionUtility
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

internal class DigitalIdentityLockedException(lockedUntil: Instant?, context: Context) : IntuitIdentityException() {

    // Constructing this type always throws a plain IntuitIdentityException instead
    init {
        // A null lockedUntil means no unlock time is known, so only the generic locked-out string
        // is used.
        if (lockedUntil == null) {
            @Suppress("DEPRECATION")
            throw IntuitIdentityException(message = context.getString(R.string.intuit_identity_account_locked_out))
        } else {
            // This is the device clock, so a skewed device clock shifts the computed remaining
            // time.
            val now = Clock.System.now()
            // Whole seconds until unlock. For example, lockedUntil 600 s after now gives 600. An
            // unlock time already past gives a negative value.
            val delta = lockedUntil.epochSeconds - now.epochSeconds
            @Suppress("DEPRECATION")
            throw IntuitIdentityException(message = ExceptionUtility.generateAccountLockoutErrorDescription(context, delta))
        }
    }
}
