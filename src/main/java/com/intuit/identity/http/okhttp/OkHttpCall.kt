/*
 * Builds and runs one HTTP request through OkHttp as a suspending call. The setter-style methods
 * return this so they can be chained: they either set headers on the shared Request.Builder or
 * collect marker attributes in a list. At execution, that list is attached to the request as an
 * OkHttpTagAttributes tag so interceptors can read it. The call is then enqueued, and the
 * coroutine suspends until OkHttp answers. The execute variants differ in how the body is handled:
 * returned raw, decoded directly, or checked for failure and turned into a thrown error. All
 * configuration must happen before execution, because the headers and tag are read when the
 * request is built.
 */
package com.intuit.identity.http.okhttp

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.intuit.identity.IntuitIdentityException
import com.intuit.identity.error.ErrorHandler
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.http.interceptors.authorization.AuthorizationAttribute
import com.intuit.identity.http.interceptors.authorization.AuthorizationCredentialType
import com.intuit.identity.http.interceptors.fido.FidoTestAttribute
import com.intuit.identity.http.interceptors.flowidentifier.FlowIdentifierAttribute
import com.intuit.identity.http.interceptors.flowidentifier.FlowIdentifierType
import com.intuit.identity.http.interceptors.metrics.MetricBroadcastAttribute
import com.intuit.identity.http.interceptors.risk.RiskProfileAttribute
import com.intuit.networking.NetworkResponse
import com.intuit.networking.okhttp.IntuitNetworkOkHttpException
import com.intuit.networking.okhttp.OkHttpTagAttributes
import com.intuit.networking.remediation.SkipRemediationsAttribute
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.KSerializer
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class OkHttpCall(
    internal val context: Context,
    private val okHttpClient: OkHttpClient,
    private val requestBuilder: Request.Builder,
    internal val stringFormat: StringFormat,
    val errorHandler: ErrorHandler
) {
    /**
     * Entries are kept in the order they were added, and nothing removes duplicates, so calling a
     * marker method twice adds two entries.
     */
    private val attributes = mutableListOf<Any>()

    suspend fun executeForRawResponse(): OkHttpRawResponse {
        val response = executeRequest()

        // The body is not read here. Decoding is left to the caller through OkHttpRawResponse.
        return OkHttpRawResponse(response, stringFormat)
    }

    /** Executes the request and decodes its body with [responseSerializer]. */
    suspend fun <TResponse : Any> execute(responseSerializer: KSerializer<TResponse>): OkHttpResponse<TResponse> =
        formatResponse(executeRequest(), responseSerializer)

    /**
     * Executes the request and decodes a successful body (an empty one as `{}`) with
     * [responseSerializer]. A failed response is decoded with [errorSerializer] and the error it
     * names is thrown, else an exception with the HTTP status.
     */
    suspend fun <TResponse : Any> executeRequest(
        responseSerializer: KSerializer<TResponse>,
        errorSerializer: KSerializer<out ServiceErrorResponse>? = null
    ): OkHttpResponse<TResponse> {
        val response = executeRequest()
        // OkHttp lets the body be read only once, so it is kept as a string. A missing or blank
        // body becomes "{}" so that a serializer whose fields all have defaults can still decode
        // it.
        val body = response.body?.string().orEmpty().ifBlank { "{}" }
        if (!response.isSuccessful) {
            // If the body does not decode as the error type, it counts as no error and falls
            // through to the generic exception.
            val error = errorSerializer?.let { runCatching { stringFormat.decodeFromString(it, body) }.getOrNull() }
            // When no thrown value comes from the decoded error, the fallback message names the
            // status and path, for example "HTTP 404 /v1/users" for a 404 on /v1/users.
            throw error?.handleResponse(response, context)
                ?: IntuitIdentityException(message = "HTTP ${response.code} ${response.request.url.encodedPath}")
        }
        return OkHttpResponse(stringFormat.decodeFromString(responseSerializer, body), response.headers.toMultimap())
    }

    /** [executeRequest] with the serializers of [TResponse] and [TError]. */
    suspend inline fun <reified TResponse : Any, reified TError : ServiceErrorResponse> executeAndFormat(): OkHttpResponse<TResponse> =
        executeRequest(serializer<TResponse>(), serializer<TError>())

    internal suspend fun executeRequest(): okhttp3.Response {
        // The attributes travel as a typed tag so interceptors can look them up by class. Each
        // call rebuilds from the same builder.
        return okHttpClient.request(requestBuilder.tag(OkHttpTagAttributes::class.java, OkHttpTagAttributes(attributes)).build())
    }

    fun <TResponse : Any> formatResponse(response: okhttp3.Response, responseSerializer: KSerializer<TResponse>): OkHttpResponse<TResponse> {
        // Unlike the serializer-taking executeRequest, this path does not check the status code,
        // and an empty body is decoded as is rather than as "{}".
        val responseBody = stringFormat.decodeFromString(responseSerializer, response.body!!.string())
        // Repeated headers are grouped under one name, with all of their values in a list.
        val headers = response.headers.toMultimap()

        return OkHttpResponse(responseBody, headers)
    }

    fun header(name: String, value: String?): OkHttpCall {
        // A null value leaves the builder untouched. A non-null value replaces any earlier header
        // of the same name.
        if (value != null) {
            requestBuilder.header(name, value)
        }

        return this
    }

    fun intuitBaggageHeader(intuitBaggage: IntuitBaggage?): OkHttpCall {
        if (intuitBaggage != null) {
            // Replaces any previously set baggage header, so the last non-null call wins.
            requestBuilder.header("intuit_baggage", intuitBaggage.toHeader())
        }

        return this
    }

    fun riskProfile(context: RiskProfilerCallingContext): OkHttpCall {
        attributes.add(RiskProfileAttribute(context))

        return this
    }

    fun flowIdentifier(flowIdentifierType: FlowIdentifierType): OkHttpCall {
        attributes.add(FlowIdentifierAttribute(flowIdentifierType))

        return this
    }

    fun fidoTest(): OkHttpCall {
        attributes.add(FidoTestAttribute)

        return this
    }

    fun broadcastMetric(
        apiName: String,
        overrideSuccess: ((NetworkResponse) -> Boolean)? = null
    ): OkHttpCall {
        attributes.add(MetricBroadcastAttribute(apiName, overrideSuccess))

        return this
    }

    fun authorization(credentialType: AuthorizationCredentialType): OkHttpCall {
        attributes.add(AuthorizationAttribute(credentialType))

        return this
    }

    fun skipRemediations(): OkHttpCall {
        attributes.add(SkipRemediationsAttribute)

        return this
    }

    companion object {
        private suspend fun OkHttpClient.request(request: Request) = suspendCancellableCoroutine<Response> { continuation ->
            val call = newCall(request)
            // Cancelling the waiting coroutine also cancels the in-flight OkHttp call.
            continuation.invokeOnCancellation {
                call.cancel()
            }

            // Enqueued through the Firebase Performance wrapper so the call is measured. The
            // callbacks run on OkHttp's dispatcher threads, not on the caller's.
            FirebasePerfOkHttpClient.enqueue(call, object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    // continuation was cancelled by the caller
                    if (!continuation.isActive) {
                        // No one will consume this response, so it is closed here to release its
                        // connection.
                        response.close()
                        return
                    }

                    // continuation was cancelled by OkHttp
                    if (call.isCanceled()) {
                        // Cancelling first makes the caller see a cancellation instead of the
                        // response.
                        continuation.cancel()
                    }

                    continuation.resume(response)
                }

                override fun onFailure(call: Call, e: IOException) {
                    // continuation was cancelled by the caller
                    if (!continuation.isActive) {
                        // There is nothing to release on failure, so the error is simply dropped.
                        return
                    }

                    // continuation was cancelled by OkHttp
                    if (call.isCanceled()) {
                        continuation.cancel()
                    }

                    // Unwraps the library's wrapper so the caller sees the exception stored in its
                    // source.
                    if (e is IntuitNetworkOkHttpException) {
                        continuation.resumeWithException(e.source)
                    } else {
                        continuation.resumeWithException(e)
                    }
                }
            })
        }
    }
}
