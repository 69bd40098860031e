package com.intuit.spc.authorization.handshake.internal.http.exceptions

import android.content.Context

import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.exception.NetworkCommunicationException

/**
 * An exception to represent that a request returned unexpected response content.
 *
 * @param context the context for getting the exception message from resources
 * @param cause the throwable that caused the exception
 */
internal class UnexpectedResponseContentException(
    context: Context,
    cause: Throwable? = null
) : NetworkCommunicationException(
    cause,
    context,
    R.string.intuit_identity_network_exception_unexpected_response_content,
)
