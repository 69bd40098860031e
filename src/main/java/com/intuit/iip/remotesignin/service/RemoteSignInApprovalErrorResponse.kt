/*
 * Models one error entry with code, type, message, detail and moreInfo. When it is handled on its
 * own, it logs the whole entry and throws with the response status. Only code and message are
 * public, and FactorServiceErrorResponse reads both.
 */
package com.intuit.iip.remotesignin.service

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.intuit.identity.Logger
import com.intuit.spc.authorization.handshake.internal.exception.NetworkCommunicationException
import com.intuit.spc.authorization.handshake.internal.http.AuthProvider
import com.intuit.spc.authorization.handshake.internal.http.services.error.ServiceErrorResponse
import okhttp3.Response

data class RemoteSignInApprovalErrorResponse(
    @SerializedName("code")
    val code: String?,
    @SerializedName("type")
    private val type: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("detail")
    private val detail: String?,
    @SerializedName("moreInfo")
    private val moreInfo: String?
) : ServiceErrorResponse {

    @Throws(NetworkCommunicationException::class)
    override fun handleResponse(response: Response, context: Context, authProvider: AuthProvider) {
        Logger.getInstance().logError(this.toString())
        // Unlike the list handler, this one uses detail rather than message as the exception text,
        // and detail may be null.
        throw NetworkCommunicationException(statusCode = response.code, message = detail)
    }

}
