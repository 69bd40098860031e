/*
 * Tests each campaign screen on its own. show() attaches a fragment, with an arguments bundle, to
 * a bare AppCompatActivity. Each test then drives the fragment's view model or button and polls
 * the web service for the result. signIn starts StandInServers, clears LoggedInService's static
 * instance by reflection and stores one logged-in owner account for loggedInComponent to serve.
 * Sending, scheduling and resending are checked through the campaign's status on the server. The
 * refused resend calls the repository directly and checks that no copy appears.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.api.ApiV3Defaults
import com.meltetec.android.mcm.api.value.ResendShortcuts
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.CampaignPreFlightFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreflightNavBundle
import com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport.EmailReportFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport.EmailReportOrigination
import com.meltetec.android.mcm.ui.home.detail.campaign.resendcampaign.ResendCampaignFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.schedule.OldCampaignScheduleFragment
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.LoggedInService
import com.meltetec.standin.StandInServers
import com.meltetec.standin.StandInUsers
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The campaign screens' jobs, each through its fragment and view model, against the stand-in API of a signed-in account. */
@RunWith(RobolectricTestRunner::class)
class CampaignScreensTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<MCMApp>()

    @Before
    fun signIn() {
        StandInServers.start()
        // A new process starts with no logged-in services: drop the ones an earlier test class left (and signed out).
        LoggedInService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val account = StandInUsers.find("freddie")!!.accounts.single()
        app.appComponent.currentAccountRepository().getLoggedInAccounts().set(listOf(
            ApiV3Defaults.LOGGED_OUT_ACCOUNT.buildUpon().apikey(StandInUsers.issueToken(account) + "-us1").datacenter("us1")
                .userId(account.userId).uniqueId(account.uniqueId).role(Role.OWNER).canSend(true).build()))
    }

    /**
     * The first page of 50 outreaches is fetched from offset 0. single throws when zero or several
     * outreaches share the name.
     */
    private fun outreach(name: String) = runBlocking {
        app.loggedInComponent.apiV3KotlinWebService().getOutreaches(0, 50, null, null, null, null, null)
            .outreaches!!.single { it.name() == name }
    }

    /**
     * blockingFirst holds the test thread until the Rx call's first item, or rethrows its error.
     */
    private fun status(id: String) =
        app.loggedInComponent.apiV3WebService().getResendableCampaign(id).blockingFirst().status

    /**
     * bundleOf throws for values a Bundle cannot hold. commitNow adds the fragment at once, so its
     * view and view model exist on return.
     */
    private fun <F : Fragment> show(fragment: F, vararg args: Pair<String, Any>): F {
        fragment.arguments = bundleOf(*args)
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Up to 250 rounds of 20 ms real sleep plus 20 ms of main-looper time, about 5 s, then one
     * last asserted check.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue("timed out", done())
    }

    private fun bundle(name: String) = outreach(name).let {
        // The outreach's name is passed twice, two slots are null, the type is "regular", and the
        // outreach's current status and webId are copied in.
        PreflightNavBundle(it.id(), it.name(), it.name(), null, null, "regular", it.status(), webId = it.webId())
    }

    @Test
    fun emailReportShowsTheSentCampaignsReport() {
        val sent = outreach("Spring newsletter")
        show(EmailReportFragment(), "outreachId" to sent.id(), "origination" to EmailReportOrigination.Standard)
        // The report is Compose content. A substring match lets the name sit inside a longer text.
        waitFor { compose.onAllNodesWithText("Spring newsletter", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun preflightLoadsTheChecklistAndSendsTheDraft() {
        val draft = bundle("Summer sale")
        val fragment = show(CampaignPreFlightFragment(), "campaign" to draft)
        // Sending is triggered only after the checklist has loaded and reports ready.
        waitFor { fragment.viewModel.checklistData.value?.data?.isReady() == true }

        // Calls the view model's handler directly, with no touch gesture. A true sendData marks
        // success, and the server must then report "sent".
        fragment.viewModel.onTouchAndHoldToSendClicked()
        waitFor { fragment.viewModel.sendData.value?.data == true }
        assertEquals("sent", status(draft.id))
    }

    @Test
    fun scheduleSchedulesTheDraft() {
        val draft = bundle("Summer sale")
        val fragment = show(OldCampaignScheduleFragment(), "campaign" to draft)

        // Pushes a null item into the button's pressHoldSubject instead of performing a gesture.
        // Success shows only as the server status "schedule".
        fragment.scheduleButton.pressHoldSubject.onNext(null)
        waitFor { status(draft.id) == "schedule" }
    }

    @Test
    fun resendSendsACopyOfTheCampaign() {
        val sent = outreach("Spring newsletter")
        // The keys are the names the fragment reads its arguments under. The source is the first
        // RecommendationSource value.
        val fragment = show(ResendCampaignFragment(), "campaignId" to sent.id(), "Arbiter.Path" to "Notification",
            "source" to BaseGeneratedAnalytics.RecommendationSource.values().first())

        fragment.viewModel.resendCampaign(sent.id(), ResendShortcuts.RSTNO)
        // The copy is looked up by name on each poll. Until it exists, single throws, and
        // runCatching turns that into false so polling goes on.
        waitFor { runCatching { status(outreach("Spring newsletter (copy)").id()) == "sent" }.getOrDefault(false) }
    }

    @Test
    fun aResendToNobodyIsRefusedAndNoCopyIsMade() {
        // Everyone subscribed before the campaign was sent: it has no new subscribers to go to.
        val sent = outreach("Spring newsletter")
        // The repository is built straight on the Rx web service, without the fragment or its view
        // model.
        val repository = com.meltetec.android.mcm.ui.home.detail.campaign.resendcampaign.ResendCampaignRepository(app.loggedInComponent.apiV3WebService())

        // runCatching keeps the thrown failure as a value, so the test can inspect it instead of
        // failing.
        val refused = runCatching { repository.resendCampaign(sent.id(), ResendShortcuts.RSTNS).blockingFirst() }.exceptionOrNull()
        assertEquals(com.meltetec.android.mcm.ui.home.detail.campaign.resendcampaign.ResendCampaignException.ERROR_MESSAGE_REPLICATE,
            // blockingFirst wraps the failure, which is no Exception, in a RuntimeException.
            (refused?.cause as com.meltetec.android.mcm.ui.home.detail.campaign.resendcampaign.ResendCampaignException).key)
        // Listing 50 outreaches after the refusal, none may be a saved copy under the copy's name.
        assertTrue(runBlocking { app.loggedInComponent.apiV3KotlinWebService().getOutreaches(0, 50, null, null, null, null, null) }
            .outreaches!!.none { it.name() == "Spring newsletter (copy)" && it.status() == "save" })
    }
}
