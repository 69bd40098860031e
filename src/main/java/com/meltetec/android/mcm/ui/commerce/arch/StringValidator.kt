/*
 * Checks a string read from an object by the property function: it is trimmed unless disabled, and
 * its length must be within minLength..maxLength.
 */
package com.meltetec.android.mcm.ui.commerce.arch

import kotlin.text.Regex

internal class StringValidator<T>(
    val minLength: Int = 0,
    val maxLength: Int = 50,
    val shouldTrimBeforeValidating: Boolean = true,
    val regex: Regex? = null,
    val property: (T) -> String
) {
    fun validate(t: T): Boolean {
        val value = property(t).run {
            if (shouldTrimBeforeValidating) {
                trim()
            } else {
                toString()
            }
        }

        val lengthValidated = value.length in minLength..maxLength

        // The regex must match the whole value and is tried only when the length passes, so "  ab
        // " trimmed to length 2 is matched as "ab".
        return if (regex != null && lengthValidated) regex.matches(value) else lengthValidated
    }
}
