/*
 * Builds an OkHttpNetworkRequest by adding headers to an OkHttp builder and tagging collected
 * attributes.
 */
package com.intuit.networking.okhttp

import com.intuit.networking.InternalIntuitNetworkApi
import com.intuit.networking.NetworkRequestBuilder
import okhttp3.Request

public class OkHttpNetworkRequestBuilder(
    public val okHttpBuilder: Request.Builder,
) : NetworkRequestBuilder {
    override fun appendHeader(name: String, value: String): OkHttpNetworkRequestBuilder {
        okHttpBuilder.addHeader(name, value)
        return this
    }

    override fun build(): OkHttpNetworkRequest {
        // Tagging happens only in build, so attributes added at any point before build are
        // included.
        @OptIn(InternalIntuitNetworkApi::class)
        okHttpBuilder.tag(OkHttpTagAttributes(attributes))
        return OkHttpNetworkRequest(okHttpBuilder.build())
    }

    override val attributes: MutableList<Any> = mutableListOf()
}
