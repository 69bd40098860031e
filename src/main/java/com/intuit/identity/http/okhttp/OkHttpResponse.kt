/*
 * Pairs a decoded response body with its headers, grouped by header name.
 */
package com.intuit.identity.http.okhttp

class OkHttpResponse<T>(
    val body: T,
    val headers: Map<String, List<String>>,
)
