package com.meltetec.android.mcm.ui.home.detail.campaign.resendcampaign

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.current
import com.meltetec.android.mcm.CampaignsTab.waitFor
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StandInSession
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.api.value.AddContactRequest
import com.meltetec.android.mcm.api.value.UpdateContactStatus
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.android.mcm.ui.home.detail.campaign.highfives.SentOutreachFragment
import com.meltetec.standin.StandInUsers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Resend copies of a sent campaign, from its email report's shortcuts, sent by touch and hold. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ResendPathTest {

    /**
     * The rule is empty because the driver launches the activity; the rule supplies only the
     * Compose finders.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Lazy, so StartDriver gets the rule only when a test first uses it.
     */
    private val driver by lazy { StartDriver(compose) }
    @Before
    fun newStandIn() = CampaignsTab.newStandIn()

    @After
    fun seededStandIn() {
        // The plan goes back to free before the rebuild, because
        // theClicksReportsInsightResendsToNonClickers sets it to standard.
        StandInUsers.find("freddie")!!.accounts.single().plan = "free"
        CampaignsTab.newStandIn()
    }

    private fun signIn(): NavigationActivity {
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // The cast throws if sign-in ends on another activity, which fails the test at that point.
        return driver.signIn(driver.launch(), "freddie", "stand-in-pass-1") as NavigationActivity
    }

    /** The reports tab's row [name] tapped, its email report shown. */
    private fun report(home: NavigationActivity, name: String = "Spring newsletter") {
        // Setting selectedItemId switches the bottom bar to the analytics tab, the same as
        // selecting it.
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.home_bottom_bar_analytics
        CampaignsTab.tap(home.window.decorView, name)
        waitFor { node(hasTestTag("OPENS")) }
    }

    /** The resend screen shows the campaign; held, the copy is sent and the sent screen says [subtitle]. */
    private fun resend(home: NavigationActivity, subtitle: Int) {
        // A non-empty title is taken as the sign that the campaign has loaded into the screen.
        val screen = waitFor { (home.current() as? ResendCampaignFragment)?.takeIf { it.binding.titleTextViewRTNO.text.isNotEmpty() } }
        // The count is taken before the hold, so the later wait needs exactly one more sent
        // outreach: from 3 sent, it ends only at 4.
        val sent = sentCount()
        CampaignsTab.pressAndHold(driver, CampaignsTab.find<android.widget.ProgressBar>(screen.binding.resendPressAndHoldViewRTNO))
        waitFor { (home.current() as? SentOutreachFragment)?.let { CampaignsTab.textView(it.requireView(), home.getString(subtitle)) } }
        waitFor { sentCount().takeIf { it == sent + 1 } }
    }

    private fun sentCount() = runBlocking {
        // Only the first 100 outreaches are fetched, so sent outreaches past that are not counted.
        CampaignsTab.app.loggedInComponent.apiV3KotlinWebService().getOutreaches(0, 100, null, null, null, null, null).outreaches!!.count { it.status() == "sent" }
    }

    /**
     * Returns null instead of throwing when the semantics tree is not ready or nothing matches, so
     * waitFor can keep polling.
     */
    private fun node(matcher: SemanticsMatcher) =
        runCatching { compose.onAllNodes(matcher).fetchSemanticsNodes().firstOrNull() }.getOrNull()

    private fun tap(matcher: SemanticsMatcher) {
        waitFor { node(matcher) }
        // Scrolling fails for a node outside a scrollable container; that failure is ignored and
        // the click still runs.
        compose.onAllNodes(matcher).onFirst().apply { runCatching { performScrollTo() } }.performClick()
    }

    @Test
    fun theReportResendsToNonOpeners() {
        val home = signIn()
        report(home)
        tap(hasText(home.getString(R.string.resend_nonopeners_title)))
        resend(home, R.string.success_moment_rstno_subtitle)
    }

    @Test
    fun theReportResendsToNonPurchasers() {
        val home = signIn()
        report(home)
        tap(hasText(home.getString(R.string.resend_nonpurchasers_title)))
        resend(home, R.string.success_moment_rstnp_subtitle)
    }

    @Test
    fun theReportResendsToNewSubscribers() {
        // After sign-in, a subscribed contact is added to the audience, which gives the
        // new-subscribers shortcut a recipient.
        val home = signIn()
        (home.application as MCMApp).loggedInComponent.apiV3WebService().addContact(StandInSession.AUDIENCE_ID,
            AddContactRequest("newcomer@example.com", UpdateContactStatus.SUBSCRIBED, emptyMap(), emptyMap(), emptyList(), false)).blockingFirst()
        report(home)
        tap(hasText(home.getString(R.string.resend_new_subscribers_title)))
        resend(home, R.string.success_moment_rstns_subtitle)
    }

    @Test
    fun theClicksReportsInsightResendsToNonClickers() {
        // Anomaly detection comes with a paid plan; the account is set to one here, in the test alone.
        StandInUsers.find("freddie")!!.accounts.single().plan = "standard"
        val home = signIn()
        // A copy sent that nobody clicks: its click rate is an anomaly, shown on its clicks report with the resend it can take.
        val service = (home.application as MCMApp).loggedInComponent.apiV3WebService()
        // replicateCampaign makes a copy and sendCampaign sends it. Both block, so the copy is
        // already sent when its report is opened under the name with " (copy)".
        service.sendCampaign(service.replicateCampaign(CampaignsTab.outreach("Spring newsletter").id()).blockingFirst().id()).blockingFirst()
        report(home, "Spring newsletter (copy)")
        // The report marks its clicks as an anomaly, which keeps them tappable with no clicks.
        waitFor { node(hasContentDescription(home.getString(R.string.email_report_warning_desc))) }
        tap(hasTestTag("CLICKS"))
        // Waits until the anomaly text shows and the OPENS node is gone, so the clicks report has
        // replaced the opens view.
        waitFor { node(hasText(home.getString(R.string.anomaly_body_negative_click_resend_non_clickers))).takeIf { node(hasTestTag("OPENS")) == null } }
        tap(hasText(home.getString(R.string.anomaly_action_resend), ignoreCase = true))
        resend(home, R.string.success_moment_rstnc_subtitle)
    }
}
