package com.intuit.spc.authorization.handshake.internal.exception

import android.content.Context
import com.intuit.identity.internal.extensions.englishContext
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.exception.helper.ExceptionUtility
import com.intuit.spc.authorization.handshake.internal.transactions.ServerErrorResponse

/**
 * An error response was returned by the authorization server during a transaction.
 * The parsed [serverError] together with the optional description, reason and reason detail
 * returned by the server describe the failure.
 */
internal class AuthorizationServerException : NetworkCommunicationException {
    /**
     * Set by every constructor and never null. Only code inside this class can change it.
     */
    var serverError: AuthorizationServerError
        private set

    /**
     * Returns the description of the error as provided by the authorization server's response.
     */
    var serverErrorDescription: String? = null
        private set

    var serverErrorReason: String? = null
        private set

    var serverErrorReasonDetail: String? = null
        private set

    /**
     * Generate a new exception with the enclosed message and provided server error text.
     *
     * @param localizedMessage the message for this exception
     * @param serverError the server text as parsed from the input stream
     */
    private constructor(localizedMessage: String, serverError: String?) : super(
        message = localizedMessage
    ) {
        // Null or unrecognized error text is stored as UNKNOWN, so serverError is never null.
        this.serverError = AuthorizationServerError.parse(serverError)
    }

    /**
     * Generate a new exception with an enclosed message, localized message, server error message
     * and server error.
     *
     * @param message the exception message
     * @param localizedMessage the localized message
     * @param serverErrorDescription the server error message
     * @param serverErrorReason The reason server returned for this error.
     * @param serverErrorReasonDetail The reason server returned for this error details.
     * @param serverError the server error instance
     */
    constructor(
        message: String,
        localizedMessage: String,
        serverErrorDescription: String?,
        serverErrorReason: String?,
        serverErrorReasonDetail: String?,
        serverError: AuthorizationServerError
    ) : super(
        message = message,
        wrappedException = null,
        localizedMessage = localizedMessage
    ) {
        this.serverError = serverError
        this.serverErrorDescription = serverErrorDescription
        this.serverErrorReason = serverErrorReason
        this.serverErrorReasonDetail = serverErrorReasonDetail
    }

