/*
 * Attaches a bearer token to outgoing requests and retries once when the server rejects it. The
 * interceptor gets its header value from getAuthorizationHeaderValue, which asks the OAuth client
 * for its client-credentials access token. On a 401 or 403 it deletes that token, closes the first
 * response and sends the request again. A lazily created OkHttp client wraps the same interceptor,
 * built from the supplied builder or a new one.
 */
package com.intuit.identity

import com.intuit.identity.oauth.OAuthClient
import com.intuit.networking.InterceptorChain
import com.intuit.networking.IntuitNetworkClient
import com.intuit.networking.NetworkInterceptor
import com.intuit.networking.NetworkRequest
import com.intuit.networking.NetworkResponse
import com.intuit.networking.okhttp.IntuitNetworkOkHttpInterceptor
import okhttp3.OkHttpClient

public class IdentityClientCredentialsProvider(
    private val oAuthClient: OAuthClient,
    private val okHttpClientBuilder: OkHttpClient.Builder?
) : ClientCredentialsProvider {

    /**
     * Each read of this property creates a new interceptor object.
     */
    override val authorizationInterceptor: NetworkInterceptor
        get() = object : NetworkInterceptor {
            override suspend fun intercept(chain: InterceptorChain): NetworkResponse {
                // The header value is fetched on every call, so the second call runs after the
                // token has been deleted.
                suspend fun getResponse(chain: InterceptorChain, provider: IdentityClientCredentialsProvider): NetworkResponse {
                    val authorizedRequest: NetworkRequest =
                        chain.request.buildUpon().appendHeader(
                            "Authorization",
                            provider.getAuthorizationHeaderValue()
                        ).build()

                    return chain.proceed(authorizedRequest)
                }

                val originalResponse: NetworkResponse = getResponse(chain, this@IdentityClientCredentialsProvider)

                val failureCodes = listOf(401, 403)
                val retry = failureCodes.contains(originalResponse.statusCode)
                // For example, status 403 triggers one more request, and that response is returned
                // whatever its status; status 500 skips this branch and is returned unchanged.
                if (retry) {
                    // Clear the cached client credentials access token
                    oAuthClient.deleteClientCredentialsAccessToken()

                    // Close original response
                    originalResponse.close()

                    // Return new response
                    return getResponse(chain, this@IdentityClientCredentialsProvider)
                }

                return originalResponse
            }
        }

    private val okHttpClient: OkHttpClient by lazy {
        // A supplied builder has the interceptor added to it directly.
        val builder = okHttpClientBuilder ?: OkHttpClient.Builder()
        builder.addInterceptor(IntuitNetworkOkHttpInterceptor((object : IntuitNetworkClient {
            override val interceptors: List<NetworkInterceptor> = listOf(authorizationInterceptor)
        })))
        builder.build()
    }

    public suspend fun getAuthorizationHeaderValue(): String {
        return "Bearer ${oAuthClient.getClientCredentialsAccessToken()}"
    }

    public companion object
}
