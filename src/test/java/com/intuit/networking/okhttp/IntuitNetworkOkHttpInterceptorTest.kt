/*
 * Checks IntuitNetworkOkHttpInterceptor, which runs a client's NetworkInterceptor list inside an
 * OkHttp call against a MockWebServer. client() wraps the given interceptors in an anonymous
 * IntuitNetworkClient. One test chains two header-appending interceptors and checks their order,
 * the tagged attributes and what the server receives. The other shows that a non-IOException
 * thrown by an interceptor surfaces as IntuitNetworkOkHttpException before any request is sent.
 */
package com.intuit.networking.okhttp

import com.intuit.networking.InterceptorChain
import com.intuit.networking.IntuitNetworkClient
import com.intuit.networking.NetworkInterceptor
import com.intuit.networking.NetworkResponse
import com.intuit.networking.proceed
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class IntuitNetworkOkHttpInterceptorTest {
    /**
     * The server starts when the class is constructed. JUnit builds one instance per test, so each
     * test gets its own server, and stop() shuts it down afterwards.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    private fun client(vararg interceptors: NetworkInterceptor) = OkHttpClient.Builder()
        .addInterceptor(IntuitNetworkOkHttpInterceptor(object : IntuitNetworkClient {
            override val interceptors: List<NetworkInterceptor> = interceptors.toList()
        }))
        .build()

    /**
     * Reads the x-order value it received, appends its own name and passes the rebuilt request on.
     * The first interceptor sees nothing and adds "a"; the second sees "a" and adds "ab". Because
     * appendHeader adds a second line instead of replacing the first, the server receives both
     * values. The interceptor also records the attributes its request carried.
     */
    private class AddHeader(val name: String) : NetworkInterceptor {
        var seenAttributes: List<Any> = emptyList()
        override suspend fun intercept(chain: InterceptorChain): NetworkResponse {
            seenAttributes = chain.request.attributes
            val order = chain.request.headers["x-order"].orEmpty()
            return chain.proceed(chain.request.buildUpon().appendHeader("x-order", order + name).build())
        }
    }

    @Test
    fun interceptorsRunInOrderSeeTheTaggedAttributesAndTheServerGetsTheirHeaders() {
        server.enqueue(MockResponse().setResponseCode(204).addHeader("x-reply", "yes"))
        val first = AddHeader("a")
        val second = AddHeader("b")
        // The OkHttpTagAttributes tag carries attributes into the interceptor chain, where they
        // appear as the request's attributes.
        val request = Request.Builder().url(server.url("/x"))
            .tag(OkHttpTagAttributes::class.java, OkHttpTagAttributes(listOf("risk")))
            .build()

        val response = client(first, second).newCall(request).execute()

        assertEquals(204, response.code)
        assertEquals(listOf("risk"), first.seenAttributes)
        assertEquals(listOf("a", "ab"), server.takeRequest().headers.values("x-order"))
    }

    @Test
    fun aFailureThatIsNoIOExceptionReachesTheCallerWrapped() {
        val failing = object : NetworkInterceptor {
            override suspend fun intercept(chain: InterceptorChain): NetworkResponse = throw IllegalStateException("denied")
        }
        try {
            // execute() can only report the failure as an IOException, so the interceptor's own
            // exception must arrive as the cause of that IOException.
            client(failing).newCall(Request.Builder().url(server.url("/x")).build()).execute()
            fail("expected the call to fail")
        } catch (e: IOException) {
            assertTrue(e is IntuitNetworkOkHttpException)
            assertEquals("denied", e.cause?.message)
        }
        // A request count of 0 shows the failing interceptor stopped the call before anything
        // reached the server.
        assertEquals(0, server.requestCount)
    }
}
