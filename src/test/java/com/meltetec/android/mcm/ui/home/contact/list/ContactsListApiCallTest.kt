/*
 * Checks how ContactsListApiCall turns a filter, a sort and a page into one members request. It
 * also checks that the call returns the page's contacts and reports total_items through a
 * LiveData. A MockWebServer answers the single queued request, and the call runs inside
 * runBlocking. The total is read only after the main looper has been idled.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.gson
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactsListApiCallTest {

    private val server = MockWebServer()

    private val webService: ApiV3KotlinWebService = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(GsonConverterFactory.create(gson()))
        .build()
        .create(ApiV3KotlinWebService::class.java)

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun contactListPageComesFromTheAudienceMembersWithTheFilterSortAndTotal() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """{"list_id":"aud1","total_items":2,"members":[
                  {"id":"m1","email_address":"ann@example.com","status":"unsubscribed","vip":false,
                   "consents_to_one_to_one_messaging":false,"merge_fields":{"FNAME":"Ann","LNAME":"Lee"}},
                  {"id":"m2","email_address":"bo@example.com","status":"unsubscribed","vip":true,
                   "consents_to_one_to_one_messaging":true}]}"""
            )
        )
        val total = MutableLiveData<Int>()

        // call(50, 25, ...) asks for 25 items starting at offset 50; the asserts below show both
        // go straight into the query.
        val contacts = ContactsListApiCall(webService, "aud1", ContactsListFilter.UNSUBSCRIBED, ContactSortOption.NEWEST)
            .call(50, 25, total)

        val url = server.takeRequest().requestUrl!!
        assertEquals("/3.0/lists/aud1/members", url.encodedPath)
        // The UNSUBSCRIBED filter becomes status=unsubscribed.
        assertEquals("unsubscribed", url.queryParameter("status"))
        // NEWEST becomes sort_field timestamp_opt with sort_dir DESC.
        assertEquals("timestamp_opt", url.queryParameter("sort_field"))
        assertEquals("DESC", url.queryParameter("sort_dir"))
        assertEquals("50", url.queryParameter("offset"))
        assertEquals("25", url.queryParameter("count"))
        // Contacts come back in response order, including the second member, which has no
        // merge_fields.
        assertEquals(listOf("ann@example.com", "bo@example.com"), contacts.map { it.email() })
        shadowOf(Looper.getMainLooper()).idle()
        // The expected 2 is total_items from the response body.
        assertEquals(2, total.value)
    }
}
