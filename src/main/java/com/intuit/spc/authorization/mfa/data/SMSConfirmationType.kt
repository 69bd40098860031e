/*
 * Supplies the SMS-specific content for a phone number confirmation screen in an MFA challenge:
 * string resource IDs for the title and help text, a formatted description, a display label, the
 * SMS challenge type and fixed metrics strings. The class is open, so subclasses can override any
 * of these values.
 */
package com.intuit.spc.authorization.mfa.data

import android.content.Context

import androidx.annotation.StringRes

import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.transactions.mfa.BaseMFATransaction

/**
 * Represents an SMS type for phone number confirmation of MFA challenges.
 */
public open class SMSConfirmationType : PhoneNumberConfirmationType() {
    @StringRes
    override val title: Int = R.string.intuit_identity_mfa_sms_confirmation_code_entry_title

    @StringRes
    override val helpText: Int = R.string.intuit_identity_mfa_sms_confirmation_code_no_code_message

    /**
     * The code length is passed as the format argument of the enter-code string and may be null.
     */
    override fun getDescription(context: Context, codeLength: Int?): CharSequence {
        return context.getString(
            R.string.intuit_identity_mfa_sms_confirmation_enter_code,
            codeLength
        )
    }

    override val challengeType: BaseMFATransaction.ChallengeType = BaseMFATransaction.ChallengeType.SMS

    override fun getDisplayLabel(context: Context): String =
        context.getString(R.string.intuit_identity_mfa_sms_label)

    override val metricsScreenIdValue = "SMS OTP Entry"

    override val negativeMetricsEventValue = "Did not receive a text message"
}
