/*
 * Sends a Retrofit-declared request as a coroutine and turns the outcome into either a typed body
 * or a mapped exception. await runs sendRequest, which adds auth, risk-profiling, flow-id and
 * challenge headers in performAuthTasksAndInjectHeaders and then enqueues a fresh OkHttp call
 * through Retrofit's call factory. It suspends until the callback fires, and transport failures
 * are remapped by handleExceptionDuringCall. The raw response is converted by toRetrofitResponse
 * and checked by validateResponse, which broadcasts metrics, runs the header and cookie handlers
 * and returns the body or throws. The chaining setters and the internal vars are read during
 * sending and validation, so they must be set before await.
 */
package com.intuit.spc.authorization.handshake.internal.http

import android.content.Context

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.Logger
import com.intuit.identity.network.AuthChallenge
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.iip.common.filterNotNull
import com.intuit.iip.common.util.NetworkUtil
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.handshake.internal.BearerChallenge
import com.intuit.spc.authorization.handshake.internal.WwwAuthenticateHeaderParser
import com.intuit.spc.authorization.handshake.internal.exception.AuthorizationServerError
import com.intuit.spc.authorization.handshake.internal.exception.AuthorizationServerException
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException
import com.intuit.spc.authorization.handshake.internal.exception.NetworkCommunicationException
import com.intuit.spc.authorization.handshake.internal.http.exceptions.IUSServiceException
import com.intuit.spc.authorization.handshake.internal.http.exceptions.NoInternetConnectionException
import com.intuit.spc.authorization.handshake.internal.http.exceptions.UnexpectedResponseContentException
import com.intuit.spc.authorization.handshake.internal.http.services.error.ServiceErrorResponse

import java.io.EOFException
import java.io.IOException
import java.lang.reflect.Type
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertificateExpiredException
import java.util.Locale

import javax.net.ssl.SSLHandshakeException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Callback
import okhttp3.Cookie
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Call
import retrofit2.Retrofit

/**
 * The wrapped Retrofit Call is never executed itself; only its request() is read, as the template
 * for the injected request and as the URL for logs, metrics and cookies. The boolean flags each
 * switch one header step in performAuthTasksAndInjectHeaders.
 */
