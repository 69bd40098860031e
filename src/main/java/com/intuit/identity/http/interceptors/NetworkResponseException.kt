package com.intuit.identity.http.interceptors

import com.intuit.networking.NetworkResponse

/**
 * A call that failed with a response from the server; the response says how.
 */
open class NetworkResponseException(
    val response: NetworkResponse,
    message: String? = "HTTP ${response.statusCode}",
    cause: Throwable? = null
) : Exception(message, cause)
