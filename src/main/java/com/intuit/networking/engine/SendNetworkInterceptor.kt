package com.intuit.networking.engine

import com.intuit.networking.NetworkInterceptor
import com.intuit.networking.NetworkRequest
import com.intuit.networking.NetworkResponse

/**
 * An interceptor that immediately sends the request and returns the response. This interceptor
 * is always the last interceptor in the chain.
 */
interface SendNetworkInterceptor<I : NetworkRequest, O : NetworkResponse> : NetworkInterceptor