class ErrorHandlingCall<T>(
    private val call: Call<T>,
    private val responseBodyType: Type,
    private val errorBodyType: Type,
    private val retrofit: Retrofit,
    private val context: Context,
    private val authProvider: AuthProvider,
    private val riskProfiler: RiskProfiler,
    private val captchaProvider: CaptchaProvider,
    private val isAuthorizationRequired: Boolean,
    private val isRiskProfilingRequired: Boolean,
    private val riskProfilerCallingContext: RiskProfilerCallingContext?,
    private val authChallenges: List<AuthChallenge>,
    private val isGenerateFlowIdentifierRequired: Boolean, // Whether to call Auth Provider's generateFlowIdentifier method
    private val isGenerateFlowIdentifierIfRequired: Boolean, // Whether to call Auth Provider's generateFlowIdentifierIfRequired method
    private val isFlowIdentifierRequired: Boolean, // Whether to add the intuit_flowid header
    private val includeIntuitTestHeader: Boolean, // Whether to add the intuit_test header
    private val isIntuitProfilingIdRequired: Boolean // Whether to add the intuit RP profiling ID header
) {
    /**
     * Merged only into the success metric in validateResponse; the error metrics never include
     * these attributes.
     */
    private val customAttributes: MutableMap<MetricsAttributeName, String?> = mutableMapOf()
    /**
     * When set, it is added as API_NAME to the success metric, the validation-error metric and the
     * transport-error metric.
     */
    private var apiName: String? = null
    /**
     * When non-null and authorization is required, this token is sent instead, and
     * authProvider.checkAuthorization() is not called at all.
     */
    internal var customAuthorizationAccessToken: String? = null
    /**
     * Invoked only for successful responses, with cookies parsed against the original request URL
     * rather than the transformed one.
     */
    internal var cookieHandler: ((List<Cookie>) -> Unit)? = null

    /**
     * Setting the same attribute again overwrites the earlier value; a null value is stored but
     * dropped by filterNotNull when merged.
     */
    fun addAttribute(attribute: MetricsAttributeName, value: String?): ErrorHandlingCall<T> {
        customAttributes[attribute] = value
        return this
    }

    /**
     * @param name API name to be added to event metrics.
     *
     * @return The same ErrorHandlingCall reference, for chaining.
     */
    fun apiName(name: String): ErrorHandlingCall<T> {
        apiName = name
        return this
    }

    /**
     * Header injection, sending, body conversion and validation run in that order, and each step
     * can throw its own mapped exception.
     */
    suspend fun await(): T {
        val retrofitResponse: retrofit2.Response<T> = sendRequest().run {
            toRetrofitResponse()
        }
        return validateResponse(retrofitResponse)
    }

    /**
     * Returns the raw OkHttp response with no status check, so a 4xx or 5xx arrives as a response
     * here and becomes an exception only in validateResponse.
     */
    suspend fun sendRequest(): okhttp3.Response {
        return sendTransformedRequest { it }
    }

    /**
     * The transform receives the request after headers are injected, so it can see or replace
     * them; its result is what actually goes on the wire.
     */
    suspend fun sendTransformedRequest(
        sendRequestTransform: (Request) -> Request
    ): Response {
        // This sits outside the try, so failures while getting a token or profiling headers
        // propagate as thrown, without mapping or error metrics.
        val request = performAuthTasksAndInjectHeaders(call.request())

        val callWithInjectedHeaders: okhttp3.Call =
            retrofit.callFactory().newCall(
                sendRequestTransform(request)
            )

        try {
            return executeCancellableCall(callWithInjectedHeaders)
        } catch (e: CancellationException) {
            // Rethrown unchanged so coroutine cancellation stays cancellation instead of being
            // turned into a network error.
            throw e
        } catch (e: Throwable) {
            // Every other failure is replaced by the mapped exception, with the original as its cause.
            throw handleExceptionDuringCall(e)
        }
    }

    /**
     * Bridges OkHttp's callback API to a suspension: onResponse resumes with the response,
     * onFailure with the IOException, and cancelling the coroutine cancels the in-flight call.
     */
    private suspend fun executeCancellableCall(call: okhttp3.Call) = suspendCancellableCoroutine<Response> { continuation ->
        continuation.invokeOnCancellation { call.cancel() }
        FirebasePerfOkHttpClient.enqueue(call, object : Callback {
            override fun onResponse(call: okhttp3.Call, response: Response) {
                continuation.resume(response)
            }

            override fun onFailure(call: okhttp3.Call, e: IOException) {
                continuation.resumeWithException(e)
            }
        })
    }

    /**
     * Logs the failure, broadcasts an error metric, then picks a replacement exception that keeps
     * the original as its cause. Checks go in priority order: no network, then an expired
     * certificate anywhere in the cause chain, then the exception's own type.
     */
    private fun handleExceptionDuringCall(exception: Throwable): Throwable {
        Logger.getInstance().logError("Exception occurred during network call to ${call.request().url}")
        Logger.getInstance().log(exception)

        val attributes = mutableMapOf(
            MetricsAttributeName.EVENT_CATEGORY to "error",
            MetricsAttributeName.API_PATH to call.request().url.toString(),
            MetricsAttributeName.ERROR_DESCRIPTION to exception.message.toString()
        )
        apiName?.let {
            attributes[MetricsAttributeName.API_NAME] = it
        }
        MetricsEventBroadcaster.broadcastEvent(
            MetricsEventName.API_REQUEST.value,
            attributes,
            offeringId = authProvider.offeringId,
            true
        )

        // Checked first, so an UnknownHostException raised while offline becomes
        // NoInternetConnectionException, not the unknown-host message.
        return if (!NetworkUtil.isNetworkAvailable(context)) {
            return NoInternetConnectionException(context, exception)
        } else if (hasCause(exception) { it is CertificateExpiredException }) {
            IntuitIdentityInternalException(
                exception, context, R.string.intuit_identity_certificate_expired_exception_message
            )
        } else when (exception) {
            is SSLHandshakeException -> {
                Logger.getInstance().logError("SSLHandShakeException: $exception")
                IntuitIdentityInternalException(exception, context, R.string.intuit_identity_network_exception_ssl_handshake)
            }
            is UnknownHostException -> {
                Logger.getInstance().logError("UnknownHostException: $exception")
                IntuitIdentityInternalException(exception, context, R.string.intuit_identity_network_exception_unknown_host)
            }
            is SocketTimeoutException -> {
                IntuitIdentityInternalException(exception, context, R.string.intuit_identity_network_exception_request_timed_out)
            }
            else -> {
                IntuitIdentityInternalException(exception, context, R.string.intuit_identity_unexpected_error_occurred)
            }
        }
    }

    /**
     * Tests the throwable itself first, then each cause in turn; a null start or a chain with no
     * match returns false.
     */
    private fun hasCause(throwable: Throwable?, predicate: (Throwable) -> Boolean): Boolean {
        var currentThrowable = throwable
        while (currentThrowable != null) {
            if (predicate(currentThrowable)) return true
            currentThrowable = currentThrowable.cause
        }
        return false
    }

    /**
     * Headers are added with addHeader, which appends, so a header the original request already
     * had is sent twice. The flow-id generation calls run before flowId is read, so the header
     * carries the freshly generated id.
     */
    @Throws(NetworkCommunicationException::class)
    private suspend fun performAuthTasksAndInjectHeaders(request: Request): Request {
        val newRequestBuilder: Request.Builder = request.newBuilder()
        if (isAuthorizationRequired) {
            val accessToken = customAuthorizationAccessToken ?: authProvider.checkAuthorization()
            newRequestBuilder.addHeader("Authorization", "Bearer $accessToken")
        }
        if (isRiskProfilingRequired) {
            // Each returned entry becomes a header as given; an empty map adds nothing.
            val headers: Map<String, String> = riskProfiler.profileForHttpHeaders(riskProfilerCallingContext)
            for ((key, value) in headers) {
                newRequestBuilder.addHeader(key, value)
            }
        }
        if (isIntuitProfilingIdRequired) {
            val headers: Map<String, String> = riskProfiler.profilingIdForHttpHeaders(riskProfilerCallingContext)
            for ((key, value) in headers) {
                newRequestBuilder.addHeader(key, value)
            }
        }

        if (includeIntuitTestHeader) {
            newRequestBuilder.addHeader("intuit_test", "true")
        }

        if (isGenerateFlowIdentifierRequired) {
            authProvider.generateFlowIdentifier()
        }

        if (isGenerateFlowIdentifierIfRequired) {
            authProvider.generateFlowIdentifierIfRequired()
        }

        // The header is added when any of the three flags is set, and only if flowId is non-null
        // and non-empty.
        if (isGenerateFlowIdentifierRequired or isGenerateFlowIdentifierIfRequired or isFlowIdentifierRequired) {
            authProvider.flowId?.let {
                if (it.isNotEmpty()) {
                    newRequestBuilder.addHeader("intuit_flowid", it)
                }
            }
        }

        // Example: challenges named A and B produce the value "A B".
        if (authChallenges.isNotEmpty()) {
            newRequestBuilder.addHeader(
                "intuit_accept_authchallenge",
                authChallenges.joinToString(separator = " ") { it.name }
            )
        }

        return newRequestBuilder.build()
    }

    /**
     * The whole check is inside a try, so the exceptions it throws itself also reach the catch,
     * which broadcasts an error metric. NetworkCommunicationException subtypes are rethrown as-is,
     * and anything else is wrapped with the status code and message.
     */
    @Throws(NetworkCommunicationException::class)
    internal fun validateResponse(
        retrofitResponse: retrofit2.Response<T>,
        handleResponseHeaders: ((Headers) -> Unit)? = null,
    ): T {
        try {
            if (retrofitResponse.isSuccessful) {
                val url = call.request().url.toString()
                // Successful calls to URLs ending in /v2/log broadcast no metric here; failures on
                // them are still reported in the catch.
                if (!url.endsWith("/v2/log")) {
                    val attributes = mutableMapOf(
                        MetricsAttributeName.EVENT_CATEGORY to MetricsEventName.API_REQUEST.value,
                        MetricsAttributeName.API_PATH to url,
                        MetricsAttributeName.HTTP_STATUS_CODE to retrofitResponse.code().toString()
                    )
                    attributes += customAttributes.filterNotNull()
                    apiName?.let {
                        attributes[MetricsAttributeName.API_NAME] = it
                    }
                    // Transaction and flow ids from the response are recorded only when present
                    // and not blank.
                    if (retrofitResponse.headers().get("intuit_tid")?.isNotBlank() == true)
                        attributes[MetricsAttributeName.TRANSACTION_ID] = retrofitResponse.headers().get("intuit_tid")!!
                    if (retrofitResponse.headers().get("intuit_flowid")?.isNotBlank() == true)
                        attributes[MetricsAttributeName.FLOW_ID] = retrofitResponse.headers().get("intuit_flowid")!!
                    MetricsEventBroadcaster.broadcastEvent(
                        MetricsEventName.API_REQUEST.value,
                        attributes,
                        offeringId = authProvider.offeringId,
                        isLoggedToAuthMetricsOnly = false
                    )
                }
                // Both handlers run before the body null check, so they still fire when a null
                // body then raises UnexpectedResponseContentException.
                handleResponseHeaders?.invoke(retrofitResponse.headers())
                cookieHandler?.let { cookieHandler ->
                    val cookies = Cookie.parseAll(call.request().url, retrofitResponse.headers())
                    cookieHandler(cookies)
                }
                return retrofitResponse.body() ?: throw UnexpectedResponseContentException(context)
            } else {
                // The service error body is parsed first, and its handleResponse may throw a
                // specific exception. Otherwise status handling goes on: 401/403 inspect
                // WWW-Authenticate, 404 throws resource-not-found with the URL, and every case not
                // already thrown ends in the generic HTTP exception.
                handleServiceErrorResponse(retrofitResponse)
                when (retrofitResponse.code()) {
                    401, 403 -> {
                        handleWwwAuthenticateBearerError(retrofitResponse.raw())
                    }
                    404 -> {
                        throw IntuitIdentityInternalException(
                            null,
                            context,
                            R.string.intuit_identity_network_exception_resource_not_found,
                            retrofitResponse.raw().request.url.toUrl()
                        )
                    }
                    else -> Unit
                }
                throw NetworkCommunicationException.createHttpException(
                    retrofitResponse.code(),
                    retrofitResponse.message(),
                    context
                )
            }
        } catch (e: Exception) {
            val url = call.request().url.toString()
            // A 304 is not in the 2xx success range, so it reaches the else branch and lands here.
            // For the feature-flag config file it is reported with the API_REQUEST category and no
            // error code or description.
            val isFFCache = retrofitResponse.code().equals(304) && url.endsWith("authclient-plain-config_android_v3.json")
            val attributes = if (isFFCache) {
                mutableMapOf(
                    MetricsAttributeName.EVENT_CATEGORY to MetricsEventName.API_REQUEST.value,
                    MetricsAttributeName.API_PATH to url,
                    MetricsAttributeName.HTTP_STATUS_CODE to retrofitResponse.code().toString(),
                )
            } else {
                mutableMapOf(
                    MetricsAttributeName.EVENT_CATEGORY to "error",
                    MetricsAttributeName.API_PATH to call.request().url.toString(),
                    MetricsAttributeName.HTTP_STATUS_CODE to retrofitResponse.code().toString(),
                    MetricsAttributeName.ERROR_CODE to retrofitResponse.code().toString(),
                    MetricsAttributeName.ERROR_DESCRIPTION to e.message.toString(),
                )
            }
            apiName?.let {
                attributes[MetricsAttributeName.API_NAME] = it
            }
            if (retrofitResponse.headers().get("intuit_tid")?.isNotBlank() == true)
                attributes[MetricsAttributeName.TRANSACTION_ID] = retrofitResponse.headers().get("intuit_tid")!!
            if (retrofitResponse.headers().get("intuit_flowid")?.isNotBlank() == true)
                attributes[MetricsAttributeName.FLOW_ID] = retrofitResponse.headers().get("intuit_flowid")!!

            MetricsEventBroadcaster.broadcastEvent(
                MetricsEventName.API_REQUEST.value,
                attributes,
                offeringId = authProvider.offeringId,
                isLoggedToAuthMetricsOnly = false
            )
            // Metrics are always sent; logging skips IUSServiceException 499 user_not_found and the FF config 304 case
            if (!isFFCache && !(e is IUSServiceException && e.httpStatusCode == 499 && e.errorType == IdentityServerException.IdentityServerErrorType.USER_NOT_FOUND)) {
                Logger.getInstance().logError("Error response from call to $url")
                Logger.getInstance().log(e) //no need to log everything if this is a 304
            }
            // Already-mapped exceptions pass through unchanged; anything else, such as a JSON
            // error from a handler, is wrapped below with the HTTP status.
            when (e) {
                is NetworkCommunicationException -> throw e
                else -> Unit
            }
            throw NetworkCommunicationException.createHttpException(
                retrofitResponse.code(),
                retrofitResponse.message(),
                e,
                context
            )
        }
    }

    /**
     * On success the body is converted with Retrofit's converter for responseBodyType. On error
     * the raw body is kept, or an empty JSON-typed body is used when it is null, so errorBody() is
     * non-null for handleServiceErrorResponse. Conversion failures go through
     * handleBodyConversionException.
     */
    internal fun Response.toRetrofitResponse(): retrofit2.Response<T> = try {
        if (isSuccessful) {
            retrofit2.Response.success(
                retrofit
                    .responseBodyConverter<T>(responseBodyType, arrayOf<Annotation>())
                    .convert(body),
                this
            )
        } else {
            retrofit2.Response.error(
                body ?: "".toResponseBody("application/json".toMediaTypeOrNull()),
                this
            )
        }
    } catch (e: Throwable) {
        throw handleBodyConversionException(this, e)
    }

    /**
     * Parse and format failures become UnexpectedResponseContentException; any other failure
     * becomes an HTTP exception carrying the response's code and message.
     */
    @Throws(NetworkCommunicationException::class)
    private fun handleBodyConversionException(response: Response, exception: Throwable): NetworkCommunicationException {
        return when (exception) {
            is MalformedJsonException, is JsonSyntaxException,
            is IllegalStateException, is MalformedURLException, is EOFException -> {
                UnexpectedResponseContentException(context, cause = exception)
            }
            else -> NetworkCommunicationException.createHttpException(response.code, response.message, exception, context)
        }
    }

    /**
     * Reading the error body with string() consumes it, so it cannot be read again afterwards. A
     * parse failure is only logged at debug level, leaving the caller's status-code handling to
     * decide the exception.
     */
    @Throws(NetworkCommunicationException::class)
    private fun handleServiceErrorResponse(response: retrofit2.Response<T>) {
        val serviceErrorResponse: ServiceErrorResponse? = try {
            Gson().fromJson(response.errorBody()!!.string(), errorBodyType) as ServiceErrorResponse?
        } catch (e: Exception) {
            // Example: an errorBodyType printed as "class a.b.FooError" is logged as FooError.
            val error = errorBodyType.toString().split(".").last()
            Logger.getInstance().logDebug("Failed to parse response error body into $error.")
            Logger.getInstance().log(e)
            null
        }
        serviceErrorResponse?.handleResponse(response.raw(), context, authProvider)
    }

    /**
     * Parses the WWW-Authenticate header for Bearer errors during authorization failures.
     *
     * @param sourceResponse Response received from server
     * @throws [NetworkCommunicationException] If a Bearer error is attained.
     */
    private fun handleWwwAuthenticateBearerError(sourceResponse: okhttp3.Response) {
        val wwwAuthenticate: String? = sourceResponse.header("WWW-Authenticate")
        try {
            if (WwwAuthenticateHeaderParser.isHeaderLikelyToBeBearerTokenWwwAuthenticateFormatted(wwwAuthenticate)) {
                val parsed = WwwAuthenticateHeaderParser.parse(wwwAuthenticate)
                // Only the first challenge is examined. An empty list or a non-Bearer first
                // challenge throws here, and the catch below only logs it.
                val firstChallenge = parsed.challenges[0] as BearerChallenge
                val error = firstChallenge.error
                // When the description is absent, the error code stands in for it, so the checks
                // below see a non-null description whenever error is set.
                val errorDescription = firstChallenge.errorDescription ?: firstChallenge.error

                // Check for token expiry
                if (error?.lowercase(Locale.getDefault()) == "invalid_token"
                    && errorDescription != null
                    && errorDescription.lowercase(Locale.getDefault()).startsWith("token expired"))
                {
                    throw AuthorizationServerException.createAuthorizationServerException(context, serverErrorResponse = null, serverError = AuthorizationServerError.INVALID_TOKEN)
                }

                // Builds the message from localized tags followed by the raw values, so a missing
                // error shows as "null" in the text.
                if (error != null || errorDescription != null) {
                    val serverError: String = context.getString(R.string.intuit_identity_alert_dialog_server_error_tag)
                    val errorDesc: String = context.getString(R.string.intuit_identity_alert_dialog_error_description_tag)
                    // Wrap into generic internal exceptions
                    throw NetworkCommunicationException(message = "$serverError$error, $errorDesc$errorDescription")
                }
            }
        }
        catch (e: Exception) {
            // Only NetworkCommunicationException escapes. Any other exception from parsing or
            // throwing is logged and swallowed, and the caller then throws its generic HTTP
            // exception.
            if (e is NetworkCommunicationException) throw e // Re-throw
            Logger.getInstance().log(e)
        }
    }
}
