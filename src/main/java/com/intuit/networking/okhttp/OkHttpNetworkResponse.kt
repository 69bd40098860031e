/*
 * Adapts an OkHttp Response to NetworkResponse; close releases the underlying OkHttp response.
 */
package com.intuit.networking.okhttp

import com.intuit.networking.NetworkHeaders
import com.intuit.networking.NetworkRequest
import com.intuit.networking.NetworkResponse
import okhttp3.Response

public class OkHttpNetworkResponse(
    public val okHttpResponse: Response,
    override val request: NetworkRequest,
) : NetworkResponse {
    override fun close() {
        okHttpResponse.close()
    }

    override val headers: NetworkHeaders = OkHttpNetworkHeaders(okHttpResponse.headers)
    override val statusCode: Int = okHttpResponse.code
}
