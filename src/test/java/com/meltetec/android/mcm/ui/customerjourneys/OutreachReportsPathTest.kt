/*
 * Opens each outreach report from the campaigns tab of a signed-in NavigationActivity and checks
 * what it shows. signIn restarts the local servers, installs providers and stores one logged-in
 * account before each test. openFromCampaignsTab launches the activity on the campaigns tab.
 * openOutreach fetches the outreach through the API and navigates to its details the way the row's
 * click does. Compose-based reports are read through shown, and View-based ones through viewTexts;
 * both are polled with waitFor. Some screens are also rendered with drawScreen.
 */
package com.meltetec.android.mcm.ui.customerjourneys

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.api.ApiV3Defaults
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.android.mcm.shell.NavigationActivityArgs
import com.meltetec.android.mcm.ui.home.master.HomeSection
import com.meltetec.android.mcm.ui.home.master.campaigns.CampaignsFragment
import com.meltetec.android.mcm.ui.home.detail.socialpost.report.SocialPostReportFragment
import com.meltetec.android.mcm.ui.inbox.drawScreen
import com.meltetec.standin.ApiStandIn
import com.meltetec.standin.StandInServers
import com.meltetec.standin.StandInUsers
import com.sun.net.httpserver.HttpServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The SMS, customer journey, website and social post reports, each opened from its row on the campaigns tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class OutreachReportsPathTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<MCMApp>()

    @Before
    fun signIn() {
        // Clears StandInServers' static server field by reflection, first stopping any HttpServer
        // an earlier test left running. Without this, start() would find the old server in place.
        StandInServers::class.java.getDeclaredField("server").apply { isAccessible = true }
            .let { server -> (server.get(null) as HttpServer?)?.stop(0); server.set(null, null) }
        StandInServers.start()
        StartDriver.installProviders(app)
        // single() throws unless the user has exactly one account.
        val account = StandInUsers.find("freddie")!!.accounts.single()
        // The API key is the issued token with "-us1" appended, and the datacenter is set to the
        // same "us1".
        app.appComponent.currentAccountRepository().getLoggedInAccounts().set(listOf(
            ApiV3Defaults.LOGGED_OUT_ACCOUNT.buildUpon().apikey(StandInUsers.issueToken(account) + "-us1").datacenter("us1")
                .userId(account.userId).uniqueId(account.uniqueId).role(Role.OWNER).canSend(true).build()))
    }

    /**
     * Tries up to 250 times. Each pass sleeps 20 ms of real time and advances the main looper by
     * 20 ms, so the wait is about 5 s on both clocks. An exception in done counts as not yet, such
     * as a missing node or a failed cast. The last check runs outside runCatching, so a timeout
     * reports its exception or "timed out".
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            if (runCatching(done).getOrDefault(false)) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue("timed out", done())
    }

    /**
     * The destination on top is the nav host's primary navigation fragment. The cast throws if
     * nav_host_fragment is not a NavHostFragment.
     */
    private fun NavigationActivity.current(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * fetchSemanticsNodes returns an empty list rather than throwing when nothing matches, so this
     * is a plain true or false.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Collects text depth-first, from TextViews that are shown. A hidden view's whole subtree is
     * skipped, so text that is laid out but not visible never matches.
     */
    private fun viewTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the campaigns tab's row of the outreach of [type], as its row's click does. */
    private fun openFromCampaignsTab(type: String): NavigationActivity {
        // The extras start the activity on the campaigns tab rather than on home.
        val intent = Intent(app, NavigationActivity::class.java)
            .putExtras(NavigationActivityArgs(currentTab = HomeSection.CAMPAIGNS).toBundle())
        val home = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
        return home.also { openOutreach(it, type) }
    }

    private fun openOutreach(home: NavigationActivity, type: String) {
        // The nav host adds CampaignsFragment asynchronously; the cast below needs it to be
        // current first.
        waitFor { home.current() is CampaignsFragment }
        // Reads the first 20 outreaches. single throws unless exactly one outreach has this type
        // and is not a draft, so drafts of the same type don't make it ambiguous.
        val outreach = runBlocking {
            app.loggedInComponent.apiV3KotlinWebService().getOutreaches(0, 20, null, null, null, null, null)
                .outreaches!!.single { it.type() == type && it.status() != "draft" }
        }
        (home.current() as CampaignsFragment).navigateToCampaignDetailsForOutreach(outreach)
    }

    @Test
    fun anSmsCampaignsReportShowsItsMessageAndDelivery() {
        val home = openFromCampaignsTab("sms")
        waitFor { shown("Flash sale today") }
        drawScreen(home, "sms-report")
        // Checked without waiting, since the report has already drawn its first text.
        assertTrue(shown("Flash sale text"))
    }

    @Test
    fun anSmsCampaignsReportShowsItsUnsubscribeRateAsAPercentage() {
        openFromCampaignsTab("sms")
        waitFor { shown("Flash sale today") }
        // Texts of the unmerged nodes under stats_view, in tree order. A value is expected to
        // follow its label, so the entry after the unsubscribe-rate label is the rate. The list is
        // the failure message.
        val texts = compose.onAllNodes(hasAnyAncestor(hasTestTag("stats_view")), useUnmergedTree = true).fetchSemanticsNodes()
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        assertTrue(texts.toString(), texts[texts.indexOf(app.getString(R.string.unsubscribe_rate)) + 1].endsWith("%"))
    }

    @Test
    fun aSocialPostsRowOpensItsReport() {
        val home = openFromCampaignsTab("social_post")
        waitFor { shown("Opening day post") && shown(app.getString(R.string.mcm_social_report_screen_title)) }
        drawScreen(home, "social-post-report")
    }

    /** The account's flag `social_post_report_compose_ui_675` served off (the stand-in's setting): the launch syncs it, the row opens the older report. */
    @Test
    fun withItsFlagOffASocialPostsRowOpensTheOlderReport() {
        // The flag is set before launch, so the sync at launch receives it. The finally clears it,
        // so later tests get the default flags.
        System.setProperty(ApiStandIn.FLAGS_PROPERTY, "social_post_report_compose_ui_675=false")
        try {
            // This goes through the app's normal start, which syncs flags, rather than building
            // NavigationActivity directly, so the tab is picked on the bottom bar.
            val home = StartDriver(compose).launch() as NavigationActivity
            home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.home_bottom_bar_campaigns
            openOutreach(home, "social_post")
            // The older report is a View-based SocialPostReportFragment, so its text is read with
            // viewTexts, not from Compose semantics.
            waitFor { (home.current() as? SocialPostReportFragment)?.view?.let { "Opening day post" in viewTexts(it) } == true }
        } finally {
            System.clearProperty(ApiStandIn.FLAGS_PROPERTY)
        }
    }

    @Test
    fun aJourneysRowOpensItsReportWithItsStepsTheGlossaryAndTheStepsEmail() {
        val intent = Intent(app, NavigationActivity::class.java)
            .putExtras(NavigationActivityArgs(currentTab = HomeSection.CAMPAIGNS).toBundle())
        val home = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup().get()
        // The row is scrolled to and tapped, as a user does.
        val list = CampaignsTab.waitFor { (home.current() as? CampaignsFragment)?.view?.let { CampaignsTab.find<RecyclerView>(it) }?.takeIf { it.childCount > 1 } }
        // Scrolls by half the list's height, at most 12 times, until the journey's row text is on
        // screen.
        repeat(12) { if (CampaignsTab.textView(home.window.decorView, "Welcome journey") == null) { list.scrollBy(0, list.height / 2); waitFor { true } } }
        CampaignsTab.tap(home.window.decorView, "Welcome journey")
        // Its graph: the journey's send-email step, with its email's recipients.
        val step = "Welcome to Freddie's Bakery"
        // The actions header is expected to count one action: the single send-email step.
        waitFor { shown("Welcome journey") && shown(app.getString(R.string.cjb_report_actions_header, "1")) && shown(step) }
        assertTrue(shown(app.getString(R.string.cjb_report_recipients)))
        // Scrolled to its end, as a user's swipes do; the home screen's bar has slid away (its animation ended).
        compose.onNode(hasScrollAction()).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 5000f) }
        compose.waitForIdle()
        // Ends the slide animation on the bottom bar and the FAB, so the drawn screen shows their
        // final state.
        listOf(R.id.bottomAppBar, R.id.quickActionsFab).forEach { home.findViewById<View>(it).clearAnimation() }
        drawScreen(home, "journey-report")

        // The performance header's info button opens the stats glossary.
        compose.onNodeWithContentDescription(app.getString(R.string.cjb_report_performance)).performSemanticsAction(SemanticsActions.OnClick)
        // The glossary is confirmed open by its header, then closed with its done button, and must
        // be gone before the next tap.
        waitFor { shown(app.getString(R.string.tooltip_header)) }
        compose.onNodeWithText(app.getString(R.string.tooltip_done), ignoreCase = true).performSemanticsAction(SemanticsActions.OnClick)
        waitFor { !shown(app.getString(R.string.tooltip_header)) }

        // The step opens its email's report.
        compose.onNodeWithText(step, substring = true).performSemanticsAction(SemanticsActions.OnClick)
        // The email report is a separate fragment destination, so reaching it is checked through
        // the nav host.
        waitFor { home.current() is com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport.EmailReportFragment }
    }

    @Test
    fun theJourneysReportPausesAndResumesIt() {
        openFromCampaignsTab("customer_journey")
        // Reads the journey's status from the server by name, so each step checks the server's
        // state as well as the screen.
        fun status() = runBlocking {
            app.loggedInComponent.apiV3KotlinWebService().getOutreaches(0, 20, null, null, null, null, null)
                .outreaches!!.single { it.name() == "Welcome journey" }.status()
        }
        // Each pair is a button to press and the status the server must then report. A step
        // finishes only when the server has that status and the pressed button has gone.
        listOf("Pause journey" to "paused", "Resume journey" to "active").forEach { (button, status) ->
            waitFor { shown(button) }
            compose.onNodeWithText(button, ignoreCase = true).performSemanticsAction(SemanticsActions.OnClick)
            waitFor { status() == status && !shown(button) }
        }
        // After resuming, the pause button must show again.
        waitFor { shown("Pause journey") }
    }

    @Test
    fun aStatPickedInTheCustomizeSheetIsHighlightedInTheJourneysReport() {
        val home = openFromCampaignsTab("customer_journey")
        val customize = app.getString(R.string.cjb_report_customize)
        val bounced = app.getString(R.string.cjb_stat_bounced)
        // The highlighted stats stand above the customize button, the others below it.
        fun top(text: String) = compose.onAllNodesWithText(text, ignoreCase = true).fetchSemanticsNodes().first().boundsInRoot.top
        waitFor { shown(customize) && shown(bounced) }
        // Larger top means lower on screen: at first bounced sits below customize, that is, not
        // highlighted.
        assertTrue(top(bounced) > top(customize))

        compose.onNodeWithText(customize, ignoreCase = true).performSemanticsAction(SemanticsActions.OnClick)
        waitFor { shown(app.getString(R.string.cjb_customize_stats_header)) }
        // onLast takes the last matching node, which is expected to be the sheet's entry rather
        // than the report's stat behind it. Unsubscribed is picked to be replaced, then bounced is
        // picked in the replacement list.
        compose.onAllNodesWithText(app.getString(R.string.cjb_stat_unsubscribed)).onLast().performClick()
        waitFor { shown(app.getString(R.string.cjb_customize_stats_replacement_header)) }
        compose.onAllNodesWithText(bounced).onLast().performClick()
        waitFor { !shown(app.getString(R.string.cjb_customize_stats_replacement_header)) }
        compose.onAllNodesWithText(app.getString(R.string.cjb_done), ignoreCase = true).onLast().performClick()

        waitFor { !shown(app.getString(R.string.cjb_customize_stats_header)) }

        // The report opened again highlights the stats picked.
        home.onBackPressedDispatcher.onBackPressed()
        // Reopening after back shows that the choice outlives the report's screen.
        openOutreach(home, "customer_journey")
        // Now bounced stands above customize, among the highlighted stats.
        waitFor { shown(customize) && top(bounced) < top(customize) }
    }

    @Test
    fun aWebsitesReportShowsItsVisitsAndAddress() {
        val home = openFromCampaignsTab("website")
        // The report's address text marks that the View-based website report has loaded.
        waitFor { viewTexts(home.window.decorView).any { "stand-in.test" in it } }
        drawScreen(home, "website-report")
        // The visit count is expected as the exact text "50".
        assertTrue(viewTexts(home.window.decorView).contains("50"))
    }

    @Test
    fun aWebsitesSignUpsAreListedFromItsReport() {
        val home = openFromCampaignsTab("website")
        waitFor { viewTexts(home.window.decorView).any { "stand-in.test" in it } }
        // The subscribers header opens the report audience.
        home.findViewById<View>(R.id.subscribersHeader).performClick()
        // The report audience: the contacts whose sign-up source is the website.
        waitFor { home.current() is com.meltetec.android.mcm.ui.home.contact.list.ReportAudienceFragment &&
            "contact5@example.com" in viewTexts(home.window.decorView) }
        // A contact from another sign-up source must not be listed.
        assertTrue("ada@example.com" !in viewTexts(home.window.decorView))
    }
}