    companion object {
        /**
         * Fixes the serialized form's version for this Throwable subclass.
         */
        private const val serialVersionUID = 1L

        /**
         * Generate a new [AuthorizationServerException] with an authorization server exception
         * failure message and the localized message.
         *
         * @param androidContext the android context
         * @param serverErrorResponse the server error response
         * @param serverError authorization server error returned from the server
         * @return an exception built from the provided data
         */
        @JvmStatic
        fun createAuthorizationServerException(
            androidContext: Context,
            serverErrorResponse: ServerErrorResponse?,
            serverError: AuthorizationServerError?
        ): AuthorizationServerException {
            // These locals are read by the local function below and passed to the constructor, so
            // they must hold their final values before either call.
            var serverErrorDescription: String? = null
            var serverErrorReason: String? = null
            var serverErrorReasonDetail: String? = null

            /**
             * Generate a new authorization server exception description from the server provided
             * error details.
             *
             * @param errorResponse the server error response
             * @param serverError the authorization server error
             * @param androidContext the android context
             * @return the authorization server exception message
             */
            fun generateAuthorizationServerExceptionMessage(
                errorResponse: ServerErrorResponse?,
                serverError: AuthorizationServerError?,
                androidContext: Context
            ): String {

                // Reason checks run before the serverError checks, so an "account_lockout" or
                // "user_not_in_realm" reason wins over INVALID_GRANT or INVALID_TOKEN. Matching
                // ignores case, and a null reason matches neither value, so it falls through to
                // the serverError checks.
                val authorizationServerExceptionMessage = if (
                    serverErrorReason.equals(other = "account_lockout", ignoreCase = true)
                ) {

                    generateAccountLockoutErrorDescription(androidContext, errorResponse)
                } else if (serverErrorReason.equals(
                        other = "user_not_in_realm",
                        ignoreCase = true
                    )
                ) {

                    generateUserNotInRealmErrorDescription(androidContext)

                } else if (serverError == AuthorizationServerError.INVALID_GRANT) {

                    generateInvalidGrantErrorDescription(androidContext)

                } else if (serverError == AuthorizationServerError.INVALID_TOKEN) {

                    generateInvalidTokenErrorDescription(androidContext)

                } else {

                    // The fallback lists the error name followed only by the details the server
                    // actually supplied.
                    getErrorInfo(
                        androidContext,
                        serverError,
                        serverErrorDescription,
                        serverErrorReason,
                        serverErrorReasonDetail
                    )
                }
                return authorizationServerExceptionMessage
            }

            // The message is built twice from the same inputs: once with an English context for
            // message, once with the caller's context for localizedMessage. A null serverError is
            // stored as UNKNOWN, but the message builders still receive the null.
            return AuthorizationServerException(
                message = generateAuthorizationServerExceptionMessage(
                    serverErrorResponse,
                    serverError,
                    androidContext.englishContext
                ),
                localizedMessage = generateAuthorizationServerExceptionMessage(
                    serverErrorResponse,
                    serverError,
                    androidContext
                ),
                serverErrorDescription = serverErrorDescription,
                serverErrorReason = serverErrorReason,
                serverErrorReasonDetail = serverErrorReasonDetail,
                serverError = serverError ?: AuthorizationServerError.UNKNOWN
            )
        }

        /**
         * Message used for [AuthorizationServerError.INVALID_TOKEN], which is returned when the
         * confirmation code token is no longer valid.
         *
         * @param androidContext Android Application context
         * @return error message as string
         */
        fun generateInvalidTokenErrorDescription(androidContext: Context): String {
            // Uses the same text as the confirmation-code expiry dialog.
            return androidContext.getString(
                R.string.intuit_identity_mfa_confirmation_code_entry_expiry_dialog_message_text
            )
        }

        fun generateInvalidGrantErrorDescription(androidContext: Context): String {
            return androidContext.getString(R.string.intuit_identity_unexpected_error_try_again)
        }

        fun generateUserNotInRealmErrorDescription(androidContext: Context): String {
            return androidContext.getString(R.string.intuit_identity_user_not_in_realm)
        }

        /**
         * This method generates the AuthorizationServerError information used as the exception
         * message.
         *
         * @param androidContext          Android Application context
         * @param serverError             the authorization server error
         * @param serverErrorDescription  the server error description
         * @param serverErrorReason       the server error reason
         * @param serverErrorReasonDetail the server error reason detail
         * @return The server error information as string
         */
        fun getErrorInfo(
            androidContext: Context,
            serverError: AuthorizationServerError?,
            serverErrorDescription: String?,
            serverErrorReason: String?,
            serverErrorReasonDetail: String?
        ): String {
            val authorizationServerExceptionMessage = StringBuffer()
            val serverErrorTag =
                androidContext.getString(R.string.intuit_identity_alert_dialog_server_error_tag)
            authorizationServerExceptionMessage.append(serverErrorTag).append(" \"")
            // A null serverError is appended as the text "null". Example output: <server tag>
            // "INVALID_SCOPE", <description tag> "bad scope".
            authorizationServerExceptionMessage.append(serverError).append("\"")
            val errorDescriptionTag =
                androidContext.getString(
                    R.string.intuit_identity_alert_dialog_error_description_tag
                )
            appendErrorInfo(
                authorizationServerExceptionMessage,
                errorDescriptionTag,
                serverErrorDescription
            )
            val serverErrorReasonTag =
                androidContext.getString(R.string.intuit_identity_alert_dialog_error_reason_tag)
            appendErrorInfo(
                authorizationServerExceptionMessage,
                serverErrorReasonTag,
                serverErrorReason
            )
            val serverErrorReasonDetailTag =
                androidContext.getString(
                    R.string.intuit_identity_alert_dialog_error_reason_detail_tag
                )
            appendErrorInfo(
                authorizationServerExceptionMessage,
                serverErrorReasonDetailTag,
                serverErrorReasonDetail
            )
            return authorizationServerExceptionMessage.toString()
        }

        /**
         * Get a new AuthorizationServerException created with an authorization server exception
         * failure message.
         *
         * @param responseCode            the HTTP response code e.g. 200, 400, 404 etc.
         * @param androidContext          the Android Application context
         * @param serverErrorText         server error text as parsed from the InputStream
         * @param serverErrorDescription description of the error text as parsed from the InputStream
         * @return the new AuthorizationServerException object.
         */
        @JvmStatic
        fun createAuthorizationServerException(
            responseCode: Int,
            androidContext: Context?,
            serverErrorText: String?,
            serverErrorDescription: String?
        ): AuthorizationServerException {
            var serverError: String? = serverErrorText
            // A 503 always reports TEMPORARILY_UNAVAILABLE, whatever error text the server sent.
            // The private constructor parses this name back to the same constant.
            if (responseCode == 503) {
                serverError = AuthorizationServerError.TEMPORARILY_UNAVAILABLE.name
            }
            val finalServerError = serverError
            // Without a context, no resources can be read, so a fixed English message is used.
            val errorMessage = if (androidContext != null) {
                ExceptionUtility.generateServerErrorMessage(
                    finalServerError,
                    serverErrorDescription,
                    androidContext
                )
            } else {
                "Authorization Server Exception"
            }
            val authorizadationServerException =
                AuthorizationServerException(
                    localizedMessage = errorMessage,
                    serverError = finalServerError
                )
            // The private constructor takes only the message and error text, so the description is
            // assigned afterwards through the private setter.
            authorizadationServerException.serverErrorDescription = serverErrorDescription
            return authorizadationServerException
        }

        fun generateAccountLockoutErrorDescription(
            androidContext: Context,
            errorResponse: ServerErrorResponse?
        ): String {

            return androidContext.getString(
                R.string.intuit_identity_account_locked_out
            )
        }

        /**
         * This appends the AuthorizationServerError information in the error message.
         *
         * @param buffer             A StringBuffer to which error information to be appended
         * @param tag                Error tag as string
         * @param authorizationErrorInfo   Error information as string
         */
        fun appendErrorInfo(buffer: StringBuffer, tag: String, authorizationErrorInfo: String?) {
            // Null and empty values are both skipped, so no empty quoted field appears; a present
            // value adds text such as , <reason tag> "expired".
            if (!authorizationErrorInfo.isNullOrEmpty()) {
                buffer.append(", $tag \"$authorizationErrorInfo\"")
            }
        }
    }
}
