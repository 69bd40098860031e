package com.intuit.networking

/**
 * One step of a request: it may change the request, hand it on with [InterceptorChain.proceed] and
 * look at or replace the response.
 */
interface NetworkInterceptor {
    suspend fun intercept(chain: InterceptorChain): NetworkResponse
}
