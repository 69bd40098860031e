/*
 * Wraps a decoded API error and shows it as "code - message".
 */
package com.meltetec.autolyse

data class AutolyseApiException(val error: AutolyseError) : Exception() {

    override val message: String
        get() = "${error.code} - ${error.message}"
}
