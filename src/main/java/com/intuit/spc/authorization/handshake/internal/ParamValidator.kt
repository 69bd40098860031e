/*
 * Checks arguments by throwing IllegalArgumentException with variableName's string form as the
 * message. The string check runs the null check first, then also rejects empty or whitespace-only
 * values.
 */
package com.intuit.spc.authorization.handshake.internal

internal object ParamValidator {
    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun checkIsNotNullOrWhitespaceOnlyString(variable: String?, variableName: Any) {
        checkIsNotNull(variable, variableName)

        if (variable.isNullOrBlank()) {
            throw IllegalArgumentException("$variableName")
        }
    }

    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun checkIsNotNull(variable: Any?, variableName: Any) {
        if (variable == null) {
            throw IllegalArgumentException("$variableName")
        }
    }
}
