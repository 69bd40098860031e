package com.intuit.networking.engine

import com.intuit.networking.InterceptorChain
import com.intuit.networking.InternalIntuitNetworkApi
import com.intuit.networking.NetworkRequest
import com.intuit.networking.NetworkResponse

/**
 * The chain's request in the send interceptor's own request type: the chain started with that type,
 * and interceptors change requests through buildUpon, which keeps it.
 */
@InternalIntuitNetworkApi
@Suppress("UNCHECKED_CAST")
fun <I : NetworkRequest, O : NetworkResponse> SendNetworkInterceptor<I, O>.engineRequest(chain: InterceptorChain): I =
    chain.request as I
