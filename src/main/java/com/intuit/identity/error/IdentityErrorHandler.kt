/*
 * Logs an exception and converts it into an exception the identity SDK exposes. The checks run in
 * order and the first match wins. An unavailable network overrides every other case, and SDK
 * exceptions pass through unchanged. Certificate expiry, TLS handshake, unknown host and timeout
 * failures map to specific messages. A remediation cancellation is rethrown rather than returned.
 */
package com.intuit.identity.error

import android.content.Context
import com.intuit.identity.IntuitIdentityException
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.Logger
import com.intuit.iip.common.util.NetworkUtil
import com.intuit.networking.remediation.RemediationCanceledException
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.http.exceptions.NoInternetConnectionException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertificateExpiredException
import javax.net.ssl.SSLHandshakeException

class IdentityErrorHandler(
    private val context: Context,
    private val logger: Logger = Logger
): ErrorHandler {

    override fun handleError(exception: Exception): Exception {
        logger.log(exception)
        return when {
            // This check comes first, so while offline even an IntuitIdentityException becomes a
            // no-connection error.
            !NetworkUtil.isNetworkAvailable(context) ->
                NoInternetConnectionException(context, exception)
            exception is IntuitIdentityException -> exception
            // This check searches the whole cause chain, unlike the later checks, which look only
            // at the top exception. For example, an SSLHandshakeException caused by
            // CertificateExpiredException gets the expiry message, not the handshake message.
            exception.hasCause { it is CertificateExpiredException } -> IntuitIdentityInternalException(
                exception, context,
                R.string.intuit_identity_certificate_expired_exception_message
            )
            exception is SSLHandshakeException -> {
                logger.logError("SSLHandShakeException: $exception")
                IntuitIdentityInternalException(
                    exception, context,
                    R.string.intuit_identity_network_exception_ssl_handshake
                )
            }
            exception is UnknownHostException -> {
               logger.logError("UnknownHostException: $exception")
                IntuitIdentityInternalException(
                    exception, context,
                    R.string.intuit_identity_network_exception_unknown_host
                )
            }
            exception is SocketTimeoutException -> IntuitIdentityInternalException(
                exception, context,
                R.string.intuit_identity_network_exception_request_timed_out
            )
            // The cancellation is propagated to the caller unwrapped, but only if the network is
            // available and no earlier case matched.
            exception is RemediationCanceledException -> throw exception
            else -> IntuitIdentityInternalException(
                exception, context,
                R.string.intuit_identity_unexpected_error_occurred
            )
        }
    }

    /**
     * Tests this throwable first and then each cause in turn, and a null receiver returns false.
     */
    private fun Throwable?.hasCause(predicate: (Throwable) -> Boolean): Boolean {
        var current: Throwable? = this
        while (current != null) {
            if (predicate(current)) {
                return true
            }
            current = current.cause
        }
        return false
    }

}
