package com.intuit.spc.authorization.handshake.internal.validators.rules

import android.content.Context
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.validators.PasswordValidator

/**
 * Flow triggers in user id verification flow.
 * Hence, the user id should not be contained in the password.
 */
internal class UserIdInPasswordRule(val context: Context) : BaseValidationRule() {

    var userIdOrEmailMessage: String = ""

    override val ruleType: ValidationRuleType
        get() = ValidationRuleType.Extended

    override val ruleMessage: String
        get() {
            return userIdOrEmailMessage
        }

    /**
     * ruleMessage is set as a side effect, as in PasswordInUserIdRule. It stays empty until the
     * first call.
     */
    override fun isValid(validationContext: PasswordValidator.ValidationContext): Boolean {
        // a user identifier is defined by a UNIQUE token intended to be memorable to this user.
        userIdOrEmailMessage = if (validationContext.emailAddressIsUserId) {
            context.getString(R.string.intuit_identity_sign_up_passcode_contains_email)
        } else {
            context.getString(R.string.intuit_identity_sign_up_passcode_contains_id)
        }
        // Checks validUserId, not userIdEntered, and has no minimum length. Any non-blank id found
        // in the password, ignoring case, fails the rule. Example: id "ab" rejects "xAb12345!".
        return if (validationContext.passwordEntered.isEmpty() || validationContext.validUserId.isNullOrBlank()) {
            true
        } else {
            !validationContext.passwordEntered.contains(validationContext.validUserId, true)
        }
    }
}
