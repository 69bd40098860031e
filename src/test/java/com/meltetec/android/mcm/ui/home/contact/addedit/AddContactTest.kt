/*
 * Checks the add-contact view model's request and result against a MockWebServer, and the website
 * field's validation. Before each test the RxJava io and main schedulers are swapped for
 * trampoline, so addContact sends its request on the test thread; after each test the handlers are
 * reset. The view model uses real repositories over one Retrofit instance, plus a
 * FeedbackRepository kept in real shared preferences. The second test builds a merge field from
 * JSON and validates the view the factory creates for it.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.f2prateek.rx.preferences.RxSharedPreferences
import com.google.gson.reflect.TypeToken
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse.MergeField
import com.meltetec.android.mcm.data.ContactRepository
import com.meltetec.android.mcm.data.ListRepository
import com.meltetec.android.mcm.feedback.FeedbackRepository
import com.meltetec.android.mcm.gson
import com.meltetec.android.mcm.model.AppUsage
import com.meltetec.android.mcm.model.FeedbackModalUsage
import com.meltetec.android.mcm.model.GsonPreferenceAdapter
import com.meltetec.android.mcm.ui.home.contact.addedit.formviews.UrlMergeFieldView
import com.meltetec.android.mcm.util.MCPreference
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddContactTest {

    /**
     * One server per test instance. A test must enqueue its response before the request is made,
     * and tearDown shuts the server down even when a test never used it.
     */
    private val server = MockWebServer()

    @Before
    fun runRequestsInline() {
        // Trampoline runs work at once on the calling thread, so the POST has already been sent
        // when takeRequest runs.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Resetting restores the default schedulers, so the overrides reach no other test class
        // running in the same process.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun addingAContactPostsItToTheAudienceAndHandsBackItsId() {
        server.enqueue(
            MockResponse().setBody(
                """{"id":"m9","email_address":"cy@example.com","status":"subscribed","vip":true,
                   "consents_to_one_to_one_messaging":false}"""
            )
        )
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create(gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val webService = retrofit.create(ApiV3WebService::class.java)
        val kotlinWebService = retrofit.create(ApiV3KotlinWebService::class.java)
        // Mode 0 is a private preferences file. A name of its own keeps this test's stored usage
        // apart from other preferences files.
        val prefs = RxSharedPreferences.create(
            ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("add_contact_test", 0)
        )
        // Each preference falls back to a newly constructed AppUsage or FeedbackModalUsage when
        // its key is missing.
        val feedback = FeedbackRepository(
            MCPreference(prefs.getObject("app_usage", AppUsage(),
                GsonPreferenceAdapter(gson(), object : TypeToken<AppUsage>() {}, AppUsage(), null))),
            MCPreference(prefs.getObject("modal_usage", FeedbackModalUsage(),
                GsonPreferenceAdapter(gson(), object : TypeToken<FeedbackModalUsage>() {}, FeedbackModalUsage(), null)))
        )
        val viewModel = AddEditContactViewModel(
            ListRepository(webService, kotlinWebService),
            ContactRepository(webService, kotlinWebService),
            feedback
        )

        // The body checks below show where these arguments go: the address becomes email_address,
        // the FNAME map becomes merge_fields and the tag list becomes tags. The body also carries
        // status subscribed and vip true.
        viewModel.addContact(
            "aud1", "cy@example.com", mapOf("FNAME" to "Cy"), emptyMap(), listOf("Customer"), true,
            AddEditContactFragment.AddContactSource.APP, "AudienceOverview", null
        )

        // takeRequest blocks until a request arrives; with trampoline schedulers it has already
        // arrived.
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/3.0/lists/aud1/members", request.requestUrl!!.encodedPath)
        val body = JSONObject(request.body.readUtf8())
        assertEquals("cy@example.com", body.getString("email_address"))
        assertEquals("subscribed", body.getString("status"))
        assertEquals("Cy", body.getJSONObject("merge_fields").getString("FNAME"))
        assertEquals("Customer", body.getJSONArray("tags").getString(0))
        assertTrue(body.getBoolean("vip"))
        // Idling the main looper lets any posted LiveData update land before addSubscriberData is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // m9 is the id from the queued response, so the view model hands back the server's reply
        // rather than its own input.
        assertEquals("m9", viewModel.addSubscriberData.value!!.data()!!.id)
        // A successful add also records the feedback trigger action in the modal usage preference.
        assertTrue(feedback.modalUsage.triggerActionOccurred)
    }

    @Test
    fun theWebsiteFieldFlagsAnAddressThatIsNoWebsite() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The url type is what makes the factory return a UrlMergeFieldView here. The cast fails
        // otherwise, and single() fails unless exactly one view is created.
        val field = gson().fromJson("""{"merge_id":"4","tag":"WEBSITE","name":"Website","type":"url","required":false,
            "default_value":"","help_text":""}""", MergeField::class.java)
        val website = AddContactViewFactory.createMergeFieldViews(activity, listOf(field)).single() as UrlMergeFieldView

        website.editText.setText("not a website")
        // secondaryValidatorItem emits whether the current text passes; toBlocking().first() reads
        // its first emission synchronously.
        assertFalse(website.secondaryValidatorItem().toBlocking().first())
        website.editText.setText("https://example.com")
        assertTrue(website.secondaryValidatorItem().toBlocking().first())
    }
}
