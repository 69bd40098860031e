/*
 * Carries an HTTP status code, where 0 means there was no response, and puts it in front of the
 * message.
 */
package com.meltetec.autolyse

class AutolyseHttpException(
    val statusCode: Int, message: String? = null, cause: Throwable? = null
) : Exception(message, cause) {

    override val message: String
        get() = "Status Code: $statusCode - ${super.message}"
}
