/*
 * Holds an authorization-server error body and turns it into cleanup plus an exception.
 * handleResponse returns early when neither error nor errorDescription is set; otherwise it logs
 * the body, builds an ErrorHandler, deletes stored data according to the error code, and then
 * throws. ErrorHandler is an inner class, so it reads the outer instance's fields directly. Error
 * messages are chosen by errorReason first and the parsed error code second, and are built once in
 * English and once in the given context.
 */
package com.intuit.spc.authorization.handshake.internal.http.services.error

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.intuit.identity.Logger
import com.intuit.identity.internal.extensions.englishContext
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.exception.AuthorizationServerError
import com.intuit.spc.authorization.handshake.internal.exception.AuthorizationServerException
import com.intuit.spc.authorization.handshake.internal.exception.helper.ExceptionUtility
import com.intuit.spc.authorization.handshake.internal.http.AuthProvider
import com.intuit.spc.authorization.handshake.internal.security.SecureDataException
import okhttp3.Response
import java.util.Locale

/**
 * <p>Representation of an error response deserialized from the body of a failed
 * request to the authorization server.</p>
 */
class AuthorizationServiceErrorResponse : ServiceErrorResponse {

  companion object

  //region Structured values

  @SerializedName("error")
  var error: String? = null
    /**
     * Gson fills this from JSON; no other code can assign it.
     */
    private set

  @SerializedName("error_description")
  var errorDescription: String? = null
    private set

  /**
   * Compared case-insensitively against account_lockout and user_not_in_realm to pick messages and
   * cleanup.
   */
  @SerializedName("x_error_reason")
  var errorReason: String? = null
    private set

  /**
   * For account_lockout this is parsed as an integer duration.
   */
  @SerializedName("x_error_reason_detail")
  var errorReasonDetail: String? = null
    private set

  /**
   * Read only by equals, hashCode and toString.
   */
  @SerializedName("error_uri")
  private var errorUri: String? = null

  //endregion

