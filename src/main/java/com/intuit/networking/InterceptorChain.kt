package com.intuit.networking

/**
 * The rest of the chain as seen from one interceptor: the request it got, and the way on.
 */
interface InterceptorChain {
    val request: NetworkRequest

    suspend fun proceed(request: NetworkRequest): NetworkResponse
}

/** Hands the request on unchanged. */
suspend fun InterceptorChain.proceed(): NetworkResponse = proceed(request)
