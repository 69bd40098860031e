/*
 * Describes the SMS OOW variant of phone number confirmation for MFA challenges. It shares the SMS
 * title, help text and enter-code description resources, but reports the SMS_OOW challenge type
 * and its own metrics screen ID. Its display label depends on the mutable useAlternateLabel flag,
 * so callers set that flag before asking for the label.
 */
package com.intuit.spc.authorization.mfa.data

import android.content.Context

import androidx.annotation.StringRes

import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.transactions.mfa.BaseMFATransaction

/**
 * Represents an SMS OOW type for phone number confirmation of MFA challenges.
 */
public class SmsOowConfirmationType : PhoneNumberConfirmationType() {
    @StringRes
    override val title: Int = R.string.intuit_identity_mfa_sms_confirmation_code_entry_title

    @StringRes
    override val helpText: Int = R.string.intuit_identity_mfa_sms_confirmation_code_no_code_message

    override fun getDescription(context: Context, codeLength: Int?): CharSequence {
        return context.getString(
            R.string.intuit_identity_mfa_sms_confirmation_enter_code,
            codeLength
        )
    }

    override val challengeType: BaseMFATransaction.ChallengeType = BaseMFATransaction.ChallengeType.SMS_OOW

    /**
     * Whether the alternate label is used as the display label.
     */
    public var useAlternateLabel: Boolean = false

    /**
     * The flag is read on each call, so changing it changes the next label returned.
     */
    override fun getDisplayLabel(context: Context): String {
        return if (useAlternateLabel) {
            context.getString(R.string.intuit_identity_mfa_sms_oow_alternate_label)
        } else {
            context.getString(R.string.intuit_identity_mfa_sms_oow_label)
        }
    }

    override val metricsScreenIdValue = "Phone Proofing"

    override val negativeMetricsEventValue = "Did not receive a text message"
}
