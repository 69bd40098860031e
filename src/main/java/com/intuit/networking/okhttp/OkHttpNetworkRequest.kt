/*
 * Adapts an OkHttp Request to NetworkRequest, reading the URL and headers once at construction.
 */
package com.intuit.networking.okhttp

import com.intuit.networking.NetworkHeaders
import com.intuit.networking.NetworkRequest
import com.intuit.networking.NetworkRequestBuilder
import okhttp3.Request

public class OkHttpNetworkRequest(
    public val okHttpRequest: Request,
) : NetworkRequest {
    override val url: String = okHttpRequest.url.toString()
    override val headers: NetworkHeaders = OkHttpNetworkHeaders(okHttpRequest.headers)

    override fun buildUpon(): NetworkRequestBuilder {
        return OkHttpNetworkRequestBuilder(okHttpRequest.newBuilder())
    }

    /**
     * Attributes are read from the OkHttpTagAttributes tag that OkHttpNetworkRequestBuilder.build
     * sets; an untagged request has none.
     */
    override val attributes: List<Any> = okHttpRequest.tag(OkHttpTagAttributes::class.java)?.attributes ?: emptyList()
}
