/*
 * Checks a password against a fixed list of rule objects and reports whether every rule accepts
 * it. Each rule is built with the Android context, which supplies its message text. The caller
 * builds a ValidationContext from the raw password and user ids, then calls isValid. That call
 * passes the same context to each rule in list order and stops at the first rule that fails.
 */
package com.intuit.spc.authorization.handshake.internal.validators

import android.content.Context
import com.intuit.spc.authorization.handshake.internal.validators.rules.BaseValidationRule
import com.intuit.spc.authorization.handshake.internal.validators.rules.MaxLengthRule
import com.intuit.spc.authorization.handshake.internal.validators.rules.MinLengthRule
import com.intuit.spc.authorization.handshake.internal.validators.rules.NoSpaceRule
import com.intuit.spc.authorization.handshake.internal.validators.rules.NumberRule
import com.intuit.spc.authorization.handshake.internal.validators.rules.PasswordInUserIdRule
import com.intuit.spc.authorization.handshake.internal.validators.rules.SpecialCharRule
import com.intuit.spc.authorization.handshake.internal.validators.rules.UpperAndLowerCaseRule
import com.intuit.spc.authorization.handshake.internal.validators.rules.UserIdInPasswordRule
import com.intuit.spc.authorization.handshake.internal.validators.rules.ValidCharactersRule
import java.text.Normalizer

internal class PasswordValidator(context: Context) {

    companion object {
        const val PASSWORD_MIN_LENGTH = 8
        const val PASSWORD_MAX_LENGTH = 32
    }

    /**
     * List order is check order. Rules after the first failure are not run, so anything such a
     * rule sets inside its own isValid keeps its old value.
     */
    val validationRules = listOf<BaseValidationRule>(
        MinLengthRule(PASSWORD_MIN_LENGTH, context),
        UpperAndLowerCaseRule(context),
        NumberRule(context),
        SpecialCharRule(context),
        MaxLengthRule(PASSWORD_MAX_LENGTH, context),
        ValidCharactersRule(context),
        NoSpaceRule(context),
        PasswordInUserIdRule(context),
        UserIdInPasswordRule(context),
    )

    fun isValid(validationContext: ValidationContext): Boolean {
        // all returns true for an empty list; here the list always has nine rules.
        return validationRules.all { it.isValid(validationContext) }
    }

    /**
     * Turns all three inputs into NFC form once, so every rule compares composed characters. For
     * example, "e" followed by a combining acute accent is two chars before and one "é" after,
     * which changes length checks.
     */
    class ValidationContext(passwordEntered: String?, validUserId: String?, userIdEntered: String?, val emailAddressIsUserId: Boolean) {
        /**
         * Null input gives null; no exception is thrown.
         */
        fun getNfcNormalized(text: String?): String? {
            return text?.let { Normalizer.normalize(it, Normalizer.Form.NFC) }
        }

        /**
         * A null password becomes the empty string, so rules can read its length without a null
         * check; the user ids stay nullable.
         */
        val passwordEntered: String = getNfcNormalized(passwordEntered) ?: ""
        val validUserId: String? = getNfcNormalized(validUserId)
        val userIdEntered : String? = getNfcNormalized(userIdEntered)
    }
}
