package com.intuit.spc.authorization.handshake.internal.validators.rules

import com.intuit.spc.authorization.handshake.internal.validators.PasswordValidator

/**
 * One password rule: its message, whether it is a basic or an extended rule, and its check.
 */
internal abstract class BaseValidationRule {

    enum class ValidationRuleType {
        Basic,
        Extended
    }

    abstract val ruleType: ValidationRuleType

    abstract val ruleMessage: String

    abstract fun isValid(validationContext: PasswordValidator.ValidationContext): Boolean
}
