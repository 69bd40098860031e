/*
 * Checks LandingPageDetailRepository and ApiV3WebService against a MockWebServer whose answers
 * come from a route map given by each test. retrofit() installs the dispatcher and builds a
 * Retrofit with the app's gson and both Rx error-handling call adapters, so the services are wired
 * as in the app. Each test calls it before creating services, and stop shuts the server down after
 * each test. One test joins four canned responses into a landing page item and checks the flags
 * derived from them; the other checks the paths that the two ad actions post to.
 */
package com.meltetec.android.mcm.ui.home.detail

import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.gson
import com.meltetec.android.mcm.ui.home.detail.landingpage.detail.LandingPageDetailRepository
import com.meltetec.android.mcm.util.RetrofitException
import com.meltetec.android.mcm.util.Rx2ErrorHandlingCallAdapterFactory
import com.meltetec.android.mcm.util.RxErrorHandlingCallAdapterFactory
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The detail screens' loads and actions through the app's API v3 services, against a local server. */
@RunWith(RobolectricTestRunner::class)
class DetailScreensTest {
    private val server = MockWebServer()

    /**
     * Routes are keyed as "METHOD path", for example "GET /3.0/landing-pages/lp1". encodedPath
     * leaves out the query string, so a request with parameters still matches its key. Any request
     * not in the map gets an empty 404, so an unexpected call surfaces as an HTTP error.
     */
    private fun retrofit(routes: Map<String, String>): Retrofit {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                routes[request.method + " " + request.requestUrl!!.encodedPath]
                    ?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
        }
        // Both call adapter factories are added because the services are read both with toBlocking
        // (RxJava 1) and with blockingFirst (RxJava 2) in these tests.
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson()))
            .baseUrl(server.url("/"))
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory(RetrofitException.Http.genericMessageFactory))
            .addCallAdapterFactory(Rx2ErrorHandlingCallAdapterFactory(RetrofitException.Http.genericMessageFactory))
            .build()
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun landingPageDetailJoinsItsFourRequests() {
        val retrofit = retrofit(mapOf(
            "GET /3.0/outreaches/lp1" to """{"archive_url":"https://page.test/lp1","status":"unpublished",
                "name":"Spring","title":"Spring sale","recipients":{"list_name":"Customers"},"web_id":7}""",
            "GET /3.0/landing-pages/lp1" to """{"id":"lp1","created_by_source":"web","tracking":{"track_with_mailchimp":true}}""",
            "GET /3.0/landing-pages/lp1/content" to """{"html":"<p>Hi</p>","json":"{}"}""",
            "GET /3.0/lists/" to """{"lists":[]}"""
        ))
        val repository = LandingPageDetailRepository(
            retrofit.create(ApiV3WebService::class.java), retrofit.create(ApiV3KotlinWebService::class.java))

        // The four routes answer the outreach, the landing page, its content and the lists. The
        // asserts check that url comes from archive_url, listName comes from recipients.list_name,
        // and trackWithMailchimp comes from tracking.
        val item = repository.getLandingPageDetail("lp1").blockingFirst()

        assertEquals("https://page.test/lp1", item.url)
        assertEquals("Customers", item.listName)
        assertTrue(item.trackWithMailchimp)
        // Unpublished with name, title and audience: publish is offered; not made on mobile: no editing.
        assertTrue(item.shouldShowPublishFab())
        assertFalse(item.shouldShowUnpublishButton())
        assertFalse(item.shouldAllowEditing())
    }

    @Test
    fun facebookAdActionsPostToTheAd() {
        val retrofit = retrofit(mapOf(
            "POST /3.0/facebook-ads/ad1/actions/pause" to "{}",
            "POST /3.0/facebook-ads/ad1/actions/resume" to "{}"
        ))
        val webService = retrofit.create(ApiV3WebService::class.java)

        webService.pauseFacebookAd("ad1").toBlocking().first()
        webService.resumeFacebookAd("ad1").toBlocking().first()

        // takeRequest hands back recorded requests in arrival order, so these two asserts also
        // check that pause was sent before resume.
        assertEquals("/3.0/facebook-ads/ad1/actions/pause", server.takeRequest().path)
        assertEquals("/3.0/facebook-ads/ad1/actions/resume", server.takeRequest().path)
    }
}
