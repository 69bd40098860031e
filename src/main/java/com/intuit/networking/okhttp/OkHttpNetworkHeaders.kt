/*
 * Exposes OkHttp Headers as NetworkHeaders; lookups ignore case and return null when absent.
 */
package com.intuit.networking.okhttp

import com.intuit.networking.NetworkHeaders
import okhttp3.Headers

public class OkHttpNetworkHeaders(
    public val headers: Headers,
) : NetworkHeaders {
    override fun get(name: String): String? = headers[name]
}
