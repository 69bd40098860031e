package com.intuit.spc.authorization.handshake.internal.validators.rules

import android.content.Context
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.validators.PasswordValidator

/**
 * Flow triggers in user id (Existing user) or email address (new user) verification flow.
 * Hence, not to allow a password of at-least 8 characters to be contained in the user id
 * or email address.
 */
internal class PasswordInUserIdRule (val context: Context) : BaseValidationRule() {

    var userIdOrEmailMessage: String = ""

    override val ruleType: ValidationRuleType
        get() = ValidationRuleType.Extended

    override val ruleMessage: String
        get() {
            return userIdOrEmailMessage
        }

    /**
     * ruleMessage is set here as a side effect. It stays empty until the first call and then
     * reflects the last context checked.
     */
    override fun isValid(validationContext: PasswordValidator.ValidationContext): Boolean {
        // a user identifier is defined by a UNIQUE token intended to be memorable to this user.
        userIdOrEmailMessage = if (validationContext.emailAddressIsUserId) {
            context.getString(R.string.intuit_identity_sign_up_email_contains_passcode)
        } else {
            context.getString(R.string.intuit_identity_sign_up_id_contains_passcode)
        }

        return validationContext.userIdEntered?.let {
            // Passes when the entered id is null or blank, or the password is under 8 chars.
            // Otherwise it fails if the id contains the password, ignoring case. Example: id
            // "xabcdefgh1x" rejects "ABCDEFGH1".
            it.isNullOrBlank() || validationContext.passwordEntered.length < 8 || !it.contains(validationContext.passwordEntered, true)
        } ?: run {
            true
        }
    }
}
