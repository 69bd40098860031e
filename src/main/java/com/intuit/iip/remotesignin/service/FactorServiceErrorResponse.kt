/*
 * Turns a factors-service error body that holds a list of errors into a thrown
 * NetworkCommunicationException, with a localized message picked by the first error's code. The
 * whole body is logged first, and only the first list entry decides the message.
 */
package com.intuit.iip.remotesignin.service

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.intuit.identity.Logger
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException.IdentityServerErrorType
import com.intuit.spc.authorization.handshake.internal.exception.NetworkCommunicationException
import com.intuit.spc.authorization.handshake.internal.http.AuthProvider
import com.intuit.spc.authorization.handshake.internal.http.services.error.ServiceErrorResponse
import okhttp3.Response

data class FactorServiceErrorResponse(
    @SerializedName("error")
    private var error: List<RemoteSignInApprovalErrorResponse>
) : ServiceErrorResponse {

    @Throws(NetworkCommunicationException::class)
    override fun handleResponse(response: Response, context: Context, authProvider: AuthProvider) {
        Logger.getInstance().logError(this.toString())
        //NOTE: Handling only first error.
        val detail = error.first().let {
            IdentityServerErrorType.parse(it.code).run {
                when (this) {
                    IdentityServerErrorType.OTP_MISMATCH -> context.getString(R.string.intuit_identity_mfa_confirmation_code_entry_failure_dialog_message_text)
                    IdentityServerErrorType.ACCESS_DENIED,
                    IdentityServerErrorType.SERVICE_INTERNAL_ERROR,
                    IdentityServerErrorType.SERVICE_UNAVAILABLE -> context.getString(R.string.intuit_identity_mfa_sms_oow_device_identity_data_failure)
                    else -> error.firstOrNull()?.message
                }
            }
        }
        // Always throws. The status code comes from the HTTP response and the message from the
        // mapping above.
        throw NetworkCommunicationException(statusCode = response.code, message = detail)
    }

}
