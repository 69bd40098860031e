/*
 * Requires the normalized password to have at least minLength chars and shows the limit in its
 * message.
 */
package com.intuit.spc.authorization.handshake.internal.validators.rules

import android.content.Context
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.validators.PasswordValidator

/**
 * At least minLength characters.
 *
 */
internal class MinLengthRule(private val minLength: Int, context: Context) : BaseValidationRule() {

    override val ruleType: ValidationRuleType
        get() = ValidationRuleType.Basic

    override val ruleMessage =
        context.getString(R.string.intuit_identity_sign_up_passcode_min_length).format(minLength)

    override fun isValid(validationContext: PasswordValidator.ValidationContext): Boolean {
        // A null password was turned into "", so its length is 0 and it fails when the minimum is
        // 8.
        return validationContext.passwordEntered.length >= minLength
    }
}
