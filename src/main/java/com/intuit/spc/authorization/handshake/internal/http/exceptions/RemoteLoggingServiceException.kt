package com.intuit.spc.authorization.handshake.internal.http.exceptions

import com.intuit.spc.authorization.handshake.internal.exception.NetworkCommunicationException

/** The remote logging service refused a request with [statusCode]. */
internal class RemoteLoggingServiceException(statusCode: Int, message: String?) :
    NetworkCommunicationException(statusCode, null, message)

/** The credentials service refused a request with [statusCode]. */
internal class CredentialsServiceException(statusCode: Int, message: String?) :
    NetworkCommunicationException(statusCode, null, message)
