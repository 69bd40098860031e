/*
 * Runs a request through the given interceptors, then the send interceptor, and returns the final
 * response as the caller's type.
 */
package com.intuit.networking.engine

import com.intuit.networking.NetworkInterceptor
import com.intuit.networking.NetworkRequest
import com.intuit.networking.NetworkResponse

suspend fun <I : NetworkRequest, O : NetworkResponse> startInterceptorChain(interceptors: List<NetworkInterceptor>,
                                                                            sendInterceptor: SendNetworkInterceptor<I, O>,
                                                                            request: I): O {

    // Appending the send interceptor makes it run last, and the list is never empty.
    val fullInterceptorList = interceptors + sendInterceptor
    // The first interceptor starts at index 0, and the result is cast to O unchecked.
    return fullInterceptorList.first().intercept(DefaultInterceptorChain(fullInterceptorList,
            0, request)) as O
}
