package com.intuit.identity.http.okhttp

import android.content.Context
import com.intuit.identity.error.ErrorHandler
import java.net.URI
import kotlinx.serialization.KSerializer
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class OkHttpService(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    val serverUrl: String,
    private val stringFormat: StringFormat,
    private val errorHandler: ErrorHandler,
) {
    fun <TRequest : Any> post(
        body: TRequest,
        requestSerializer: KSerializer<TRequest>
    ) = post(
        endpoint = "",
        body = body,
        requestSerializer = requestSerializer
    )

    fun <TRequest : Any> post(
        endpoint: String,
        body: TRequest,
        requestSerializer: KSerializer<TRequest>
    ): OkHttpCall {
        return request(endpoint) {
            // Encoded with stringFormat but always labelled application/json, whatever text the
            // format produces.
            post(stringFormat.encodeToString(requestSerializer, body).toRequestBody("application/json".toMediaType()))
        }
    }

    /** Posts [body] to [endpoint], encoded with its type's serializer. */
    inline fun <reified TRequest : Any> post(endpoint: String, body: TRequest): OkHttpCall =
        post(endpoint, body, serializer())

    fun get(endpoint: String): OkHttpCall {
        return request(endpoint) { get() }
    }

    private fun request(endpoint: String, configure: Request.Builder.() -> Request.Builder): OkHttpCall {
        // resolve follows relative-reference rules. With base path /api/v1, "users" gives
        // /api/users, while /api/v1/ gives /api/v1/users. A leading "/" replaces the whole path.
        // An invalid serverUrl throws here. An empty endpoint is the server URL itself (the JVM's resolve("") drops
        // the last path segment, Android's does not).
        val uri = URI.create(serverUrl).let { if (endpoint.isEmpty()) it else it.resolve(endpoint) }.toURL()
        val requestBuilder = Request.Builder()
            .url(uri)
            .configure()

        // Every call gets a fresh builder and attribute list, so calls never share headers or
        // attributes.
        return OkHttpCall(context, okHttpClient, requestBuilder, stringFormat, errorHandler)
    }
}
