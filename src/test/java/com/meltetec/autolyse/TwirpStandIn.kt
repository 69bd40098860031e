/*
 * Runs a MockWebServer whose dispatcher checks each request, parses its body and passes service,
 * method and body to answer. It also builds an AutolyseHttpClient aimed at the server, so tests
 * only need client and close.
 */
package com.meltetec.autolyse

import java.io.Closeable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * A local Twirp server: it takes POST /twirp/{package.Service}/{Method}, decodes the JSON body and
 * hands service path, method and body to [answer], whose status and body go back to the client.
 */
class TwirpStandIn(private val answer: (service: String, method: String, body: JsonObject) -> Pair<Int, String>) : Closeable {
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val parts = request.path!!.removePrefix("/twirp/").split('/')
                // Anything other than a POST to exactly service/method with the expected header
                // gets 400; the header value combines the apiKey and dataCenter set on the client.
                if (request.method != "POST" || parts.size != 2 || request.getHeader("Authorization") != "apikey key-us1") {
                    return MockResponse().setResponseCode(400).setBody("bad request")
                }
                // A body that is not a JSON object throws here, inside the dispatcher.
                val body = Json.parseToJsonElement(request.body.readUtf8()).jsonObject
                val (status, json) = answer(parts[0], parts[1], body)
                return MockResponse().setResponseCode(status).setBody(json)
            }
        }
        // The server must be started before the client reads server.url.
        start()
    }

    /**
     * baseUrl is set straight on the builder and already holds the /twirp/ prefix.
     */
    val client: AutolyseHttpClient = AutolyseHttpClient.Builder().apply { baseUrl = server.url("/twirp/") }
        .userAgent(AndroidUserAgentProvider("MCM", "1.0", "35", "robolectric", "1", false))
        .apiKey("key")
        .dataCenter("us1")
        .appVersion("1.0")
        .build()

    override fun close() = server.shutdown()
}
