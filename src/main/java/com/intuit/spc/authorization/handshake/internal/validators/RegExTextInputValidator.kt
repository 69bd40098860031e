/*
 * Accepts text only when the whole trimmed, NFC-normalized text matches the pattern and its length
 * is within the bounds set by TextInputValidator.
 */
package com.intuit.spc.authorization.handshake.internal.validators

import java.util.regex.Pattern

internal class RegExTextInputValidator(minLength: Int, maxLength: Int, regex: String, flags: Int) :
    TextInputValidator(minLength, maxLength) {

    /**
     * Compiled once, when the object is built; a bad regex throws at that point.
     */
    private val pattern: Pattern = Pattern.compile(regex, flags)

    override fun isValidInternal(text: String): Boolean {
        return pattern.matcher(text).matches()
    }
}
