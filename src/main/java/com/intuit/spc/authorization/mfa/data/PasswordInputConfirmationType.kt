/*
 * Password option whose label depends on the option's primary flag; it has no display value, so
 * getDisplayValue returns null.
 */
package com.intuit.spc.authorization.mfa.data

import android.content.Context

import com.intuit.identity.transactions.dataobjects.ChallengeOption
import com.intuit.spc.authorization.R

class PasswordInputConfirmationType(private val challengeOption: ChallengeOption) : ConfirmationType() {
    override fun getDisplayLabel(context: Context): String {
        // A primary option gets the try-password-again string, and any other option gets the
        // enter-password string.
        return if (challengeOption.primary) {
            context.getString(R.string.intuit_identity_step_up_try_password_again_choice)
        } else context.getString(R.string.intuit_identity_step_up_enter_password_choice)
    }

    override fun getDisplayValue(context: Context?): String? {
        return null
    }
}
