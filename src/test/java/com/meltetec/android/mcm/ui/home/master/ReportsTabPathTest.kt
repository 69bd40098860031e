/*
 * Drives NavigationActivity's reports tab through StartDriver and Compose semantics, with
 * CampaignsTab.newStandIn resetting the server's data before each test and again after.
 * signInAndSendACopy signs freddie in, may add a contact, copies and sends "Spring newsletter"
 * through the API, then selects the reports tab. Tests change the account's plan and set System
 * properties for remote config, the survey address and consent; freePlan restores the plan and
 * clears them, so later tests start from the defaults. node and tap wait for Compose nodes
 * matching a matcher and click them.
 */
package com.meltetec.android.mcm.ui.home.master

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.waitFor
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StandInSession
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.api.value.AddContactRequest
import com.meltetec.android.mcm.api.value.UpdateContactStatus
import com.meltetec.android.mcm.feedback.survey.ConsentKey
import com.meltetec.android.mcm.CampaignsTab.current
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks.ReportClicksPagingFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.report.multivariate.MultivariateCombinationCell
import com.meltetec.android.mcm.ui.home.detail.campaign.report.multivariate.MultivariateReportDetailFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.report.opens.ReportDetailOpensFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.report.regular.RegularReportDetailFragment
import com.meltetec.standin.StandInUsers
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The reports tab for freddie on a new stand-in: its recent insights (anomalies) and a sent campaign's bounces. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ReportsTabPathTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * lazy creates the driver on first use inside a test, once the compose rule is set up.
     */
    private val driver by lazy { StartDriver(compose) }
    /**
     * A getter, so the account is looked up on each use; single() throws unless freddie has
     * exactly one account.
     */
    private val account get() = StandInUsers.find("freddie")!!.accounts.single()

    @Before
    fun newStandIn() = CampaignsTab.newStandIn()

    @After
    fun freePlan() {
        // The plan is reset before newStandIn, so the free plan applies again whether or not a
        // test changed it.
        account.plan = "free"
        System.clearProperty(FirebaseRemoteConfig.SERVER_PROPERTY)
        System.clearProperty(SURVEY_PROPERTY)
        System.clearProperty(OTPublishersHeadlessSDK.CONSENTS_PROPERTY)
        CampaignsTab.newStandIn()
    }

    /**
     * Signs in (notifications allowed, so no prompt shows over home), adds the contact [added] where given, sends a copy of
     * the sent campaign (which nobody clicks) and taps the reports tab.
     */
    private fun signInAndSendACopy(added: String? = null): Activity {
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val home = driver.signIn(driver.launch(), "freddie", "stand-in-pass-1")
        val service = (home.application as MCMApp).loggedInComponent.apiV3WebService()
        // blockingFirst waits for the contact to be added before the copy is made and sent, so it
        // is among the recipients.
        added?.let { service.addContact(StandInSession.AUDIENCE_ID, AddContactRequest(it, UpdateContactStatus.SUBSCRIBED, emptyMap(), emptyMap(), emptyList(), false)).blockingFirst() }
        val copy = service.replicateCampaign(CampaignsTab.outreach("Spring newsletter").id()).blockingFirst()
        service.sendCampaign(copy.id()).blockingFirst()
        // Setting selectedItemId switches the bottom navigation to the reports tab.
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.home_bottom_bar_analytics
        return home
    }

    /**
     * Any exception while fetching nodes counts as none found, so waitFor keeps trying.
     */
    private fun node(matcher: SemanticsMatcher) =
        runCatching { compose.onAllNodes(matcher).fetchSemanticsNodes().firstOrNull() }.getOrNull()

    private fun tap(matcher: SemanticsMatcher) {
        waitFor { node(matcher) }
        // The scroll is tried and any failure ignored, since a node outside a scrolling container
        // cannot be scrolled to; the first match is then clicked.
        compose.onAllNodes(matcher).onFirst().apply { runCatching { performScrollTo() } }.performClick()
    }

    @Test
    fun anAnomalyOpensItsReportAndIsDismissed() {
        // Anomaly detection comes with a paid plan; the account is set to one here, in the test alone.
        account.plan = "standard"
        val home = signInAndSendACopy()

        // The copy's click rate (nobody clicked) is 100% below the other sent campaign's.
        val title = "Spring newsletter (copy): " + home.getString(R.string.anomaly_title_click_rate_negative_outlier_with_pct, 100)
        waitFor { node(hasText(title)) }
        tap(hasText(home.getString(R.string.recent_insight_take_me_there), ignoreCase = true))
        // A node tagged OPENS marks that the report has opened.
        waitFor { node(hasTestTag("OPENS")) }

        driver.tap(home, "BACK")
        // Back from the report, the tab is selected again so the anomaly card is shown once more.
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.home_bottom_bar_analytics
        waitFor { node(hasText(title)) }
        tap(hasContentDescription(home.getString(R.string.close)))
        // waitFor needs a non-null value, so absence maps to true and presence to null: the wait
        // ends once the recent insights heading is gone.
        waitFor { node(hasText(home.getString(R.string.analytics_recent_insights))).let { if (it == null) true else null } }
    }

    @Test
    fun anAnomalysFeedbackOpensTheSurveyWithTheAnswer() {
        account.plan = "standard"
        // The survey's address (a setting the tree does not fill).
        System.setProperty(SURVEY_PROPERTY, "https://survey.example.com/anomaly")
        // The user consented to surveys earlier, on the consent service (its stand-in's setting).
        System.setProperty(OTPublishersHeadlessSDK.CONSENTS_PROPERTY, "${ConsentKey.SEGMENT_AND_SURVEYS.category}=1")
        val home = signInAndSendACopy()
        tap(hasText(home.getString(R.string.recent_insight_take_me_there), ignoreCase = true))
        // The anomaly keeps the report's clicks (none) tappable; its clicks report shows the anomaly and asks for feedback.
        waitFor { node(hasContentDescription(home.getString(R.string.email_report_warning_desc))) }
        // The CLICKS tag opens the clicks report, where the feedback question shows.
        tap(hasTestTag("CLICKS"))
        waitFor { node(hasText(home.getString(R.string.anomaly_is_this_helpful))) }

        // Clearing first makes nextStartedActivity return the activity started by the tap that
        // follows.
        shadowOf(driver.app).clearNextStartedActivities()
        tap(hasContentDescription(home.getString(R.string.yes)))
        val survey = shadowOf(driver.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, survey.action)
        // The data string is the assertion's message, so a failure shows the address actually
        // opened.
        assertTrue(survey.dataString, survey.dataString!!.startsWith("https://survey.example.com/anomaly?helpful=true&"))
    }

    @Test
    fun anAddressThatBouncesIsCountedAndListedAsAHardBounce() {
        // The reserved domain .invalid has no mail server: the email to it bounces.
        val home = signInAndSendACopy("nobody@bakery.invalid")
        // Opens the copy's report by tapping its row.
        CampaignsTab.tap(home.window.decorView, "Spring newsletter (copy)")

        tap(hasText(home.getString(R.string.report_detail_bounced_label)))
        // The bounced count opens a choice of bounce kinds; hard bounces lists the bounced
        // address.
        tap(hasText(home.getString(R.string.hard_bounces)))
        waitFor { node(hasText("nobody@bakery.invalid")) }
    }

    @Test
    fun anABTestsReportShowsItsCombinationsAndTheWinner() {
        val home = signInAndSendACopy() as NavigationActivity
        CampaignsTab.tap(home.window.decorView, "Bread subject test")

        // Two subject lines, each tested on a tenth of the 120 contacts; the first opened more and won.
        val report = waitFor { (home.current() as? MultivariateReportDetailFragment)?.takeIf { it.combinationsSection.childCount == 4 } }
        // The winner's subject carries the "(A)" of the first combination.
        assertEquals("Bread subject test (A)", report.winnerCell.subjectView.text.toString())
        assertEquals("12", report.recipientsPerCombinationView.statsContentTextView.text.toString())
        // The winner's open rate is at least each combination's.
        fun openRate(stats: ViewGroup) = (0 until stats.childCount).map { (stats.getChildAt(it) as TextView).text.toString() }
            .first { it.endsWith("%") }.filter { it.isDigit() || it == '.' }.toDouble()
        // Keeps only the MultivariateCombinationCell children; openRate reads the first text
        // ending in "%" and keeps its digits and dots, so "41.7%" gives 41.7.
        val rates = (0 until report.combinationsSection.childCount).map { report.combinationsSection.getChildAt(it) }
            .filterIsInstance<MultivariateCombinationCell>().map { openRate(it.multipleStatsView) }
        // Exactly two cells are expected, and the winner's rate must be at least each.
        assertTrue(rates.toString(), rates.size == 2 && rates.all { openRate(report.winnerCell.multipleStatsView) >= it })
    }

    @Test
    fun withTheOldReportFlagOnTheReportsTabOpensTheOlderEmailReport() {
        // Sets the remote config value through its System property, which freePlan clears after
        // the test.
        System.setProperty(FirebaseRemoteConfig.SERVER_PROPERTY, "restore_old_email_report_668=true")
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val home = driver.signIn(driver.launch(), "freddie", "stand-in-pass-1") as NavigationActivity
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.home_bottom_bar_analytics
        driver.tap(home, "Spring newsletter")

        // Its two openers opened it four times; one link click.
        val report = waitFor { (home.current() as? RegularReportDetailFragment)?.takeIf { it.scrollView.visibility == View.VISIBLE } }
        assertEquals("Spring newsletter", report.subjectView.statsContentTextView.text.toString())
        // The totals read opens, not openers: two openers, four opens.
        assertEquals("4", report.totalOpensView.statsContentTextView.text.toString())
        assertEquals("1", report.totalClicksView.statsContentTextView.text.toString())

        // Its opens row lists the openers, and its clicks row the campaign's link.
        fun View.shows(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        // The opens row's text is "2 opens", the count of openers.
        driver.tap(home, "2 opens")
        waitFor { (home.current() as? ReportDetailOpensFragment)?.view?.takeIf { it.shows("grace@example.com") } }
        driver.tap(home, "BACK")
        driver.tap(home, "1 clicks")
        // The clicks report lists the campaign's link.
        waitFor { (home.current() as? ReportClicksPagingFragment)?.view?.takeIf { it.shows("https://example.com/archive/1003") } }
    }

    private companion object {
        /**
         * The System property for the survey's address, set in the feedback test and cleared in
         * freePlan.
         */
        const val SURVEY_PROPERTY = "mcm.anomaly.survey.url"
    }
}
