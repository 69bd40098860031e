/*
 * Requires at least one char that changes when the password is lowercased and at least one that
 * changes when it is uppercased. Case mapping uses the device's default locale.
 */
package com.intuit.spc.authorization.handshake.internal.validators.rules

import android.content.Context
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.validators.PasswordValidator
import java.util.Locale

/**
 * One upper-case and one lower-case letter.
 *
 */
internal class UpperAndLowerCaseRule(context: Context) : BaseValidationRule() {

    override val ruleType: ValidationRuleType
        get() = ValidationRuleType.Basic

    override val ruleMessage =
        context.getString(R.string.intuit_identity_sign_up_passcode_upper_lower)

    override fun isValid(validationContext: PasswordValidator.ValidationContext): Boolean {
        // Digits and symbols have no case, so "abc1" equals its own lowercase and fails; "aB1"
        // differs from both its lowercase and uppercase forms, so it passes.
        return validationContext.passwordEntered != validationContext.passwordEntered.lowercase(
            Locale.getDefault()
        ) && validationContext.passwordEntered != validationContext.passwordEntered.uppercase(
            Locale.getDefault()
        )
    }
}
