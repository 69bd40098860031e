/*
 * Turns a deserialized identity-service error body into a thrown exception that carries a
 * localized, user-facing message. handleResponse returns quietly when the body has neither a code
 * nor a message. Otherwise it logs the whole data-class string and maps responseCode to an error
 * type. It then picks a string resource for that type and throws IUSServiceException with the HTTP
 * status. Lockout errors go through generateAccountLockoutErrorDescription, which reads a duration
 * in seconds out of responseDetail.
 */
package com.intuit.spc.authorization.handshake.internal.http.services.error

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.intuit.identity.Logger
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException.IdentityServerErrorType
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException.IdentityServerErrorType.*
import com.intuit.spc.authorization.handshake.internal.exception.helper.ExceptionUtility
import com.intuit.spc.authorization.handshake.internal.http.AuthProvider
import com.intuit.spc.authorization.handshake.internal.http.exceptions.IUSServiceException

import okhttp3.Response

internal data class IUSServiceErrorResponse(
    @SerializedName("responseCode")
    val responseCode: String? = null,

    @SerializedName("responseMessage")
    val responseMessage: String? = null,

    @SerializedName("responseDetail")
    val responseDetail: String? = null,
) : ServiceErrorResponse {
    override fun handleResponse(
        response: Response,
        context: Context,
        authProvider: AuthProvider,
    ) {
        // With neither field present, nothing is thrown and the caller carries on as if there were
        // no error.
        if (responseCode == null && responseMessage == null) return

        Logger.getInstance().logError(toString())

        val type = IdentityServerErrorType.parse(responseCode)

        // Any type not listed here falls to a generic server message built from the code and
        // responseMessage, or from responseDetail when the message is null.
        val description = when (type) {
            LOCKED_OUT -> generateAccountLockoutErrorDescription(context)
            INVALID_USERNAME -> context.getString(R.string.intuit_identity_error_invalid_username_message)
            INACTIVE_IDENTITY -> context.getString(R.string.intuit_identity_inactive_account)
            ACCESS_DENIED -> context.getString(R.string.intuit_identity_access_denied)
            DUPLICATE_USER -> context.getString(R.string.intuit_identity_duplicate_user_id_error_generic)
            INVALID_TOTP_CODE, INVALID_CONFIRMATION_ID -> context.getString(R.string.intuit_identity_mfa_confirmation_code_entry_failure_dialog_message_text)
            NOT_SUPPORTED_PHONE -> context.getString(R.string.intuit_identity_mfa_sms_oow_unsupported_phone_number)
            MISMATCHING_PII -> context.getString(R.string.intuit_identity_mismatching_pii)
            MISSING_ADDRESS, INVALID_ADDRESS -> context.getString(R.string.intuit_identity_address_error)
            IDP_DISABLED -> context.getString(R.string.intuit_identity_request_not_processed)
            IDP_SESSION_TIMEOUT -> context.getString(R.string.intuit_identity_mfa_confirmation_code_entry_expiry_dialog_message_text)
            MAX_LIMIT_EXCEEDED -> context.getString(R.string.intuit_identity_mfa_confirmation_code_entry_max_attempts_exceeded_message_text)
            PREVIOUSLY_USED_PASSWORD -> context.getString(R.string.intuit_identity_update_password_previously_used_password)
            INVALID_IAM_TICKET -> context.getString(R.string.intuit_identity_update_password_invalid_iam_ticket)
            REAUTHENTICATION_REQUIRED -> context.getString(R.string.intuit_identity_sign_in_required)
            CHALLENGE_TOKEN_INVALID -> context.getString(R.string.intuit_identity_unexpected_error_try_again_later)
            UNKNOWN_SESSION_ID -> context.getString(R.string.intuit_identity_minimal_sign_up_internet_error)
            else -> ExceptionUtility.generateServerErrorMessage(responseCode, responseMessage ?: responseDetail, context)
        }

        // Past the guard this always throws, so handleResponse never returns normally for a
        // populated body.
        throw IUSServiceException(type, response.code, description)
    }

    /**
     * Falls back to the generic lockout string whenever the detail is missing, blank, malformed,
     * non-numeric or not positive; for example "duration=300" splits into ["duration","300"] and
     * yields a message for 300 seconds.
     */
    fun generateAccountLockoutErrorDescription(androidContext: Context): String {
        if (responseDetail.isNullOrBlank()) {
            return androidContext.getString(R.string.intuit_identity_account_locked_out)
        }
        // The lockout duration follows the '=' in the response detail
        val splitValues = responseDetail.split('=').dropLastWhile { it.isEmpty() }.toTypedArray()

        // A detail such as "duration=" loses its trailing empty piece to dropLastWhile and leaves
        // one element, so the generic message is used; with several '=' only the piece after the
        // first is read.
        if (splitValues.size < 2) {
            return androidContext.getString(R.string.intuit_identity_account_locked_out)
        }

        // A non-numeric value is logged and treated as 0, which sends it to the generic message
        // below.
        val lockoutDurationInSeconds = try {
            splitValues[1].toLong()
        } catch (exception: NumberFormatException) {
            val logErrorMessage = "Unable to parse lockout duration: $exception"

            Logger.getInstance().logError(logErrorMessage)

            0
        }

        // Zero and negative durations both count as unknown.
        return if (lockoutDurationInSeconds > 0) {
            ExceptionUtility.generateAccountLockoutErrorDescription(androidContext, lockoutDurationInSeconds)
        } else {
            androidContext.getString(R.string.intuit_identity_account_locked_out)
        }
    }
}
