/*
 * Models the JSON error body of an ID-proofing service call and turns it into an
 * IdentityServerException. Only the first entry of the error list decides the outcome. Its code is
 * parsed into an IdentityServerErrorType, which picks a localized string from the Context. The
 * thrown exception also carries the HTTP status of the given Response. When the list is null or
 * empty, nothing is thrown and handleResponse returns null.
 */
package com.intuit.identity.feature.idproofing.http.okhttp

import android.content.Context
import com.intuit.identity.Logger
import com.intuit.identity.http.okhttp.ServiceErrorResponse
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException.IdentityServerErrorType
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException.IdentityServerErrorType.Companion.parse
import kotlinx.serialization.Serializable
import okhttp3.Response

@Serializable
data class IDProofingServiceErrorResponse(val error: List<IDProofingServiceError>?) : ServiceErrorResponse {
    /**
     * Every field is nullable, so handleResponse must cope with a missing code or message in the
     * first entry.
     */
    @Serializable
    data class IDProofingServiceError(
        val code: String?,
        val message: String?,
        val detail: String?,
        val moreInfo: String?,
        val type: String?
    )

    /**
     * Never returns a non-null value: it either throws or returns null, so callers learn of a
     * server error only through the exception.
     */
    @Throws(IdentityServerException::class)
    override fun handleResponse(response: Response, context: Context): Exception? {
        if (!error.isNullOrEmpty()) {
            // Logs the data class's whole string form, which includes every entry, not just the
            // first one used below.
            Logger.getInstance().logError(this.toString())
            // Codes with no case below fall through to the server's own message for that entry,
            // or to the generic string when that entry has no message.
            val errorType = parse(error.first().code)
            val errorMessage = when (errorType) {
                IdentityServerErrorType.INVALID_FIRST_NAME -> context.getString(R.string.intuit_identity_invalid_first_name)
                IdentityServerErrorType.INVALID_LAST_NAME -> context.getString(R.string.intuit_identity_invalid_last_name)
                IdentityServerErrorType.INVALID_GOVERNMENT_ID_IDENTIFIER -> context.getString(R.string.intuit_identity_invalid_govt_id)
                IdentityServerErrorType.INVALID_DATE_OF_BIRTH -> context.getString(R.string.intuit_identity_invalid_dob)
                IdentityServerErrorType.INVALID_ADDRESS_LINE_1 -> context.getString(R.string.intuit_identity_invalid_street_address)
                IdentityServerErrorType.INVALID_CITY_OR_LOCALITY -> context.getString(R.string.intuit_identity_invalid_city)
                IdentityServerErrorType.INVALID_STATE_OR_PROVINCE -> context.getString(R.string.intuit_identity_invalid_state)
                IdentityServerErrorType.INVALID_POSTAL_CODE -> context.getString(R.string.intuit_identity_invalid_zip)
                IdentityServerErrorType.INVALID_PHONE_NUMBER -> context.getString(R.string.intuit_identity_invalid_phone_required)
                IdentityServerErrorType.ACCESS_DENIED, IdentityServerErrorType.AUTHENTICATION_FAILED ->
                    context.getString(R.string.intuit_identity_authentication_failed)

                IdentityServerErrorType.AUTHENTICATION_SESSION_NOT_FOUND ->
                    context.getString(R.string.intuit_identity_authentication_session_not_found)

                IdentityServerErrorType.UNAUTHORIZED_ACCOUNT_ACCESS ->
                    context.getString(R.string.intuit_identity_unauthorized_account_access)

                IdentityServerErrorType.EXPIRED_VERIFIER_TOKEN ->
                    context.getString(R.string.intuit_identity_verifier_token_expired)

                IdentityServerErrorType.VERIFICATION_FAILED -> context.getString(R.string.intuit_identity_mfa_identity_proofing_access_denied)

                // These server-side failures share the generic data-failure string that the else
                // branch also falls back to.
                IdentityServerErrorType.INTERNAL_SERVER_ERROR,
                IdentityServerErrorType.SERVICE_UNAVAILABLE,
                IdentityServerErrorType.SERVICE_INTERNAL_ERROR ->
                    context.getString(R.string.intuit_identity_mfa_sms_oow_device_identity_data_failure)

                else -> error.first().message
                    ?: context.getString(R.string.intuit_identity_mfa_sms_oow_device_identity_data_failure)
            }
            // The code is parsed again for the exception type. Every branch above yields a
            // non-null string, so errorMessage!! does not throw. response.code is the HTTP status
            // of the failed call.
            throw IdentityServerException(
                parse(error.first().code),
                false,
                response.code,
                errorMessage!!,
                null
            )
        }
        /**
         * Reached only when there are no error entries.
         */
        return null
    }
}
