/*
 * Holds an undecoded OkHttp response. decodeBody reads the body stream, which OkHttp allows only
 * once.
 */
package com.intuit.identity.http.okhttp

import kotlinx.serialization.KSerializer
import kotlinx.serialization.StringFormat
import okhttp3.Response

class OkHttpRawResponse(
    val response: Response,
    private val stringFormat: StringFormat,
) {
    fun <TResponse : Any> decodeBody(serializer: KSerializer<TResponse>): TResponse {
        return stringFormat.decodeFromString(serializer, response.body!!.string())
    }
}
