/*
 * Tests RemediationNetworkInterceptor wired into an OkHttp client through
 * IntuitNetworkOkHttpInterceptor, with a RemediationController that holds one handler for the
 * ReCaptcha id. A 403 carrying an intuit_remediations header names the remediation to run. The
 * tests check that a successful handler's headers go on a resent request. They also check that a
 * user cancel fails the call with RemediationCanceledException as its cause. Finally,
 * SkipRemediationsAttribute must hand the 403 back without running the handler.
 */
package com.intuit.networking.remediation

import com.intuit.identity.IdentityEnvironment
import com.intuit.networking.IntuitNetworkClient
import com.intuit.networking.NetworkInterceptor
import com.intuit.networking.okhttp.IntuitNetworkOkHttpInterceptor
import com.intuit.networking.okhttp.OkHttpTagAttributes
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemediationNetworkInterceptorTest {
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    /**
     * Counts how often it runs and always returns the fixed result. The controller matches its
     * remediationIds against the ids in the header.
     */
    private class Captcha(val result: RemediationHandlerResult) : RemediationHandler {
        var runs = 0
        override val remediationIds = setOf("ReCaptcha")
        override suspend fun remediate(remediationContext: RemediationContext): RemediationHandlerResult {
            runs++
            return result
        }
    }

    /**
     * Builds a fresh client for each call and tags the request with the given attributes, so a
     * test can pass SkipRemediationsAttribute through OkHttpTagAttributes.
     */
    private fun call(handler: Captcha, vararg attributes: Any) = OkHttpClient.Builder()
        .addInterceptor(IntuitNetworkOkHttpInterceptor(object : IntuitNetworkClient {
            override val interceptors: List<NetworkInterceptor> = listOf(
                RemediationNetworkInterceptor(RemediationController(IdentityEnvironment.Production, listOf(handler)))
            )
        }))
        .build()
        .newCall(
            Request.Builder().url(server.url("/v1/signin"))
                .tag(OkHttpTagAttributes::class.java, OkHttpTagAttributes(attributes.toList()))
                .build()
        )
        .execute()

    @Test
    fun aNamedRemediationRunsAndTheRequestIsSentAgainWithItsHeaders() {
        // The header says "recaptcha" while the handler declares "ReCaptcha". This test expects
        // one run, so it relies on the match ignoring case.
        server.enqueue(MockResponse().setResponseCode(403).addHeader("intuit_remediations", "recaptcha"))
        server.enqueue(MockResponse().setResponseCode(200))
        val handler = Captcha(
            RemediationHandlerResult.Success(
                listOf(RemediationHandlerResult.Action.AddHeaders(mapOf("intuit_captcha_response" to "token-1")))
            )
        )

        val response = call(handler)

        assertEquals(200, response.code)
        assertEquals(1, handler.runs)
        // Requests are taken in the order sent: the first had no captcha header, and the resent
        // one carries the handler's token-1.
        assertEquals(null, server.takeRequest().getHeader("intuit_captcha_response"))
        assertEquals("token-1", server.takeRequest().getHeader("intuit_captcha_response"))
    }

    @Test
    fun aCanceledRemediationEndsTheCallAndSkippingOneHandsTheResponseBack() {
        server.enqueue(MockResponse().setResponseCode(403).addHeader("intuit_remediations", "ReCaptcha"))
        val canceled = Captcha(RemediationHandlerResult.UserCanceled)
        try {
            call(canceled)
            fail("expected the call to fail")
        } catch (e: IOException) {
            // assertSame can compare against RemediationCanceledException directly because it is a
            // single object instance.
            assertSame(RemediationCanceledException, e.cause)
        }

        server.enqueue(MockResponse().setResponseCode(403).addHeader("intuit_remediations", "ReCaptcha"))
        val skipped = Captcha(RemediationHandlerResult.UserCanceled)
        // When skipped, the 403 returns as an ordinary response rather than an exception.
        assertEquals(403, call(skipped, SkipRemediationsAttribute).code)
        assertEquals(0, skipped.runs)
        // Two requests in total, one per call, shows that neither call was resent.
        assertEquals(2, server.requestCount)
    }
}
