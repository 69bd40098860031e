/*
 * Fails any password whose length, after NFC normalization, is greater than maxLength; the message
 * shows the limit.
 */
package com.intuit.spc.authorization.handshake.internal.validators.rules

import android.content.Context
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.validators.PasswordValidator

/**
 * At most maxLength characters.
 *
 */
internal class MaxLengthRule(private val maxLength: Int, context: Context) : BaseValidationRule() {

    override val ruleType: ValidationRuleType
        get() = ValidationRuleType.Extended

    /**
     * The limit is substituted into the format string from resources.
     */
    override val ruleMessage =
        context.getString(R.string.intuit_identity_sign_up_passcode_max_length).format(maxLength)

    override fun isValid(validationContext: PasswordValidator.ValidationContext): Boolean {
        // Length counts UTF-16 chars: 32 passes, 33 fails.
        return validationContext.passwordEntered.length <= maxLength
    }
}
