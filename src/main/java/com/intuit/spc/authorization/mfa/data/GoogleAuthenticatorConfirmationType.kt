/*
 * Time-based code entry option whose description uses the code length fixed at construction. It
 * also records once, at construction, whether the Google Authenticator package can be found. Its
 * label is the google string resource and it has no display value.
 */
package com.intuit.spc.authorization.mfa.data

import android.content.Context

import com.intuit.identity.compat.getPackageInfoCompat
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.transactions.mfa.BaseMFATransaction

class GoogleAuthenticatorConfirmationType(confirmationCodeLength: Int, context: Context?) : ConfirmationCodeEntryType() {
    /**
     * Mutable override of the inherited length; getDescription reads this field, not its own
     * codeLength argument.
     */
    override var confirmationCodeLength: Int = confirmationCodeLength;
    override val title: Int = R.string.intuit_identity_mfa_totp_confirmation_code_entry_title
    override val helpText: Int = R.string.intuit_identity_mfa_totp_confirmation_code_no_code_message
    val appLinkText: Int = R.string.intuit_identity_mfa_totp_open_app_message
    override val challengeType: BaseMFATransaction.ChallengeType = BaseMFATransaction.ChallengeType.TOTP
    override val metricsScreenIdValue = "Timebased OTP Entry";
    override val negativeMetricsEventValue: String = "Don't have a code"

    /**
     * Computed once in the constructor, so installing or removing the app later is not seen; a
     * null context throws at !! and any exception, including a missing package, is caught and
     * gives false.
     */
    val isGoogleAuthenticatorAppInstalled: Boolean  = try {
        context!!.packageManager.getPackageInfoCompat(GOOGLE_AUTHENTICATOR_APP_ID, 1)
        true
    }
    catch (e: Exception) { false }


    override fun getDisplayValue(context: Context?): String? {
        return null
    }

    override fun getDisplayLabel(context: Context): String {
        return context.getString(R.string.intuit_identity_mfa_google_label)
    }

    /**
     * Ignores codeLength: with confirmationCodeLength 6, the text is formatted with 6 even if 8 is
     * passed.
     */
    override fun getDescription(context: Context, codeLength: Int?) : CharSequence {
        return context.getString(
            R.string.intuit_identity_mfa_totp_confirmation_enter_code,
            confirmationCodeLength
        )
    }

    companion object {
        const val GOOGLE_AUTHENTICATOR_APP_ID =
            "com.google.android.apps.authenticator2"
    }

}
