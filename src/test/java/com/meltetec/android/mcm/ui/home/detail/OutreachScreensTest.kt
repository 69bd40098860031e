/*
 * Drives the app's UI through the CampaignsTab helpers: tapRow opens an outreach's screen from its
 * campaigns-tab row, and shows<T>(text) waits until a fragment of type T displays the given text.
 * The first test publishes an unpublished landing page through its preflight, then follows the
 * published row to its report, back to the detail, and on to the subscribers list. The second
 * walks the landing page creation steps to the subscribe form and sets the form's title. The third
 * opens a postcard's report, its detail and the photo viewer. Each test starts signed in by the
 * @Before, and the Config qualifiers fix one screen size for every layout.
 */
package com.meltetec.android.mcm.ui.home.detail

import android.view.View
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.current
import com.meltetec.android.mcm.CampaignsTab.shows
import com.meltetec.android.mcm.CampaignsTab.tap
import com.meltetec.android.mcm.CampaignsTab.textView
import com.meltetec.android.mcm.CampaignsTab.waitFor
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.ui.home.detail.campaign.highfives.SentOutreachFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.LandingPageCreationFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.reachout.ReachOutFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.statement.LandingPageCreateStatementFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.creation.subscribe.LandingPageSubscribeDetailFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.detail.LandingPageDetailFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.preflight.LandingPagePreflightFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.report.LandingPageReportFragment
import com.meltetec.android.mcm.ui.home.detail.report.PostcardReportDetailFragment
import com.meltetec.android.mcm.ui.home.master.HomeSection
import com.meltetec.android.mcm.ui.home.master.quickactions.QuickActionsBottomSheetFragment
import com.meltetec.android.mcm.ui.photoviewer.PhotoViewerFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The stand-in's landing page and postcard, opened from their rows in the campaigns tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OutreachScreensTest {

    @Before
    fun signIn() = CampaignsTab.signIn()

    @Test
    fun unpublishedPageIsPublishedThroughThePreflightAndThenOpensItsReport() {
        var home = CampaignsTab.tapRow("Bakery sign-up")
        home.shows<LandingPageDetailFragment>("Fresh bread daily").requireView().findViewById<View>(R.id.publishFab).performClick()
        // Emitting on pressHoldSubject acts as a finished press and hold, so no gesture has to be
        // timed.
        waitFor { home.current() as? LandingPagePreflightFragment }.binding.primaryActionPF.pressHoldSubject.onNext(null)
        waitFor { home.current() as? SentOutreachFragment }

        // Published, its row opens the report, whose View landing page button opens the detail.
        home = CampaignsTab.tapRow("Bakery sign-up")
        // The report is recognised by its audience name, which is read from the server's copy of
        // the outreach rather than written into the test.
        val audience = CampaignsTab.outreach("Bakery sign-up").recipients()!!.listName()!!
        home.shows<LandingPageReportFragment>(audience).requireView().findViewById<View>(R.id.fab).performClick()
        val detail = home.shows<LandingPageDetailFragment>("Fresh bread daily")
        // Opened from the report, the detail offers no report button; back goes to the report.
        assertFalse(detail.requireView().findViewById<View>(R.id.reportFab).isShown)
        // Back returns to the report. The waitFor below then waits for the report's subscribers
        // row to be shown before tapping it.
        home.onBackPressedDispatcher.onBackPressed()
        // Its sign-ups: the subscribers row lists the contacts who signed up on the page.
        waitFor { (home.current() as? LandingPageReportFragment)?.view?.findViewById<View>(R.id.subscribers)?.takeIf { it.isShown } }.performClick()
        home.shows<com.meltetec.android.mcm.ui.home.contact.list.ReportAudienceFragment>("contact9@example.com")
        // A contact who did not sign up on this page must not be listed. textView returns null
        // when no view in the window shows that text.
        assertNull(textView(home.window.decorView, "ada@example.com"))
    }

    @Test
    fun landingPageCreationsSignUpFormStepSetsTheFormsTitle() {
        // Opens the home activity on the campaigns section without tapping any row.
        val home = CampaignsTab.home(HomeSection.CAMPAIGNS)
        home.findViewById<View>(R.id.quickActionsFab).performClick()
        // The bottom sheet is a child of the nav host fragment, so it is searched for in that
        // fragment's childFragmentManager rather than in the activity's.
        waitFor { home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
            .filterIsInstance<QuickActionsBottomSheetFragment>().firstOrNull()?.view?.findViewById<View>(R.id.landingPageCell)
            // The row takes taps once the account's default audience has loaded.
            ?.takeIf { it.hasOnClickListeners() } }.performClick()
        val creation = waitFor { home.current() as? LandingPageCreationFragment }
        creation.binding.nextButton.performClick() // logo: none picked
        waitFor { creation.childFragmentManager.fragments.filterIsInstance<LandingPageCreateStatementFragment>().firstOrNull()?.view }
        creation.childFragmentManager.fragments.filterIsInstance<LandingPageCreateStatementFragment>().single().binding.editText.setText("Fresh bread daily")
        // Each Next click is followed by idling the main looper, so the next step's fragment is
        // attached before the following click.
        repeat(3) { creation.binding.nextButton.performClick(); shadowOf(android.os.Looper.getMainLooper()).idle() } // statement, style, image
        // Looked up afresh on each call, so it finds the ReachOutFragment whenever that fragment
        // is current, both before and after the form step.
        fun reachOut() = (home.current() as? LandingPageCreationFragment)?.childFragmentManager?.fragments?.filterIsInstance<ReachOutFragment>()?.firstOrNull()?.view
        // Taps the view in the reach-out step whose text is the sign-up form title string.
        tap(waitFor { reachOut() }, home.getString(R.string.landing_page_reach_out_subscriber_form_title))

        // The form's step: its audience (the account's default) loaded, a new title entered, then Done.
        val form = waitFor { home.current() as? LandingPageSubscribeDetailFragment }
        val audience = CampaignsTab.outreach("Bakery sign-up").recipients()!!.listName()!!
        // Waits until the audience cell shows the outreach's audience name, which marks the
        // default audience as loaded into the form.
        waitFor { form.binding.audienceCellSAEF.takeIf { it.titleText == audience } }
        form.binding.subscribeBlockTitleEditTextSAEF.setText("Join our bakery list")
        // Done is a menu item, so it is clicked through the activity's shadow rather than through
        // a view.
        shadowOf(home).clickMenuItem(R.id.subscribe_block_done)
        // The new title appearing in the reach-out step shows that the form's result was carried
        // back to it.
        waitFor { reachOut()?.let { textView(it, "Join our bakery list") } }
    }

    @Test
    fun sentPostcardOpensItsReportThenItsDetailWhoseCardOpensThePhotoViewer() {
        val home = CampaignsTab.tapRow("Holiday postcard")
        // The report is recognised by the country it shows, and its fab opens the postcard detail.
        home.shows<PostcardReportDetailFragment>("United States").requireView().findViewById<View>(R.id.fab).performClick()
        val detail = home.shows<PostcardDetailFragment>("Holiday postcard")

        // A card takes taps once its image (from the stand-in) has loaded.
        waitFor { detail.view?.findViewById<View>(R.id.postcardImage_VPPP)?.takeIf { it.hasOnClickListeners() } }.performClick()
        waitFor { home.current() as? PhotoViewerFragment }
    }
}
