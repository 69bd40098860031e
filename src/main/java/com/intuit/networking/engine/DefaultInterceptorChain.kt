/*
 * Links interceptors so each can pass a request on to the next; each chain object records its
 * position in the list, and proceed builds a fresh chain one step further.
 */
package com.intuit.networking.engine

import com.intuit.networking.InterceptorChain
import com.intuit.networking.NetworkInterceptor
import com.intuit.networking.NetworkRequest
import com.intuit.networking.NetworkResponse

class DefaultInterceptorChain(val interceptors: List<NetworkInterceptor>,
                              val index: Int,
                              override val request: NetworkRequest) : InterceptorChain {

    override suspend fun proceed(request: NetworkRequest): NetworkResponse {
        // The next interceptor gets a new chain at index + 1 carrying the given request; this
        // chain itself stays unchanged.
        return interceptors[index + 1]
                .intercept(DefaultInterceptorChain(interceptors, index + 1, request))
    }

}
