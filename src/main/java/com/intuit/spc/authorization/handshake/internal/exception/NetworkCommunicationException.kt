/*
 * Defines the network failure raised during the authorization handshake. It carries an HTTP status
 * code, an optional wrapped cause and two messages: English text as the message and device-locale
 * text as the localized message. The companion factories choose the resource strings for each
 * case, building the English copy through englishContext or getEnglishString and the localized
 * copy through the plain context. They pass both into the primary constructor, either directly or
 * through one of the two secondary constructors. Factories that take no status code leave
 * httpStatusCode at 0.
 */
package com.intuit.spc.authorization.handshake.internal.exception

import android.content.Context
import androidx.annotation.StringRes
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.internal.extensions.englishContext
import com.intuit.identity.internal.extensions.getEnglishString
import com.intuit.spc.authorization.R
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.Locale

/**
 * httpStatusCode stays mutable after construction, and localizedMessage defaults to message, so a
 * caller giving one string gets it in both slots.
 */
open class NetworkCommunicationException(
    var httpStatusCode: Int = 0,
    private val wrappedException: Throwable? = null,
    message: String?,
    localizedMessage: String? = message
) : IntuitIdentityInternalException(wrappedException, message, localizedMessage) {

    /**
     * Takes the status code first and the cause third and reorders them into the primary
     * constructor; a null localizedMessage falls back to message.
     */
    constructor (statusCode: Int, message: String?, cause: Throwable? = null, localizedMessage: String? = null)
            : this(statusCode, cause, message, localizedMessage ?: message)

    /**
     * Reads one string resource twice: the English text becomes message and the device-locale text
     * becomes localizedMessage, with status code 0.
     */
    constructor(wrappedException: Throwable?, context: Context, @StringRes resId: Int)
            : this(message = context.getEnglishString(resId), wrappedException = wrappedException, localizedMessage = context.getString(resId))

    /**
     * Returns the cause given at construction, which may be null.
     */
    override fun getWrappedException(): Throwable? = wrappedException

    companion object {
        private const val serialVersionUID = 1L

        @JvmStatic
        fun createNoInternetConnectionException(androidContext: Context, cause: Throwable?): NetworkCommunicationException {

            return NetworkCommunicationException(cause, androidContext, R.string.intuit_identity_network_exception_no_internet_error)
        }

        fun createHttpException(statusCode: Int, message: String?, androidContext: Context): NetworkCommunicationException {
            val errorMessage = generateNetworkExceptionError(androidContext, statusCode, message)
            val englishErrorMessage = generateNetworkExceptionError(androidContext.englishContext, statusCode, message)

            return NetworkCommunicationException(statusCode, englishErrorMessage, null, errorMessage)
        }

        /**
         * The resource text itself becomes the format pattern, followed by " %d" and, only when
         * message is non-empty, " - %s". With a resource reading "HTTP error", status 404 and
         * message "Not Found" this gives "HTTP error 404 - Not Found"; with a null or empty
         * message it gives "HTTP error 404" and the extra argument is ignored.
         */
        fun generateNetworkExceptionError(androidContext: Context, statusCode: Int, message: String?): String {
            return String.format(
                androidContext.getString(
                    R.string.intuit_identity_network_exception_http_exception_message
                )
                        + " %d"
                        + (if (message.isNullOrEmpty()) "" else " - %s"),
                statusCode, message
            )
        }


        @JvmStatic
        fun createHttpException(
            statusCode: Int,
            message: String?,
            cause: Throwable?,
            androidContext: Context
        ): NetworkCommunicationException {
            // Builds an (English, localized) pair chosen by the type of cause: unknown host,
            // connection timeout, or a generic network error carrying the status and message.
            val errors = if (cause is UnknownHostException) {
                androidContext.getEnglishString(R.string.intuit_identity_network_exception_unknown_host) to
                        androidContext.getString(R.string.intuit_identity_network_exception_unknown_host)
            } else if (cause is ConnectException) {
                // Counts as a timeout only when the message of the nested cause equals
                // "Connection timed out", ignoring case.
                if (cause.cause != null && "Connection timed out".equals(cause.cause?.message, true)) {
                    androidContext.getEnglishString(R.string.intuit_identity_network_exception_request_timed_out) to
                            androidContext.getString(R.string.intuit_identity_network_exception_request_timed_out)
                } else {
                    (androidContext.getString(R.string.intuit_identity_alert_dialog_network_error_tag) +
                            androidContext.getString(R.string.intuit_identity_network_exception_http_exception_message)
                    ).let {
                        androidContext.getEnglishString(R.string.intuit_identity_alert_dialog_network_error_tag) +
                                androidContext.getEnglishString(R.string.intuit_identity_network_exception_http_exception_message)
                    }.let {
                        // Here the test is message == null rather than isNullOrEmpty, so an empty
                        // message still adds " - " with nothing after it, e.g. "... 503 - ".
                        String.format(
                            "$it %d${if (message == null) "" else " - %s"}",
                            statusCode,
                            message
                        )
                    } to (androidContext.getString(R.string.intuit_identity_alert_dialog_network_error_tag) +
                            androidContext.getString(R.string.intuit_identity_network_exception_http_exception_message)
                    ).let {
                        String.format(
                            "$it %d${if (message == null) "" else " - %s"}",
                            statusCode,
                            message
                        )
                    }
                }
            } else {
                (androidContext.getString(R.string.intuit_identity_alert_dialog_network_error_tag) +
                        androidContext.getString(R.string.intuit_identity_network_exception_http_exception_message)
                ).let {
                    // Any other cause, null included, gets the same tag-plus-status text as a
                    // ConnectException that was not a timeout.
                    androidContext.getEnglishString(R.string.intuit_identity_alert_dialog_network_error_tag) +
                            androidContext.getEnglishString(R.string.intuit_identity_network_exception_http_exception_message)
                }.let {
                    String.format(
                        "$it %d${if (message == null) "" else " - %s"}",
                        statusCode,
                        message
                    )
                } to (androidContext.getString(R.string.intuit_identity_alert_dialog_network_error_tag) +
                        androidContext.getString(R.string.intuit_identity_network_exception_http_exception_message)
                ).let {
                    String.format(
                        "$it %d${if (message == null) "" else " - %s"}",
                        statusCode,
                        message
                    )
                }
            }
            // The first value is the English text and the second the localized one, matching the
            // order in which each branch builds its pair.
            val (englishErrorMessage, errorMessage) = errors

            // These argument types match the primary constructor, so the status code, cause,
            // English message and localized message are all kept.
            return NetworkCommunicationException(statusCode, cause, englishErrorMessage, errorMessage)
        }

        @JvmStatic
        fun createMissingContentTypeException(): NetworkCommunicationException {

            // Sets no status code and no cause; the fixed English text fills both message and
            // localized message.
            return NetworkCommunicationException(message = "Missing 'Content-Type'")
        }

        @JvmStatic
        fun createUnexpectedContentTypeException(): NetworkCommunicationException {

            return NetworkCommunicationException(message = "Unexpected 'Content-Type'")
        }

        @JvmStatic
        fun createContentLengthParsingException(t: Throwable?): NetworkCommunicationException {

            // Keeps the parse failure as the wrapped cause.
            return NetworkCommunicationException(message = "Unable to parse 'Content-Length' response header.", wrappedException = t)
        }

        @JvmStatic
        fun createContentLengthMismatchException(advertisedContentLength: String?, actualContentLength: Int): NetworkCommunicationException {

            // Locale.US keeps the number in ASCII digits. An actual length of 120 with an
            // advertised "128" gives "Response data length (120) did not match declared
            // 'Content-Length' (128)", and a null advertised value prints as null.
            return NetworkCommunicationException(
                message = String.format(
                    Locale.US,
                    "Response data length (%d) did not match declared 'Content-Length' (%s)", actualContentLength,
                    advertisedContentLength
                )
            )
        }

        @JvmStatic
        fun createCertificateExpiredException(messageFromCause: String, cause: Throwable?, androidContext: Context): NetworkCommunicationException {
            // The two parts are joined with no separator. The result, partly in the device locale,
            // fills both message and localized message because no separate English copy is made.
            val completeErrorMessage = messageFromCause + androidContext.getString(R.string.intuit_identity_certificate_expired_exception_message)
            return NetworkCommunicationException(message = completeErrorMessage, wrappedException = cause)
        }

        @JvmStatic
        fun createUnexpectedContentException(androidContext: Context): NetworkCommunicationException {

            // Uses the resource constructor, so message is English and localized message follows
            // the device locale, with no cause and status 0.
            return NetworkCommunicationException(wrappedException = null, context = androidContext, resId = R.string.intuit_identity_network_exception_unexpected_response_content)
        }

        @JvmStatic
        fun createNoErrorDetailException(androidContext: Context): NetworkCommunicationException {

            // Follows the same pattern as the factory above, using the no-error-details resource.
            return NetworkCommunicationException(wrappedException = null, context = androidContext, resId = R.string.intuit_identity_network_exception_no_error_details)
        }
    }

}
