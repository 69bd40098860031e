/*
 * Turns a decoded voice/SMS factor error body into a NetworkCommunicationException that carries
 * the HTTP status and a message for the user. handleResponse logs the whole object, maps the first
 * error's code to a server error type, and picks a localized string for known types or the
 * server's own message for the rest.
 */
package com.intuit.identity.feature.factors.http.okttp

import android.content.Context
import com.intuit.identity.Logger
import com.intuit.identity.http.okhttp.ServiceErrorResponse
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException.IdentityServerErrorType
import com.intuit.spc.authorization.handshake.internal.exception.NetworkCommunicationException
import kotlinx.serialization.Serializable
import okhttp3.Response

@Serializable
internal data class FactorsServiceVoiceSmsErrorResponse(
    val error: List<FactorsError>
) : ServiceErrorResponse {
    override fun handleResponse(response: Response, context: Context): Exception {
        Logger.getInstance().logError(this.toString())
        // Only the first entry of the error list is read; an empty list passes null to the parser.
        val errorType = IdentityServerErrorType.parse(error.firstOrNull()?.code)
        val errorMsg = when (errorType) {
            IdentityServerErrorType.VERIFICATION_FAILED -> context.getString(R.string.intuit_identity_factors_voice_sms_otp_verification_failed_error)
            IdentityServerErrorType.AUTHENTICATION_FAILED -> context.getString(R.string.intuit_identity_authentication_failed)
            IdentityServerErrorType.AUTHENTICATION_SESSION_NOT_FOUND -> context.getString(R.string.intuit_identity_authentication_session_not_found)
            IdentityServerErrorType.ACCESS_DENIED -> context.getString(R.string.intuit_identity_factors_verification_access_denied_error)
            // SERVICE_INTERNAL_ERROR and SERVICE_UNAVAILABLE reuse the access-denied string, so
            // these three types show the same text.
            IdentityServerErrorType.SERVICE_INTERNAL_ERROR -> context.getString(R.string.intuit_identity_factors_verification_access_denied_error)
            IdentityServerErrorType.SERVICE_UNAVAILABLE -> context.getString(R.string.intuit_identity_factors_verification_access_denied_error)
            else -> error.firstOrNull()?.message
        }
        // The status code comes from the raw response, not from the decoded body.
        return NetworkCommunicationException(httpStatusCode = response.code, message = errorMsg);
    }
}
