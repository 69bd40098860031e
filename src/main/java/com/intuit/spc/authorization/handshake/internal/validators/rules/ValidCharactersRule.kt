/*
 * Password rule that passes only when every entered character is in printable Basic Latin (space
 * through tilde) or the Latin-1 Supplement range U+00A0 to U+00FF; on failure it shows the
 * localized latin-only message.
 */
package com.intuit.spc.authorization.handshake.internal.validators.rules

import android.content.Context

import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.validators.PasswordValidator

internal class ValidCharactersRule(context : Context) : BaseValidationRule() {
    override val ruleType = ValidationRuleType.Extended
    override val ruleMessage = context.getString(R.string.intuit_identity_sign_up_passcode_latin)

    companion object {
        private val UNICODE_BASIC_LATIN = ' '..'~'
        private val UNICODE_LATIN_1_SUPPLEMENT = '\u00A0'..'\u00FF'
    }
    /**
     * An empty password passes, because all on an empty sequence is true; a tab or newline fails,
     * since both sit below space.
     */
    override fun isValid(validationContext: PasswordValidator.ValidationContext)
            = validationContext.passwordEntered.all { it in UNICODE_BASIC_LATIN || it in UNICODE_LATIN_1_SUPPLEMENT  }
}
