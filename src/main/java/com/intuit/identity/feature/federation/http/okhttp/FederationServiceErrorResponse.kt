/*
 * Turns a federation service error body, decoded from the JSON fields intuit_baggage, error_code
 * and error_description, into an IdentityServerException. handleResponse logs the decoded body and
 * maps the error code to an error type. It then picks a localized message for three known types,
 * and otherwise uses the server's description or a generic fallback.
 */
package com.intuit.identity.feature.federation.http.okhttp

import android.content.Context
import com.intuit.identity.Logger
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.http.okhttp.ServiceErrorResponse
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException.IdentityServerErrorType.ACCESS_DENIED
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException.IdentityServerErrorType.INACTIVE_IDENTITY
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException.IdentityServerErrorType.NO_LINK_FOUND
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Response

@Serializable
data class FederationServiceErrorResponse(
    @SerialName("intuit_baggage")
    /** Encoded intuit baggage as defined by [IntuitBaggage] */
    val intuitBaggage: String?,
    @SerialName("error_code")
    val errorCode: String?,
    @SerialName("error_description")
    val errorDescription: String?
) : ServiceErrorResponse {
    override fun handleResponse(response: Response, context: Context): Exception {
        // Logs the data class's generated toString, which includes all three decoded fields.
        Logger.getInstance().logError(toString())
        val type = IdentityServerException.IdentityServerErrorType.parse(errorCode)
        // The three known types get fixed localized strings and ignore errorDescription. Any other
        // type, including whatever parse returns for a null or unrecognized code, uses
        // errorDescription when it is non-null, else the generic unexpected-error string.
        val message = when(type) {
            NO_LINK_FOUND -> context.getString(R.string.intuit_identity_no_link_found)
            INACTIVE_IDENTITY -> context.getString(R.string.intuit_identity_inactive_account)
            ACCESS_DENIED -> context.getString(R.string.intuit_identity_access_denied)
            else -> errorDescription ?: context.getString(R.string.intuit_identity_unexpected_error_occurred)
        }
        // The status code comes from the HTTP response. Baggage is read from the response's
        // intuit_baggage header, not from the body's intuitBaggage field, and a missing header
        // gives null baggage.
        return IdentityServerException(
            identityServerErrorType = IdentityServerException.IdentityServerErrorType.parse(errorCode),
            isRiskProfilingErrorAndAccessDenied = false,
            statusCode = response.code,
            message = message,
            cause = null,
            intuitBaggage = response.headers["intuit_baggage"]?.let {
                IntuitBaggage(it)
            }
        )
    }
}
