package com.intuit.networking

/**
 * A request as the interceptors see it: its url and headers, the attributes that tell interceptors
 * what it needs, and a builder to derive a changed copy.
 */
interface NetworkRequest {
    val url: String
    val headers: NetworkHeaders
    val attributes: List<Any>

    fun buildUpon(): NetworkRequestBuilder
}