  internal inner class ErrorHandler(val context: Context, val authProvider: AuthProvider) {

    /**
     * Parsed once when the handler is built, from the outer error field at that moment.
     */
    val authorizationServerError: AuthorizationServerError = AuthorizationServerError.parse(error)

    /**
     * INVALID_CLIENT and UNAUTHORIZED_CLIENT wipe all data. INVALID_GRANT wipes realm data and,
     * unless the reason is user_not_in_realm, token data too. Other codes delete nothing.
     */
    fun deleteDataForError() {
      try {
        when (authorizationServerError) {
          AuthorizationServerError.INVALID_CLIENT, AuthorizationServerError.UNAUTHORIZED_CLIENT -> {
            Logger.getInstance().logInfo("Calling SecureData.deleteAll() due to $authorizationServerError")
            authProvider.deleteAllData()
          }
          AuthorizationServerError.INVALID_GRANT -> {
            // errorReason is lowercased with the default locale before comparison; a null reason
            // stays null, so token data is deleted.
            val errorReasonLowercase = errorReason?.lowercase(Locale.getDefault())
            if (errorReasonLowercase != "user_not_in_realm") {
              Logger.getInstance().logInfo("Calling SecureData.deleteTokenData() due to INVALID_GRANT error")
              authProvider.deleteTokenData()
            }
            // Runs for every INVALID_GRANT, including user_not_in_realm.
            authProvider.deleteRealmData()
          }
          else -> {
          }
        }
      } catch (e: SecureDataException) {
        // A SecureDataException is logged and swallowed, so handleResponse still reaches
        // handleError.
        Logger.getInstance().log(e)
      }

    }

    /**
     * Always throws. The exception carries an English message, a message localized to context, and
     * the raw description, reason, detail and parsed code.
     */
    @Throws(AuthorizationServerException::class)
    fun handleError() {
      throw AuthorizationServerException(
        getErrorMessage(authorizationServerError, context.englishContext),
        getErrorMessage(authorizationServerError, context),
        errorDescription,
        errorReason,
        errorReasonDetail,
        authorizationServerError
      )
    }

    /**
     * Branches are checked in order, so errorReason wins over the code. For example, reason
     * "ACCOUNT_LOCKOUT" with INVALID_GRANT gives the lockout text. A null errorReason matches
     * neither reason branch.
     */
    fun getErrorMessage(serverError: AuthorizationServerError, androidContext: Context): String = when {
      errorReason.equals("account_lockout", ignoreCase = true) -> generateAccountLockoutErrorDescription(androidContext)

      errorReason.equals("user_not_in_realm", ignoreCase = true) ->
        androidContext.getString(R.string.intuit_identity_user_not_in_realm)

      serverError == AuthorizationServerError.INVALID_GRANT ->
        androidContext.getString(R.string.intuit_identity_unexpected_error_try_again)

      serverError == AuthorizationServerError.INVALID_TOKEN ->
        androidContext.getString(R.string.intuit_identity_mfa_confirmation_code_entry_expiry_dialog_message_text)

      else -> androidContext.getString(R.string.intuit_identity_alert_dialog_server_error_tag) +
              "\"" + serverError +
              "\", " + androidContext.getString(R.string.intuit_identity_alert_dialog_error_description_tag) +
              "\"" + errorDescription +
              "\", " + androidContext.getString(R.string.intuit_identity_alert_dialog_error_reason_tag) +
              "\"" + errorReason +
              "\", " + androidContext.getString(R.string.intuit_identity_alert_dialog_error_reason_detail_tag) +
              "\"" + errorReasonDetail + "\""
    }

    /**
     * errorReasonDetail "15" gives 15, which is passed on as a Long. A null, zero, negative or
     * non-numeric detail, such as "abc" (caught and logged), leaves the duration at 0 and yields
     * the generic locked-out string.
     */
    fun generateAccountLockoutErrorDescription(androidContext: Context): String {
      var lockoutDuration = 0
      try {
        lockoutDuration = errorReasonDetail?.let { Integer.parseInt(it) } ?: 0
      } catch (exception: NumberFormatException) {
        Logger.getInstance().logError("Unable to parse lockout duration: $exception")
      }

      return if (lockoutDuration > 0)
        ExceptionUtility.generateAccountLockoutErrorDescription(androidContext, lockoutDuration.toLong())
      else
        androidContext.getString(R.string.intuit_identity_account_locked_out)
    }

  }

  /**
   * Equality compares all five JSON fields and ignores any handler state.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AuthorizationServiceErrorResponse) return false

    if (error != other.error) return false
    if (errorDescription != other.errorDescription) return false
    if (errorReason != other.errorReason) return false
    if (errorReasonDetail != other.errorReasonDetail) return false
    if (errorUri != other.errorUri) return false

    return true
  }

  /**
   * Combines the same five fields with multiplier 31, treating null as 0, which keeps it
   * consistent with equals.
   */
  override fun hashCode(): Int {
    var result = error?.hashCode() ?: 0
    result = 31 * result + (errorDescription?.hashCode() ?: 0)
    result = 31 * result + (errorReason?.hashCode() ?: 0)
    result = 31 * result + (errorReasonDetail?.hashCode() ?: 0)
    result = 31 * result + (errorUri?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "AuthorizationServiceErrorResponse(error=$error, errorDescription=$errorDescription, errorReason=$errorReason, errorReasonDetail=$errorReasonDetail, errorUri=$errorUri)"
  }


  @Throws(AuthorizationServerException::class)
  override fun handleResponse(response: Response, context: Context, authProvider: AuthProvider) {
    // A body with neither error nor errorDescription is treated as no error, even if the reason
    // fields are set.
    if (error == null && errorDescription == null) {
      return
    }

    Logger.getInstance().logError(toString())
    val handler = ErrorHandler(context, authProvider)

    // Cleanup must run before handleError, because handleError throws and nothing after it
    // executes.
    handler.deleteDataForError()
    handler.handleError()
  }

}
