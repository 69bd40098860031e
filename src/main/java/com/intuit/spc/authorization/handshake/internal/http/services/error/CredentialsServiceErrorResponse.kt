/*
 * Holds a credentials-service error body and converts it into an exception. handleResponse always
 * logs the whole body through toString and then throws CredentialsServiceException, carrying only
 * the HTTP status code and the detail field. The other fields appear only in the log, equals,
 * hashCode and toString.
 */
package com.intuit.spc.authorization.handshake.internal.http.services.error

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.intuit.identity.Logger
import com.intuit.spc.authorization.handshake.internal.http.AuthProvider
import com.intuit.spc.authorization.handshake.internal.http.exceptions.CredentialsServiceException
import okhttp3.Response

/**
 * <p>Representation of an error response deserialized from the body of a failed
 * request to the credentials service.</p>
 */
class CredentialsServiceErrorResponse : ServiceErrorResponse {

  //region Structured values

  @SerializedName("code")
  private var code: String? = null

  @SerializedName("type")
  private var type: String? = null

  @SerializedName("message")
  private var message: String? = null

  @SerializedName("detail")
  private var detail: String? = null

  @SerializedName("moreInfo")
  private var moreInfo: String? = null

  /**
   * Equality compares all five JSON fields.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CredentialsServiceErrorResponse) return false

    if (code != other.code) return false
    if (type != other.type) return false
    if (message != other.message) return false
    if (detail != other.detail) return false
    if (moreInfo != other.moreInfo) return false

    return true
  }

  /**
   * Combines the same five fields with multiplier 31, treating null as 0, which keeps it
   * consistent with equals.
   */
  override fun hashCode(): Int {
    var result = code?.hashCode() ?: 0
    result = 31 * result + (type?.hashCode() ?: 0)
    result = 31 * result + (message?.hashCode() ?: 0)
    result = 31 * result + (detail?.hashCode() ?: 0)
    result = 31 * result + (moreInfo?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "CredentialsServiceErrorResponse(code=$code, type=$type, message=$message, detail=$detail, moreInfo=$moreInfo)"
  }

  //endregion

  @Throws(CredentialsServiceException::class)
  override fun handleResponse(response: Response, context: Context, authProvider: AuthProvider) {
    Logger.getInstance().logError(this.toString())
    // The status comes from the OkHttp response, not the body; detail may be null if the JSON had
    // no detail key.
    throw CredentialsServiceException(response.code, detail)
  }

}
