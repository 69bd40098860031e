/*
 * Serves as the last link of the IntuitNetwork chain. It sends the engine's current request
 * through OkHttp's own chain and pairs the OkHttp response with the chain's request.
 */
package com.intuit.networking.okhttp

import com.intuit.networking.InterceptorChain
import com.intuit.networking.InternalIntuitNetworkApi
import com.intuit.networking.engine.SendNetworkInterceptor
import com.intuit.networking.engine.engineRequest
import okhttp3.Interceptor

@OptIn(InternalIntuitNetworkApi::class)
public class OkHttpChainInterceptor(
    public val okHttpChain: Interceptor.Chain,
) : SendNetworkInterceptor<OkHttpNetworkRequest, OkHttpNetworkResponse> {
    override suspend fun intercept(chain: InterceptorChain): OkHttpNetworkResponse {
        return OkHttpNetworkResponse(
            okHttpResponse = okHttpChain.proceed(engineRequest(chain).okHttpRequest),
            request = chain.request,
        )
    }
}
