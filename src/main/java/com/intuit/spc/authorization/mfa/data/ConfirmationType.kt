package com.intuit.spc.authorization.mfa.data

import android.content.Context
import java.io.Serializable

/**
 * A way to confirm the user (a code sent by text, call or email, an authenticator app, a password,
 * care...). maskedDestination is where a code goes, as the server shows it.
 */
abstract class ConfirmationType : Serializable {
    var maskedDestination: String? = null

    open var confirmationCodeLength: Int = 0

    abstract fun getDisplayValue(context: Context?): String?

    abstract fun getDisplayLabel(context: Context): String
}
