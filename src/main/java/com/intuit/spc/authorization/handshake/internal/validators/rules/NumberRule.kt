/*
 * Passes when the password contains at least one character that matches the regex digit class,
 * found anywhere in the text.
 */
package com.intuit.spc.authorization.handshake.internal.validators.rules

import android.content.Context
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.validators.PasswordValidator

/**
 * At least one digit.
 *
 */
internal class NumberRule(context: Context) : BaseValidationRule() {

    override val ruleType: ValidationRuleType
        get() = ValidationRuleType.Basic

    override val ruleMessage =
        context.getString(R.string.intuit_identity_sign_up_passcode_number)

    /**
     * Built once for each rule object, not on each check.
     */
    private val digitRegex = Regex("\\d")
    override fun isValid(validationContext: PasswordValidator.ValidationContext): Boolean {
        // contains looks for a match anywhere, so "abc1def" passes.
        return validationContext.passwordEntered.contains(digitRegex)
    }
}
