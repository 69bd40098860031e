/*
 * Email code-entry option: it supplies the email title, help and info string ids, the EMAIL
 * challenge type and metrics strings, and reports through hasInfo that info text exists.
 */
package com.intuit.spc.authorization.mfa.data

import android.content.Context

import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.transactions.mfa.BaseMFATransaction

open class EmailConfirmationType : ConfirmationCodeEntryType() {
    override val title: Int = R.string.intuit_identity_mfa_email_confirmation_code_entry_title
    override val helpText: Int = R.string.intuit_identity_mfa_email_confirmation_code_no_code_message
    override val infoText: Int = R.string.intuit_identity_mfa_email_confirmation_code_entry_info
    override val challengeType: BaseMFATransaction.ChallengeType = BaseMFATransaction.ChallengeType.EMAIL
    override val metricsScreenIdValue = "Email OTP Entry";
    override val negativeMetricsEventValue: String = "Did not receive an email message"

    override fun getDisplayValue(context: Context?): String? {
        // Swaps every '*' in the masked destination for a bullet (U+2022), so "a***b" becomes
        // "a•••b"; returns null when no masked destination was set.
        return maskedDestination?.replace('*', '\u2022')
    }

    override fun getDisplayLabel(context: Context): String {
        return context.getString(R.string.intuit_identity_mfa_email_label)
    }

    /**
     * The caller's codeLength is the format argument; when it is null, the resource is formatted
     * with null rather than a number.
     */
    override fun getDescription(context: Context, codeLength: Int?) : CharSequence
            = context.getString(R.string.intuit_identity_mfa_email_confirmation_enter_code, codeLength)
    override fun hasInfo(): Boolean = true
}
