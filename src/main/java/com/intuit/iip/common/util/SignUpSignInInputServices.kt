/*
 * Holds regex-based text validators for sign-up and sign-in fields, built from the four patterns
 * given to the constructor and the length bounds in the companion object. Each validator is
 * created once when the instance is constructed; the properties are vars, so a caller can replace
 * one afterwards.
 */
package com.intuit.iip.common.util

import com.intuit.spc.authorization.handshake.internal.validators.RegExTextInputValidator
import com.intuit.spc.authorization.handshake.internal.validators.TextInputValidator
import java.util.regex.Pattern

internal class SignUpSignInInputServices(
    private val emailRegex: String,
    private val phoneRegex: String,
    private val userIdRegex: String,
    private val securityAnswerRegex: String
) {
    var emailAddressValidator: TextInputValidator = createEmailAddressValidator()
    /**
     * Sign-in accepts a user ID of length 1, while sign-up requires at least 4; both share the
     * same pattern and a 256-character maximum.
     */
    var userIdValidator: TextInputValidator = createUserIdValidator(USER_ID_SIGN_IN_MIN_LENGTH)
    var createUserIdValidator: TextInputValidator = createUserIdValidator(USER_ID_SIGN_UP_MIN_LENGTH)
    var phoneValidator: TextInputValidator = createPhoneValidator()
    var securityAnswerValidator: TextInputValidator = createSecurityAnswerValidator()

    private fun createEmailAddressValidator(): TextInputValidator {
        // Email reuses the sign-in minimum of 1, caps input at 100 characters, and matches
        // case-insensitively.
        return RegExTextInputValidator(
            USER_ID_SIGN_IN_MIN_LENGTH,
            EMAIL_MAX_LENGTH,
            emailRegex,
            Pattern.CASE_INSENSITIVE
        )
    }

    private fun createUserIdValidator(minLength: Int): TextInputValidator {
        // Flag 0 means no Pattern flags, so user ID matching is case-sensitive, unlike the other
        // validators.
        return RegExTextInputValidator(
            minLength,
            USER_ID_MAX_LENGTH,
            userIdRegex,
            0
        )
    }

    private fun createPhoneValidator(): TextInputValidator {
        return RegExTextInputValidator(
            PHONE_MIN_LENGTH,
            PHONE_MAX_LENGTH,
            phoneRegex,
            Pattern.CASE_INSENSITIVE
        )
    }

    private fun createSecurityAnswerValidator(): TextInputValidator {
        return RegExTextInputValidator(
            SECURITY_ANSWER_MIN_LENGTH,
            SECURITY_ANSWER_MAX_LENGTH,
            securityAnswerRegex,
            Pattern.CASE_INSENSITIVE
        )
    }

    companion object {
        private const val USER_ID_SIGN_IN_MIN_LENGTH = 1
        private const val USER_ID_SIGN_UP_MIN_LENGTH = 4
        private const val USER_ID_MAX_LENGTH = 256
        private const val EMAIL_MAX_LENGTH = 100
        private const val PHONE_MIN_LENGTH = 1
        private const val PHONE_MAX_LENGTH = 14
        private const val SECURITY_ANSWER_MIN_LENGTH = 1
        private const val SECURITY_ANSWER_MAX_LENGTH = 64
    }

}
