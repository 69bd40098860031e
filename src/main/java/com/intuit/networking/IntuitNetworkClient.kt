package com.intuit.networking

/**
 * A network client's interceptors, run in order before the request is sent.
 */
interface IntuitNetworkClient {
    val interceptors: List<NetworkInterceptor>
}
