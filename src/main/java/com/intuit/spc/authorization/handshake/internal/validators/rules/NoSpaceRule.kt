/*
 * Rejects a password that has a plain space or a no-break space anywhere in it, including at
 * either end.
 */
package com.intuit.spc.authorization.handshake.internal.validators.rules

import android.content.Context
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.validators.PasswordValidator

/**
 * No white-space
 *
 */
internal class NoSpaceRule (context: Context) : BaseValidationRule() {

    override val ruleType: ValidationRuleType
        get() = ValidationRuleType.Extended

    override val ruleMessage =
        context.getString(R.string.intuit_identity_sign_up_passcode_no_space)

    override fun isValid(validationContext: PasswordValidator.ValidationContext): Boolean {
        // Only these two chars are checked, so a tab or newline passes this rule.
        return !(validationContext.passwordEntered.contains(' ')||validationContext.passwordEntered.contains('\u00a0'))
    }
}
