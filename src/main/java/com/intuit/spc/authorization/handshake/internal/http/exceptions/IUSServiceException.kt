package com.intuit.spc.authorization.handshake.internal.http.exceptions

import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException
import com.intuit.spc.authorization.handshake.internal.exception.NetworkCommunicationException

/**
 * An exception to represent an error in communicating with the Intuit Identity Server.
 *
 * @see IdentityServerException.IdentityServerErrorType
 *
 * @param errorType the type of error that occurred
 * @param statusCode the associated HTTP status code
 * @param message the error message
 * @param cause throwable that caused the exception
 *
 */
internal class IUSServiceException(
    val errorType: IdentityServerException.IdentityServerErrorType,
    statusCode: Int,
    message: String?,
    cause: Throwable? = null
) : NetworkCommunicationException(statusCode, message, cause) {
    /**
     * Throws a new exception of the same type and status code with an updated [message],
     * keeping this exception as its cause.
     *
     * @param message the new message
     * @throws IUSServiceException the new exception
     */
    fun rethrowWithMessage(message: String?): Nothing {
        // Reuses errorType and the inherited httpStatusCode, so handlers that branch on them see
        // no change. Passing this as the cause keeps the original message and stack trace in the
        // chain. The Nothing return type lets callers use the call as an expression.
        throw IUSServiceException(
            errorType,
            httpStatusCode,
            message,
            this
        )
    }
}
