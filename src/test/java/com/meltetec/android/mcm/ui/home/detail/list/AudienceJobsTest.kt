/*
 * Tests the audience settings, create-audience and audience list screens against StandInServers.
 * The first two tests build the API clients by hand: an account whose API key joins a token issued
 * for the test user to its data center, an OkHttp client with the auth interceptor, and both web
 * services. They then drive view models directly and poll with await. The third test runs under
 * MCMApp, signs in through StandInSession and shows the fragments in a plain activity.
 */
package com.meltetec.android.mcm.ui.home.detail.list

import android.app.Application
import android.os.Looper
import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInService
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StandInSession
import com.meltetec.android.mcm.api.ApiModule
import com.meltetec.android.mcm.api.ApiV3AuthInterceptor
import com.meltetec.android.mcm.api.ApiV3Defaults
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.ApiV3ServiceModule
import com.meltetec.android.mcm.api.ApiV3WebService
import com.meltetec.android.mcm.api.BaseApiModule
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.MailchimpApiEnvironment
import com.meltetec.android.mcm.api.value.AudienceRequest
import com.meltetec.android.mcm.api.value.CampaignDefaults
import com.meltetec.android.mcm.api.value.ContactInfo
import com.meltetec.android.mcm.api.value.ListContactInfo
import com.meltetec.android.mcm.gson
import com.meltetec.android.mcm.ui.home.detail.list.createlist.CreateListRepository
import com.meltetec.android.mcm.ui.home.detail.list.createlist.CreateListViewModel
import com.meltetec.android.mcm.ui.home.detail.list.settings.AudienceRoadblockFragment
import com.meltetec.android.mcm.ui.home.detail.list.settings.AudienceSettingsFragment
import com.meltetec.android.mcm.ui.home.detail.list.settings.edit.EditAudienceSettingsRepository
import com.meltetec.android.mcm.ui.home.detail.list.settings.edit.EditAudienceSettingsViewModel
import com.meltetec.standin.StandInServers
import com.meltetec.standin.StandInUsers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The audience settings and create-audience screens' view models against the stand-in API, signed in as freddie. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudienceJobsTest {

    /**
     * Started for each test instance; its text appears in await's failure message.
     */
    private val standIn = StandInServers.start()
    private val user = StandInUsers.find("freddie")!!.accounts.single()
    /**
     * The API key is the issued token, a dash, then the data center, and the same data center is
     * set on the account.
     */
    private val account = ApiV3Defaults.LOGGED_OUT_ACCOUNT.buildUpon()
        .apikey("${StandInUsers.issueToken(user)}-${user.dataCenter}").datacenter(user.dataCenter)
        .email("freddie@example.com").contact(gson().fromJson("""{"company":"Freddie's Bakery","address1":"1 Main St",
            "city":"Atlanta","state":"GA","zip":"30308","country":"US"}""", ContactInfo::class.java)).build()
    private val module = ApiV3ServiceModule(account)
    /**
     * The auth interceptor is given the account's API key.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(ApiV3AuthInterceptor(account.apikey(), MailchimpApiEnvironment.Production)).build()
    private val webService: ApiV3WebService = module.provideApiV3WebService(
        client, BaseApiModule().provideRetrofitBuilder(gson()), account, ApiModule().providesApiBaseUrl(), gson())
    private val kotlinWebService: ApiV3KotlinWebService = module.provideApiV3KotlinWebService(
        client, BaseApiModule().provideRetrofitBuilder(gson()), account, ApiModule().providesApiBaseUrl(), gson())

    /**
     * Makes up to 250 tries, 20 ms apart, about five seconds in all. Each try first runs the main
     * looper's queued work, so results posted there are seen, and the first non-null value is
     * returned.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer from $standIn")
    }

    @Test
    fun audienceSettingsLoadTheAudienceAndShowItsSavedChanges() {
        // The first audience on a page of ten is the one edited.
        val audience = runBlocking { kotlinWebService.getAudiences(0, 10).lists.first() }
        val repository = EditAudienceSettingsRepository(webService)
        val viewModel = EditAudienceSettingsViewModel(repository)

        viewModel.getList(audience.id)
        val loaded = await { viewModel.listSettingsUiItem() }
        assertEquals(audience.name, loaded.originalName)
        // The seeded audience has no subscribe notification address, so null or empty is expected.
        assertTrue(loaded.notifyOnSubscribe.isNullOrEmpty())

        // Saved through the repository, not the view model, so the UI item shows the change only
        // after the reload below.
        repository.updateListSettings(audience.id, AudienceRequest("Bakery friends", "You bought bread.", false,
            CampaignDefaults("Freddie", "freddie@example.com", "", "en"), "freddie@example.com", "",
            ListContactInfo("1 Main St", "", "Freddie's Bakery", "Atlanta", "GA", "30301", "US"))).blockingFirst()
        viewModel.getList(audience.id)
        // Waits for a name other than the original, so the result from the first load cannot end
        // the wait.
        val saved = await { viewModel.listSettingsUiItem()?.takeIf { it.originalName != audience.name } }
        assertEquals("Bakery friends", saved.originalName)
        assertEquals("freddie@example.com", saved.notifyOnSubscribe)
    }

    @Test
    fun createAudiencePostsTheNewAudienceFromTheAccountsDetails() {
        // An object with no overrides uses DispatcherProvider's default members.
        val viewModel = CreateListViewModel(CreateListRepository(kotlinWebService), object : DispatcherProvider {})
        val context = ApplicationProvider.getApplicationContext<Application>()

        viewModel.createAudience("Hello", "You signed up.", "Regulars", account, context, hasAudience = true)

        // Polls the first ten audiences until one named Regulars appears; an audience past the
        // tenth would be missed.
        val created = await {
            runBlocking { kotlinWebService.getAudiences(0, 10).lists }.firstOrNull { it.name == "Regulars" }
        }
        assertEquals("You signed up.", created.permissionReminder)
    }

    @Test
    @Config(application = MCMApp::class)
    fun audienceSettingsListTheAudiencesAndTheRoadblockLinksToTags() {
        // Clears LoggedInService's static instance, so signIn starts a new session under MCMApp.
        LoggedInService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val names = StandInSession.signIn().let { runBlocking { it.apiV3KotlinWebService().getAudiences(0, 10).lists.map { a -> a.name } } }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // replace with commitNow swaps the content synchronously, so the returned fragment's
        // binding is ready.
        fun <F : Fragment> show(fragment: F): F = fragment.also {
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, it).commitNow()
        }

        val list = show(AudienceSettingsFragment()).binding.pagingRecyclerLayout.recyclerView
        // Each poll lays the list out again, because rows that arrive later are bound only during
        // layout.
        val shown = StandInSession.waitFor {
            // Laid out at a screen's size here: the paging layout's swipe-refresh frame measures only its first child.
            list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            texts(list).takeIf { it.containsAll(names) }
        }
        // The first text found is the header, which must be the audience settings title.
        assertEquals(activity.getString(R.string.audience_settings), shown.first())

        show(AudienceRoadblockFragment()).binding.learnTagsButton.performClick()
        // The tags button must start an activity whose data URL ends with the tags help path.
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.endsWith("/help/getting-started-tags/"))
    }

    /**
     * Collects text depth first in child order. Any TextView subclass, such as a Button, counts;
     * other leaf views give nothing.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
