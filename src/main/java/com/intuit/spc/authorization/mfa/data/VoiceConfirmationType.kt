/*
 * Supplies voice-call content for a phone number confirmation screen in an MFA challenge: title,
 * help text, a description formatted with the code length, a label, the VOICE challenge type and
 * metrics strings. Unlike the two SMS types, it also sets an info text resource and returns true
 * from hasInfo.
 */
package com.intuit.spc.authorization.mfa.data

import android.content.Context

import androidx.annotation.StringRes

import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.transactions.mfa.BaseMFATransaction

/**
 * Represents a voice call type for phone number confirmation of MFA challenges.
 */
public open class VoiceConfirmationType : PhoneNumberConfirmationType() {
    @StringRes
    override val title: Int = R.string.intuit_identity_mfa_voice_confirmation_code_entry_title

    @StringRes
    override val infoText: Int = R.string.intuit_identity_mfa_voice_confirmation_code_entry_info

    @StringRes
    override val helpText: Int = R.string.intuit_identity_mfa_voice_confirmation_code_no_code_message

    override fun getDescription(context: Context, codeLength: Int?): CharSequence {
        return context.getString(
            R.string.intuit_identity_mfa_voice_confirmation_enter_code,
            codeLength
        )
    }

    override val challengeType: BaseMFATransaction.ChallengeType = BaseMFATransaction.ChallengeType.VOICE

    override fun getDisplayLabel(context: Context): String =
        context.getString(R.string.intuit_identity_mfa_voice_label)

    /**
     * Kept in step with the infoText override above, which is set only by this type among the
     * three confirmation types.
     */
    override fun hasInfo(): Boolean = true

    override val metricsScreenIdValue = "Voice OTP Entry"

    override val negativeMetricsEventValue = "Did not receive a call"
}
