/*
 * Drives the campaign detail screen in Robolectric, starting from the campaigns tab. Before each
 * test, signIn restarts StandInServers, reinstalls the providers and stores one logged-in owner
 * account. openFromCampaignsTab launches NavigationActivity on the campaigns tab and fetches the
 * named outreach from the web service. It hands the outreach to CampaignsFragment's navigation and
 * waits for the detail's metadata. The tests check which of the report and send buttons are
 * enabled, then follow a tap to the email report or to the preview web view.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.api.ApiV3Defaults
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.android.mcm.shell.NavigationActivityArgs
import com.meltetec.android.mcm.ui.home.master.HomeSection
import com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport.EmailReportFragment
import com.meltetec.android.mcm.ui.home.master.campaigns.CampaignsFragment
import com.meltetec.standin.StandInServers
import com.meltetec.standin.StandInUsers
import com.sun.net.httpserver.HttpServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** From the campaigns tab to a campaign's detail, which shows the campaign's state and opens its report or editor. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CampaignDetailPathTest {

    /**
     * Typed as MCMApp so the tests can reach appComponent and loggedInComponent.
     */
    private val app = ApplicationProvider.getApplicationContext<MCMApp>()

    @Before
    fun signIn() {
        // The stand-in's seeded data, as in a new run: earlier test classes send or schedule its draft.
        StandInServers::class.java.getDeclaredField("server").apply { isAccessible = true }
            .let { server -> (server.get(null) as HttpServer?)?.stop(0); server.set(null, null) }
        // Runs only after the old server is stopped and its static field set to null.
        StandInServers.start()
        // As in a new process: the manifest's providers (Firebase's among them), no logged-in services left by an earlier test.
        StartDriver.installProviders(app)
        // The user must exist and have exactly one account: the !! and single() throw otherwise.
        val account = StandInUsers.find("freddie")!!.accounts.single()
        // The token gets the same "-us1" suffix as the datacenter set on this account, which is an
        // owner allowed to send. Setting this list is what signs the tests in.
        app.appComponent.currentAccountRepository().getLoggedInAccounts().set(listOf(
            ApiV3Defaults.LOGGED_OUT_ACCOUNT.buildUpon().apikey(StandInUsers.issueToken(account) + "-us1").datacenter("us1")
                .userId(account.userId).uniqueId(account.uniqueId).role(Role.OWNER).canSend(true).build()))
    }

    /**
     * Polls up to 250 times, about 5 s in all. Each round sleeps 20 ms of real time, so background
     * threads can answer, then runs 20 ms of the paused main looper's posted work. A last check
     * after the loop turns a timeout into an assertion failure.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue("timed out", done())
    }

    /**
     * The screen on top is the nav host's primary navigation fragment. The cast throws if
     * nav_host_fragment holds anything else.
     */
    private fun NavigationActivity.current(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Opens the named campaign from the campaigns tab, as a tap on its row does, and waits for its details. */
    private fun openFromCampaignsTab(name: String): Pair<NavigationActivity, CampaignDetailFragment> {
        val intent = Intent(app, NavigationActivity::class.java)
            .putExtras(NavigationActivityArgs(currentTab = HomeSection.CAMPAIGNS).toBundle())
        // setup() takes the activity through create, start and resume before the wait begins.
        val home = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
        waitFor { home.current() is CampaignsFragment }
        // The first page of 20 outreaches is fetched from offset 0 on the test thread. single
        // throws unless exactly one has the name.
        val outreach = runBlocking {
            app.loggedInComponent.apiV3KotlinWebService().getOutreaches(0, 20, null, null, null, null, null)
                .outreaches!!.single { it.name() == name }
        }
        (home.current() as CampaignsFragment).navigateToCampaignDetailsForOutreach(outreach)
        // binding can be null before the detail's view exists, hence the safe calls. The visible
        // metadata container marks the details as loaded.
        waitFor { (home.current() as? CampaignDetailFragment)?.binding?.metadataContainer?.visibility == View.VISIBLE }
        return home to home.current() as CampaignDetailFragment
    }

    @Test
    fun aSentCampaignShowsItsDetailsAndOpensItsReport() {
        val (home, detail) = openFromCampaignsTab("Spring newsletter")
        assertEquals("Spring newsletter", detail.binding.nameItem.detailText())
        // A sent campaign can open its report but cannot be sent again.
        assertTrue(detail.binding.reportsFab.isEnabled)
        assertTrue(!detail.binding.sendFab.isEnabled)

        detail.binding.reportsFab.performClick()
        waitFor { home.current() is EmailReportFragment }
    }

    @Test
    fun aDraftShowsItsSendButtonAndOpensItsEditor() {
        val (_, detail) = openFromCampaignsTab("Summer sale")
        // A draft is the reverse: sending is enabled and reports are not.
        assertTrue(detail.binding.sendFab.isEnabled)
        assertTrue(!detail.binding.reportsFab.isEnabled)

        detail.binding.previewButton.performClick()
        // Preview ends the test once the preloaded web view is the one shown.
        waitFor { detail.preloadWebViewState == com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewState.WEB_VIEW_VISIBLE }
    }
}
