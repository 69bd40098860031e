/*
 * Passes when at least one char of the password has a code that is in a fixed set of punctuation,
 * symbol and math character codes. The set is built once, from inclusive ranges and single values
 * that are merged into one list of ints. Letters, digits, spaces and other chars not in the set do
 * not count.
 */
package com.intuit.spc.authorization.handshake.internal.validators.rules

import android.content.Context
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.validators.PasswordValidator

/**
 * At least one special char.
 *
 */
internal class SpecialCharRule(context: Context) : BaseValidationRule() {
    companion object {
        /**
         * Each range is inclusive at both ends; flatten expands them into one list of ints.
         */
        private val UNICODE_ASCII_PUNCTUATION_AND_SYMBOLS = listOf(
            (0x21..0x2f),
            (0x3A..0x40),
            (0x5b..0x60),
            (0x7b..0x7e)
        ).flatten()

        private val UNICODE_LATIN_1_PUNCTUATION_AND_SYMBOLS = (0xA1..0xBF)

        private val UNICODE_MATH = listOf(
            0xD7, // ×
            0xF7
        )

        /**
         * Merges the ranges and the single values into one list; contains scans it from start to
         * end.
         */
        private val SPECIAL_CHAR_CODES = listOf(
            UNICODE_ASCII_PUNCTUATION_AND_SYMBOLS,
            UNICODE_LATIN_1_PUNCTUATION_AND_SYMBOLS,
            UNICODE_MATH
        ).flatten()
    }

    override val ruleType: ValidationRuleType
        get() = ValidationRuleType.Basic

    override val ruleMessage =
        context.getString(R.string.intuit_identity_sign_up_passcode_char)

    override fun isValid(validationContext: PasswordValidator.ValidationContext): Boolean {
        // Works on UTF-16 chars, so a character made of a surrogate pair is checked as two
        // separate codes.
        for (i in 0 until validationContext.passwordEntered.length) {
            if (SPECIAL_CHAR_CODES.contains(validationContext.passwordEntered[i].code)) {
                return true
            }
        }
        // An empty password has no chars to check, so it fails.
        return false
    }
}
