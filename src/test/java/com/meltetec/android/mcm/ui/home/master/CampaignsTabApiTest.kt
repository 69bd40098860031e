/*
 * Checks one page request of OutreachToUiItemApiCall against a MockWebServer that has one queued
 * response. A Retrofit ApiV3KotlinWebService is built on the server's address, the call is run for
 * the reports bucket, and then the recorded request's path and query and the items it returned are
 * both checked.
 */
package com.meltetec.android.mcm.ui.home.master

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.data.pagedapicalls.OutreachToUiItemApiCall
import com.meltetec.android.mcm.gson
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The campaigns and reports tabs page their outreaches through the same call, one bucket each. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CampaignsTabApiTest {

    /**
     * JUnit makes a new instance, and so a new server, for each test; stopServer shuts it down
     * after.
     */
    private val server = MockWebServer()

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun reportsTabPageAsksForTheAudiencesReportsNewestFirstAndShowsEachOutreach() = runBlocking {
        // One outreach with status "save"; the last assertion expects it to map to DRAFT.
        server.enqueue(
            MockResponse().setBody(
                """{"total_items":1,"outreaches":[{"id":"c1","web_id":7,"name":"Spring sale","status":"save",
                   "type":"regular","create_time":"2026-03-01T10:00:00.000Z"}]}"""
            )
        )
        val webService = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create(gson()))
            .build()
            .create(ApiV3KotlinWebService::class.java)

        // From the assertions: "reports" becomes buckets, "regular,plaintext" types, "DESC"
        // sort_dir and "aud1" list_id; call(0, 20, ...) asks for a first page of 20.
        val cells = OutreachToUiItemApiCall(
            ApplicationProvider.getApplicationContext(), webService, "reports", "regular,plaintext",
            "create_time", "DESC", null, "aud1"
        ).call(0, 20, MutableLiveData())

        // takeRequest blocks until the server has received a request, then returns it.
        val url = server.takeRequest().requestUrl!!
        assertEquals("/3.0/outreaches", url.encodedPath)
        assertEquals("reports", url.queryParameter("buckets"))
        assertEquals("regular,plaintext", url.queryParameter("types"))
        assertEquals("DESC", url.queryParameter("sort_dir"))
        assertEquals("aud1", url.queryParameter("list_id"))
        assertEquals(listOf("Spring sale"), cells.map { it.title })
        assertEquals(OutreachStatus.DRAFT, cells.single().status)
    }
}
