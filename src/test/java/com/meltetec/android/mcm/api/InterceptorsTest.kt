/*
 * Runs real OkHttp clients against a MockWebServer. It checks what the access and API v3
 * interceptors add to each request, and that UnauthorizedInterceptor calls its listener only on a
 * 401. The server answers queued responses in order and records each request, so each test
 * enqueues one response per call and reads the requests back with takeRequest in the same order.
 */
package com.meltetec.android.mcm.api

import com.google.gson.Gson
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The headers the access and API v3 clients put on every request, and the sign-out on a 401. */
class InterceptorsTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Sends one GET to the server's /3.0/lists path with the given headers and returns the status
     * code. use closes the response so its connection is released before the next call.
     */
    private fun OkHttpClient.send(vararg headers: Pair<String, String>): Int {
        val request = Request.Builder().url(server.url("/3.0/lists"))
        headers.forEach { (name, value) -> request.header(name, value) }
        return newCall(request.build()).execute().use { it.code }
    }

    @Test
    fun accessClientSendsTheAccessKeyLanguageAndOnlyForE2e2TheNamespace() {
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())
        // Builds a new client per environment against the same server; only the auth interceptor's
        // environment differs.
        fun client(environment: MailchimpApiEnvironment) = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor())
            .addInterceptor(AccessAuthInterceptor("access-key", environment))
            .build()

        client(MailchimpApiEnvironment.Production).send()
        val production = server.takeRequest()
        assertEquals("apikey access-key", production.getHeader("Authorization"))
        assertEquals(Locale.getDefault().toLanguageTag(), production.getHeader("Accept-Language"))
        // Production carries no namespace header; only E2E2 below gets one.
        assertNull(production.getHeader("x-namespace-override"))

        client(MailchimpApiEnvironment.E2E2).send()
        assertEquals("e2e2", server.takeRequest().getHeader("x-namespace-override"))
    }

    @Test
    fun apiClientReplacesTheCallersAuthorizationAndSignsOutOnlyOnA401() {
        server.enqueue(MockResponse().setResponseCode(200))
        server.enqueue(MockResponse().setResponseCode(401))
        var signOuts = 0
        val client = OkHttpClient.Builder()
            .addInterceptor(ApiV3AuthInterceptor("key-us1", MailchimpApiEnvironment.Production))
            .addInterceptor(UnauthorizedInterceptor(Gson(), object : UnauthorizedInterceptorListener {
                override fun onUnauthorized() {
                    signOuts++
                }
            }))
            .build()

        // The caller's stale Authorization header is overwritten with the interceptor's key, and a
        // 200 leaves the listener untouched.
        assertEquals(200, client.send("Authorization" to "apikey stale"))
        assertEquals("apikey key-us1", server.takeRequest().getHeader("Authorization"))
        assertEquals(0, signOuts)

        // The second queued response is the 401, which is expected to call onUnauthorized exactly
        // once.
        assertEquals(401, client.send())
        assertEquals(1, signOuts)
    }
}
