/*
 * Runs the client's IntuitNetwork interceptors inside an OkHttp interceptor. It wraps the OkHttp
 * request, ends the chain with an OkHttpChainInterceptor that calls back into OkHttp, and returns
 * the unwrapped OkHttp response.
 */
package com.intuit.networking.okhttp

import com.intuit.networking.IntuitNetworkClient
import com.intuit.networking.InternalIntuitNetworkApi
import com.intuit.networking.engine.startInterceptorChain
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor to integrate IntuitNetwork into an OkHttp network client.
 */
@OptIn(InternalIntuitNetworkApi::class)
public class IntuitNetworkOkHttpInterceptor(
    public val client: IntuitNetworkClient
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            // A failed check throws IllegalStateException, which the catch below wraps in
            // IntuitNetworkOkHttpException.
            check(chain.call().timeout().timeoutNanos() == 0L) {
                "OkHttpClient.Builder.callTimeout must not be set when using IntuitNetwork"
            }
            // intercept must return synchronously, so the suspending chain blocks this OkHttp
            // thread until it finishes.
            runBlocking {
                startInterceptorChain(
                    client.interceptors,
                    OkHttpChainInterceptor(chain),
                    OkHttpNetworkRequest(chain.request()),
                ).okHttpResponse
            }
        } catch (e: Exception) {
            // IOExceptions pass through unchanged; any other exception is wrapped so OkHttp
            // propagates it.
            if (e is IOException) {
                throw e
            }
            throw IntuitNetworkOkHttpException(e)
        }
    }
}
