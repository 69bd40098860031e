/*
 * Turns an email factors error body into an exception: it logs the parsed body, maps the first
 * listed error's code to a localized message from the app's resources, and returns that message
 * with the HTTP status. Codes outside the handled set fall back to the server's own message text.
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

/**
 * This data contains the different email model error types
 * sent due to different factors error.
 */
@Serializable
internal data class FactorsServiceEmailErrorResponse(
    val error: List<FactorsError>
) : ServiceErrorResponse {
    override fun handleResponse(response: Response, context: Context): Exception {
        Logger.getInstance().logError(
            this.toString()
        )

        // Only the first error decides the message, and later entries are ignored; an empty list
        // passes null to parse.
        val errorDescription = when (IdentityServerErrorType.parse(error.firstOrNull()?.code)) {
            IdentityServerErrorType.VERIFICATION_FAILED -> context.getString(
                R.string.intuit_identity_factors_email_otp_verification_failed_error
            )
            IdentityServerErrorType.AUTHENTICATION_FAILED -> context.getString(R.string.intuit_identity_authentication_failed)
            IdentityServerErrorType.AUTHENTICATION_SESSION_NOT_FOUND -> context.getString(
                R.string.intuit_identity_authentication_session_not_found
            )
            IdentityServerErrorType.UNAUTHORIZED_ACCOUNT_ACCESS -> context.getString(R.string.intuit_identity_unauthorized_account_access)
            IdentityServerErrorType.EXPIRED_VERIFIER_TOKEN -> context.getString(R.string.intuit_identity_verifier_token_expired)
            // Access denied, internal error and unavailable all show the same message.
            IdentityServerErrorType.ACCESS_DENIED,
            IdentityServerErrorType.SERVICE_INTERNAL_ERROR,
            IdentityServerErrorType.SERVICE_UNAVAILABLE -> context.getString(
                R.string.intuit_identity_factors_verification_access_denied_error
            )
            else -> error.firstOrNull()?.message
        }

        // The status code comes from the HTTP response, not the body, and the message may be null
        // when the error list is empty.
        return NetworkCommunicationException(
            httpStatusCode = response.code,
            message = errorDescription
        )
    }
}
