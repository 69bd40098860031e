/*
 * Sends protobuf messages as JSON POST requests and returns the raw response text. A Builder
 * collects the base URL, key, data center, app version and user agent, checks them, and sets up
 * the shared OkHttp client before it creates a client. makeRequest builds the URL from the service
 * package and method name. encode adds the headers and body, the await extension runs the call,
 * and decode turns the response into text or throws. Logging follows the package-wide debug flag,
 * which the builder sets.
 */
package com.meltetec.autolyse

import kotlinx.serialization.json.decodeFromStream
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import pbandk.Message
import pbandk.json.encodeToJsonString

class AutolyseHttpClient internal constructor(builder: Builder) {

    private val baseUrl = builder.baseUrl
    private val apiKey = builder.apiKey
    private val dataCenter = builder.dataCenter
    private val appVersion = builder.appVersion
    /**
     * The provider is asked only once, here, so a later change in the provider does not reach this
     * client.
     */
    private val userAgentString: String = builder.userAgentProvider.userAgent()
    private val retryCount = builder.retryCount

    internal suspend fun makeRequest(
        rpcMethod: String, payload: Message, servicePackage: String
    ): String {
        // The path is the base URL followed by the service package and then the method. For
        // example, "pkg.v1.Service" and "List" add "pkg.v1.Service/List", because addPathSegments
        // splits on slashes.
        val request = encode(
            baseUrl
                .newBuilder()
                .addPathSegments(servicePackage)
                .addPathSegment(rpcMethod)
                .build(),
            payload.encodeToJsonString(),
        )

        // When the call itself fails and no response exists, the failure becomes an
        // AutolyseHttpException with status 0.
        val response = try {
            okClient.newCall(request).await()
        } catch (e: Exception) {
            throw AutolyseHttpException(0, e.message ?: "Failed to make request.", e)
        }

        return decode(response)
    }

    /**
     * A 2xx response returns its body text. Any other response throws an AutolyseApiException when
     * its body parses as AutolyseError, and an AutolyseHttpException otherwise.
     */
    internal fun decode(response: Response): String {
        if (debug) println("Autolyse - Response: ${response.code} ${response.message}")

        if (response.isSuccessful) {
            // A success without a body yields an empty string, not an error.
            val body = response.body ?: return ""

            return try {
                // use closes the stream, and with it the response body, once the text is read.
                body.byteStream().use {
                    it.bufferedReader().readText()
                }.also { responseInJson ->
                    if (debug) {
                        println("Autolyse - Response Body as JSON:\n\n $responseInJson")
                    }
                }
            } catch (e: Exception) {
                throw AutolyseHttpException(
                    response.code, response.message.ifBlank { "Failed to decode from response" }, e
                ).also {
                    if (debug) System.err.println("Failed to decode from response: ${e.message}")
                }
            }
        }

        // A failed response with no body throws at once with its status code, and with "Request
        // Failed." when the status message is blank.
        val body = response.body ?: throw AutolyseHttpException(
            response.code, response.message.ifBlank { "Request Failed." }
        )

        // The error body is either an API error or, if it can't be parsed, an HTTP error.
        throw body.byteStream().use {
            // return@use hands the chosen exception out of use, so the stream is closed before the
            // outer throw raises it.
            return@use try {
                // jsonK ignores unknown keys, so extra fields in the error body do not make
                // parsing fail.
                jsonK.decodeFromStream<AutolyseError>(it).run(::AutolyseApiException)
            } catch (e: Exception) {
                AutolyseHttpException(
                    response.code, response.message, e
                ).apply {
                    if (debug) System.err.println("Failed to decode error response: ${e.message}")
                }
            }
        }
    }

    internal fun encode(requestUrl: HttpUrl, payloadJson: String): Request {
        // Authorization joins the key and the data center. For example, key "k1" and data center
        // "eu" give "apikey k1-eu".
        val headers = mapOf<String, String>(
            "Content-Type" to "application/json; charset=utf-8",
            "User-Agent" to userAgentString,
            "X-App-Version" to appVersion,
            "Authorization" to "apikey ${apiKey}-${dataCenter}",
        )

        // fold adds each header to the builder in turn, then the JSON text is attached as the POST
        // body.
        val request = Request.Builder().url(requestUrl)
            .let { builder ->
                headers.entries.fold(builder) { acc, entry ->
                    acc.addHeader(entry.key, entry.value)
                }.post(payloadJson.toRequestBody("application/json".toMediaType()))
            }.build()

        if (debug) {
            println("Autolyse - Request Url: $requestUrl")
            // The API key must not end up in the log.
            println("Autolyse - Request Headers:\n\n${request.headers.newBuilder().set("Authorization", "<redacted>").build()}")
            println("Autolyse - Request Body as JSON:\n\n ${payloadJson}")
        }

        return request
    }


    /**
     * Setters may be called in any order, because build() checks all required values only at the
     * end.
     */
    class Builder {
        @get:JvmName("baseUrl")
        lateinit var baseUrl: HttpUrl
            /**
             * Only code in this module can set baseUrl. Otherwise build() derives it from the data
             * center.
             */
            internal set

        @get:JvmName("userAgentProvider")
        lateinit var userAgentProvider: UserAgentProvider
            internal set

        @get:JvmName("apiKey")
        var apiKey: String = ""
            private set

        @get:JvmName("dataCenter")
        var dataCenter: String = ""
            private set

        @get:JvmName("appVersion")
        var appVersion: String = ""
            private set

        @get:JvmName("retryCount")
        val retryCount: Int = 3

        fun userAgent(userAgentProvider: UserAgentProvider): Builder = apply {
            this.userAgentProvider = userAgentProvider
        }

        fun apiKey(apiKey: String): Builder = apply { this.apiKey = apiKey }

        fun dataCenter(dataCenter: String): Builder = apply { this.dataCenter = dataCenter }

        fun appVersion(appVersion: String): Builder = apply { this.appVersion = appVersion }

        /**
         * This sets the package-wide flag, so it changes logging for every client, not just the
         * one being built.
         */
        fun debug(isDebug: Boolean): Builder = apply { debug = isDebug }

        fun build(): AutolyseHttpClient {
            // Without an explicit base URL it is derived from the data center.
            if (!this::baseUrl.isInitialized) {
                require(dataCenter.isNotEmpty()) { "Setter `datacenter()` must be called." }
                baseUrl = "https://$dataCenter.meltetec.com/autolyse/index.php/twirp/".toHttpUrl()
            }
            // Each failed require throws IllegalArgumentException with the message shown.
            require(this::userAgentProvider.isInitialized) { "Setter `userAgent()` must be called." }
            require(apiKey.isNotEmpty()) { "Setter `apiKey()` must be called." }
            require(appVersion.isNotEmpty()) { "Setter `appVersion()` must be called." }

            // The shared client and JSON reader are created on the first build only, and later
            // builds reuse them.
            if (!isInitialized) Autolyse.initialize()

            return AutolyseHttpClient(this)
        }
    }

    companion object
}
