/*
 * Turns a deserialized error body into an exception for the HTTP layer. handleResponse reads only
 * the first error entry. A null or empty list, or an entry with neither code nor message, yields
 * null. For the listed server error types, the server's message is passed through unchanged. Other
 * types get a message built by ExceptionUtility from the code and the message, falling back to
 * moreInfo.
 */
package com.intuit.identity.feature.fido.http.okhttp

import android.content.Context

import com.intuit.identity.Logger
import com.intuit.identity.http.okhttp.ServiceErrorResponse
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException.IdentityServerErrorType
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException.IdentityServerErrorType.*
import com.intuit.spc.authorization.handshake.internal.exception.helper.ExceptionUtility
import com.intuit.spc.authorization.handshake.internal.http.exceptions.IUSServiceException

import kotlinx.serialization.Serializable

import okhttp3.Response

@Serializable
internal data class FidoServiceErrorResponse(
    val error: List<FidoError>?,
) : ServiceErrorResponse {
    override fun handleResponse(response: Response, context: Context): Exception? {
        error?.takeIf { it.isNotEmpty() }?.first()?.let { errorValue ->
            if (errorValue.code != null || errorValue.message != null) {
                // Logs the whole response object, including every error entry, before mapping.
                Logger.getInstance().logError(toString())
                // The code may be null here when only a message was sent.
                val errorType = IdentityServerErrorType.parse(errorValue.code)
                val errorMessage =
                    when (errorType) {
                        // These types keep the server's own message as is, which may be null.
                        REGISTRATION_NOT_FOUND,
                        CHALLENGE_TOKEN_EXPIRED,
                        CHALLENGE_TOKEN_INVALID,
                        POLICY_NOT_FOUND,
                        INTERNAL_SERVER_ERROR,
                        INVALID_NNL_REQUEST,
                        MALFORMED_NNL_REQUEST,
                        INVALID_UAF_REQUEST,
                        MALFORMED_UAF_REQUEST,
                        FAILED_OOB_REQUEST,
                        CANCELLED_OOB_REQUEST,
                        MAX_LIMIT_EXCEEDED,
                        FAILED_CANCELLED_OOB_REQUEST,
                        SERVICE_UNAVAILABLE -> errorValue.message
                        else -> ExceptionUtility.generateServerErrorMessage(
                            errorValue.code,
                            errorValue.message ?: errorValue.moreInfo,
                            context
                        )
                    }

                // Pairs the parsed type and chosen message with the response's HTTP status code.
                return IUSServiceException(
                    errorType = errorType,
                    statusCode = response.code,
                    message = errorMessage
                )
            }
        }

        // Null means this body produced no exception.
        return null
    }
}
