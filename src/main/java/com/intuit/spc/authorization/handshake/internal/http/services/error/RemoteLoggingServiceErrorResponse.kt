/*
 * Holds the remote logging service's error body and turns it into an exception. handleResponse
 * logs the whole data-class string, then always throws RemoteLoggingServiceException with the HTTP
 * status and detail, so code, type, message and moreInfo reach only the log.
 */
package com.intuit.spc.authorization.handshake.internal.http.services.error

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.intuit.identity.Logger
import com.intuit.spc.authorization.handshake.internal.http.AuthProvider
import com.intuit.spc.authorization.handshake.internal.http.exceptions.RemoteLoggingServiceException

import okhttp3.Response

internal data class RemoteLoggingServiceErrorResponse(
  @SerializedName("code")
  val code: String? = null,

  @SerializedName("type")
  val type: String? = null,

  @SerializedName("message")
  val message: String? = null,

  @SerializedName("detail")
  val detail: String? = null,

  @SerializedName("moreInfo")
  val moreInfo: String? = null
) : ServiceErrorResponse {
  /**
   * Unlike the IUS handler there is no empty-body guard, so this throws even when every field is
   * null.
   */
  override fun handleResponse(response: Response, context: Context, authProvider: AuthProvider) {
    Logger.getInstance().logError(toString())

    throw RemoteLoggingServiceException(response.code, detail)
  }
}
