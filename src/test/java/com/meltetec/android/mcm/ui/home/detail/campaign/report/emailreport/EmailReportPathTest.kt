/*
 * Drives the email report of the sent campaign "Spring newsletter" in Robolectric with native
 * graphics. StandInServers starts once for the class, and each test signs in through StartDriver.
 * openReport selects the reports tab, taps the campaign's row and waits for the OPENS tag. Tests
 * then tap Compose nodes by text or test tag, or legacy views by text, and wait for what the next
 * screen shows. textViews and lineCharts walk the view tree, node queries the rule's semantics
 * tree, and draw saves each reached screen as a PNG. The batch-send test calls
 * CampaignsTab.newStandIn in a finally block, whether it passes or not.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StandInSession
import com.meltetec.android.mcm.StandInSession.waitFor
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.api.value.EditContactRequest
import com.meltetec.android.mcm.api.value.UpdateContactStatus
import com.meltetec.android.mcm.ui.customview.charts.line.MCLineChart
import com.meltetec.standin.StandInServers
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A sent campaign's email report, reached from the reports tab, and its opens, clicks, unsubscribes and share, against the stand-in; a batch send's cancel. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class EmailReportPathTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val driver by lazy { StartDriver(compose, effectsOnMain = true) }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            // Started once for the class, so a test that changes server data restores it itself.
            StandInServers.start()
        }
    }

    @Test
    fun theReportsTabOpensTheEmailReportAndItsOpeners() {
        val home = openReport(signIn())
        draw(home, "email-report")
        // Its First 24 hours chart plots the stand-in's hourly first opens (its two openers) and clicks (its one clicker).
        val chart = waitFor { lineCharts(home.window.decorView).firstOrNull()?.takeIf { it.data != null } }
        // Entries of data sets 0 and 1 are summed as doubles and cast to Float. Set 0 should total
        // 2 opens and set 1 should total 1 click.
        assertEquals(listOf(2f, 1f), (0..1).map { chart.data.getDataSetByIndex(it).let { set -> (0 until set.entryCount).sumOf { n -> set.getEntryForIndex(n).y.toDouble() }.toFloat() } })

        // The Opens entry is found by its test tag, not its label.
        tap(hasTestTag("OPENS"))

        // The opens list names its openers.
        waitFor { node(hasText("ada@example.com")) }
        draw(home, "report-opens")

        // Its opens by location: the account's country with the campaign's 4 opens.
        tap(hasText(home.getString(R.string.by_location)))
        // The location row joins the country with its opens count in parentheses.
        waitFor { node(hasText("United States (4)")) }
    }

    @Test
    fun theClicksReportListsTheLinkAndItsClickers() {
        val home = openReport(signIn())

        tap(hasTestTag("CLICKS"))
        // A substring match lets the link appear inside a longer text.
        tap(hasText("https://example.com/archive/", substring = true))

        // The clickers are found among TextViews, not Compose nodes.
        waitFor { textView(home, "ada@example.com") }
        draw(home, "report-click-members")
    }

    @Test
    fun aContactWhoUnsubscribedAfterTheSendIsListedInTheUnsubscribes() {
        val home = signIn()
        val service = (home.application as MCMApp).loggedInComponent.apiV3WebService()
        val grace = StandInSession.contactId("grace@example.com")
        // Unsubscribed through the API before the report opens, since the report is what must list
        // her.
        service.editContact(StandInSession.AUDIENCE_ID, grace, EditContactRequest(status = UpdateContactStatus.UNSUBSCRIBED)).blockingFirst()
        try {
            openReport(home)

            tap(hasTestTag("UNSUBSCRIBES_SLAT"))

            waitFor { node(hasText("grace@example.com")) }
            draw(home, "report-unsubscribes")
        } finally {
            // Resubscribed in finally, because the server data is shared by the whole class.
            service.editContact(StandInSession.AUDIENCE_ID, grace, EditContactRequest(status = UpdateContactStatus.SUBSCRIBED)).blockingFirst()
        }
    }

    @Test
    fun theAbuseReportsRowCountsWhoMarkedTheCampaignAsSpam() {
        val home = openReport(signIn())

        // Its last recipient of 120 marked it as spam: the row counts it, and its tap opens the abuse reports list.
        val abuse = home.getString(R.string.report_detail_abuse_label)
        // Both matchers must hold on one node: the label and the count "1".
        waitFor { node(hasText(abuse) and hasText("1")) }
        tap(hasText(abuse))

        // Waits until the abuse list has replaced the report: the label still shows but OPENS is
        // gone.
        waitFor { node(hasText(abuse)).takeIf { node(hasTestTag("OPENS")) == null } }
        // The list's row: who complained.
        waitFor { node(hasText("contact119@example.com")) }
        // Its date (a day after the send) carries the time once, not again after an "at".
        val time = Regex("\\d{1,2}:\\d\\d [AP]M")
        // Matches the first node whose Text semantics hold a clock time such as 3:07 PM.
        val dated = waitFor { node(SemanticsMatcher("a date with its time") { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { time.containsMatchIn(it.text) } }) }
        // All of that node's texts are joined, and the time must appear in them exactly once.
        assertEquals(1, time.findAll(dated.config[SemanticsProperties.Text].joinToString { it.text }).count())
        draw(home, "report-abuse")
    }

    @Test
    fun theRevenueBoxOpensTheCampaignsProductsAndOrders() {
        val home = openReport(signIn())

        // Its clicker ordered two sourdough loaves and four croissants.
        touch(home, waitFor { textView(home, home.getString(R.string.revenue)) })
        // The revenue screen's product list shows the ordered loaf.
        waitFor { textView(home, "Sourdough loaf") }
        // The second tab of tabLayoutRDE lists the orders, with the clicker's address.
        home.findViewById<TabLayout>(R.id.tabLayoutRDE).getTabAt(1)!!.view.performClick()
        waitFor { textView(home, "ada@example.com") }
        draw(home, "report-ecommerce")
    }

    @Test
    fun theRecipientsReportListsWhomTheCampaignWasSentTo() {
        val home = openReport(signIn())

        tap(hasTestTag("RECIPIENTS_SLAT"))

        waitFor { node(hasText("alan@example.com")) }
        draw(home, "report-recipients")
    }

    @Test
    fun theUrlSheetSharesTheCampaignsUrl() {
        val home = openReport(signIn())

        tap(hasTestTag("URL_SLAT"))
        // Share is matched only inside the URL bottom sheet, never another Share text on screen.
        tap(hasText("Share") and hasAnyAncestor(hasTestTag("URL_BOTTOM_SHEET")))

        // Drains every intent the activity started and keeps the last chooser. last throws if no
        // chooser was started.
        val chooser = generateSequence { shadowOf(home).nextStartedActivity }.last { it.action == Intent.ACTION_CHOOSER }
        // The chooser wraps the ACTION_SEND intent under EXTRA_INTENT.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        // The shared text must equal a text shown inside the sheet, so the share and the sheet
        // carry the same URL.
        assertNotNull(node(hasText(shared.getStringExtra(Intent.EXTRA_TEXT)!!) and hasAnyAncestor(hasTestTag("URL_BOTTOM_SHEET"))))
        draw(home, "report-share")
    }

    @Test
    fun theHomepagesRecentlyCompletedCampaignOpensItsEmailReport() {
        val home = signIn()

        // Taps the campaign's row on the homepage, where it is listed as recently completed.
        tapText(home, "Spring newsletter")

        waitFor { node(hasTestTag("OPENS")) }
    }

    @Test
    fun aCampaignStillSendingInBatchesIsCancelledFromItsReport() {
        val home = CampaignsTab.signedIn(driver, "Autumn menu")
        try {
            // Half of its audience has it so far: its delivery shows, and Cancel send asks first (confirmed by touch and hold).
            waitFor { textView(home, "50% delivered") }
            // The cancel button is found by its test tag.
            tap(hasTestTag("CANCEL_SEND_BUTTON"))
            waitFor { node(hasTestTag("CANCEL_SEND_DIALOG")) }
            // The tap is given the dialog's primary action label with "HOLD " in front.
            driver.tap(home, "HOLD " + home.getString(R.string.cancel_campaign_dialog_primary_cta))

            // After cancelling, delivery stops at 60 of 120 and the cancel button is gone.
            waitFor { textView(home, "Delivered to 60 of 120 recipients")?.takeIf { node(hasTestTag("CANCEL_SEND_BUTTON")) == null } }
            draw(home, "report-cancel-send")
            // Back on the campaigns tab, the completed campaigns list it as canceled.
            home.onBackPressedDispatcher.onBackPressed()
            // Opens the recent section, then the completed one, in that order.
            listOf(R.string.campaigns_status_recent_title, R.string.campaigns_status_completed_title).forEach { driver.tap(home, home.getString(it)) }
            // First waits for the campaign's row, then for any shown text starting with
            // "Canceled".
            waitFor { textView(home, "Autumn menu")?.let { textViews(home.window.decorView).firstOrNull { it.text.startsWith("Canceled") } } }
        } finally {
            CampaignsTab.newStandIn()
        }
    }

    /**
     * Launches the app and signs in as freddie. The returned activity is what the other helpers
     * take.
     */
    private fun signIn() = driver.signIn(driver.launch(), "freddie", "stand-in-pass-1")

    /** Taps the row that shows [text]: a view's clickable parent, or Compose text. */
    private fun tapText(activity: Activity, text: String) {
        // A TextView with exactly this text is preferred. A Compose node with the text comes
        // second.
        val row = waitFor { textView(activity, text) ?: node(hasText(text)) }
        // A view's tap goes to itself or its nearest clickable ancestor; first throws if none is
        // clickable. Compose text is tapped by matcher.
        if (row is View) generateSequence(row) { it.parent as? View }.first { it.isClickable }.performClick() else tap(hasText(text))
    }

    /** Taps the reports tab and then the sent campaign's row; returns once its email report shows. */
    private fun openReport(home: Activity): Activity {
        // Setting selectedItemId selects the tab the same way a tap on it does.
        home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.home_bottom_bar_analytics
        tapText(home, "Spring newsletter")
        // Returns once the OPENS tag shows, which marks the report as loaded.
        waitFor { node(hasTestTag("OPENS")) }
        return home
    }

    /** A finger's tap on [view] where it shows (a view inside Compose content takes its taps through it). */
    private fun touch(activity: Activity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // Both events share one down time and an event time 50 ms later. Both land at the
            // view's centre and go through the decor view, so the Compose host passes them on.
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
    }

    private fun tap(matcher: SemanticsMatcher) {
        waitFor { node(matcher) }
        // performScrollTo fails for nodes outside a scrollable parent. runCatching ignores that,
        // so the click still happens.
        compose.onAllNodes(matcher).onFirst().apply { runCatching { performScrollTo() } }.performClick()
    }

    private fun node(matcher: SemanticsMatcher) =
        runCatching { compose.onAllNodes(matcher).fetchSemanticsNodes().firstOrNull() }.getOrNull()

    private fun textView(activity: Activity, text: String): TextView? =
        textViews(activity.window.decorView).firstOrNull { it.text.toString() == text }

    private fun textViews(view: View): List<TextView> = when {
        // Hidden views and their whole subtrees are skipped, since isShown is false when any
        // ancestor is not visible.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Unlike textViews, hidden charts are included.
     */
    private fun lineCharts(view: View): List<MCLineChart> = when (view) {
        is MCLineChart -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lineCharts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The screen as drawn, in target/start/NAME.png. */
    private fun draw(activity: Activity, name: String) {
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, which must be non-zero for
        // createBitmap.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory. The quality value has no effect on PNG
        // output.
        File("target/start").apply { mkdirs() }.resolve("$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
