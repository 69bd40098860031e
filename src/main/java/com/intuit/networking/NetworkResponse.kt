/*
 * Describes a received response: its status code, headers, originating request, and close().
 */
package com.intuit.networking

interface NetworkResponse {

    val statusCode: Int

    val headers: NetworkHeaders

    val request: NetworkRequest

    fun close()

}
