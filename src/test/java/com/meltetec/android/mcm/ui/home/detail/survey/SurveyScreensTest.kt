/*
 * Tests the survey screens inside NavigationActivity using CampaignsTab's helpers: signIn before
 * each test, tapRow or home to reach the campaigns tab, shows<F>(text) to wait until fragment F is
 * current and shows a text, and textView and tap to find and click views by text. Most tests go
 * from the survey's detail to its report and on to an option's respondents, the list of responses
 * or one response. The others reach the report from completed campaigns, restore a responses
 * filter in a rebuilt activity, unpublish and publish again, and follow a push notification to the
 * email screen. The count "3" and the respondents' names come from the server's data.
 */
package com.meltetec.android.mcm.ui.home.detail.survey

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.app
import com.meltetec.android.mcm.CampaignsTab.current
import com.meltetec.android.mcm.CampaignsTab.shows
import com.meltetec.android.mcm.CampaignsTab.tap
import com.meltetec.android.mcm.CampaignsTab.textView
import com.meltetec.android.mcm.CampaignsTab.waitFor
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.OutreachStatus
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.fcm.MCMFirebaseMessagingService
import com.meltetec.android.mcm.homepage.completedcampaigns.CompletedCampaignsFragment
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.android.mcm.shell.NavigationActivityArgs
import com.meltetec.android.mcm.ui.home.master.HomeSection
import com.meltetec.android.mcm.ui.home.master.campaigns.CampaignsFragment
import com.meltetec.android.mcm.ui.home.detail.survey.filter.ContactFamiliarityFilter
import com.meltetec.android.mcm.ui.home.detail.campaign.CampaignDetailFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.highfives.SentOutreachFragment
import com.meltetec.android.mcm.ui.home.detail.survey.oneclickemail.EmailSurveyFragment
import com.meltetec.android.mcm.ui.home.detail.survey.optionresponses.SurveyOptionResponsesFragment
import com.meltetec.android.mcm.ui.home.detail.survey.report.SurveyReportFragment
import com.meltetec.android.mcm.ui.home.detail.survey.responselist.SurveyResponsesFragment
import com.meltetec.android.mcm.ui.home.detail.survey.singleresponse.SurveyResponseDetailFragment
import com.meltetec.android.mcm.ui.home.detail.survey.surveydetail.SurveyDetailFragment
import com.meltetec.android.mcm.ui.home.detail.survey.surveydetail.SurveyDetailPreflightFragment
import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The stand-in's survey (three contacts answered it), opened from its row in the campaigns tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SurveyScreensTest {

    /**
     * StartDriver, used only by the push test, takes this rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signIn() = CampaignsTab.signIn()

    /** The detail's report button: the report with its response count. */
    private fun openReport(): Pair<NavigationActivity, SurveyReportFragment> {
        val home = CampaignsTab.tapRow("Customer feedback")
        // reportFabSD is the detail's report button; shows then waits for the report with the
        // count "3".
        home.shows<SurveyDetailFragment>("Customer feedback").requireView().findViewById<View>(R.id.reportFabSD).performClick()
        val report = home.shows<SurveyReportFragment>("3")
        // Opened from the detail, the report offers no way back to it.
        assertFalse(report.requireView().findViewById<View>(R.id.campaignDetailFab).isShown)
        return home to report
    }

    @Test
    fun completedCampaignsOpenTheReportWhoseViewSurveyButtonOpensTheDetail() {
        val home = CampaignsTab.home()
        tap(home.window.decorView, home.getString(R.string.view_all))
        // waitFor keeps trying until the current fragment is CompletedCampaignsFragment and
        // returns it.
        val completed = waitFor { home.current() as? CompletedCampaignsFragment }
        val list = CampaignsTab.find<androidx.recyclerview.widget.RecyclerView>(completed.requireView())
        // Scrolls up to twelve times, half the list's height each time, idling the main looper
        // after each scroll so the rows in view are bound before the next check.
        repeat(12) { if (textView(list, "Customer feedback") == null) { list.scrollBy(0, list.height / 2); shadowOf(android.os.Looper.getMainLooper()).idle() } }
        tap(list, "Customer feedback")

        // Reached from completed campaigns, the report shows campaignDetailFab, unlike the path in
        // openReport where it stays hidden.
        home.shows<SurveyReportFragment>("3").requireView().findViewById<View>(R.id.campaignDetailFab).performClick()
        home.shows<SurveyDetailFragment>("Customer feedback")
    }

    @Test
    fun reportCountsTheAnswersAndAnOptionListsWhoChoseIt() {
        val (home, report) = openReport()
        // The !! turns a missing text into a failure, so each such line acts as an assertion.
        textView(report.requireView(), "How did you hear about us?")!!
        // Website's one answer: the option's count reads right for one as for many.
        textView(report.requireView(), "Responses: 1")!!

        tap(report.requireView(), "Friend")
        val chose = home.shows<SurveyOptionResponsesFragment>("Ada Lovelace")
        textView(chose.requireView(), "Alan Turing")!!
        // Grace Hopper answered the survey but chose another option, so she must not be listed
        // under Friend.
        assertNull(textView(chose.requireView(), "Grace Hopper"))
    }

    @Test
    fun responsesListTheRespondentsAndOneShowsItsAnswers() {
        val (home, report) = openReport()
        // Tapping the response count "3" opens the list of respondents.
        tap(report.requireView(), "3")
        val list = home.shows<SurveyResponsesFragment>("Grace Hopper").requireView()
        // Each row lays its name over its date, and the rows follow one another with only a line between them.
        val name = textView(list, "Grace Hopper")!!
        // The name must end above the row's responseTimestamp, that is, name over date.
        assertTrue(name.bottom <= (name.parent as View).findViewById<View>(R.id.responseTimestamp).top)
        // The rows are the children of the name's row's parent, sorted by their top edge.
        val rows = (name.parent.parent as ViewGroup).let { r -> (0 until r.childCount).map { r.getChildAt(it) }.sortedBy { it.top } }
        // Gaps between rows are limited to 2 dp in pixels: at a density of 2, 4 px.
        rows.zipWithNext { above, below -> assertTrue(below.top - above.bottom <= 2 * list.resources.displayMetrics.density) }
        tap(list, "Grace Hopper")

        val response = home.shows<SurveyResponseDetailFragment>("More parking")
        textView(response.requireView(), "Website")!!
    }

    @Test
    fun aNewContactsFilterRestoredAfterTheProcessEndsLoadsOnlyNewContacts() {
        // The same intent, opening on the campaigns tab, is reused for the rebuilt activity, so
        // both start from the same arguments.
        val intent = Intent(app, NavigationActivity::class.java).putExtras(NavigationActivityArgs(currentTab = HomeSection.CAMPAIGNS).toBundle())
        val controller = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup()
        val home = controller.get()
        // Calls onCampaignCellClicked directly with the survey's outreach instead of tapping its
        // row.
        waitFor { home.current() as? CampaignsFragment }.onCampaignCellClicked(CampaignsTab.outreach("Customer feedback"))
        home.shows<SurveyDetailFragment>("Customer feedback").requireView().findViewById<View>(R.id.reportFabSD).performClick()
        tap(home.shows<SurveyReportFragment>("3").requireView(), "3")
        home.shows<SurveyResponsesFragment>("Grace Hopper").currentFilter = ContactFamiliarityFilter.NEW_CONTACTS
        // The controller is paused and stopped before saveInstanceState, in the same order the
        // lifecycle saves state.
        val saved = Bundle().also { controller.pause().stop().saveInstanceState(it) }

        // A new activity from the saved state, as after the process ends: its view models start empty.
        val restored = Robolectric.buildActivity(NavigationActivity::class.java, intent).setup(saved).get()
        // The rebuilt activity shows the responses list again; finding Alan Turing but not Grace
        // Hopper shows the restored filter is applied to the reload.
        val list = restored.shows<SurveyResponsesFragment>("Alan Turing").requireView()
        assertNull(textView(list, "Grace Hopper"))
    }

    @Test
    fun unpublishedThenPublishedAgainThroughThePreflight() {
        val home = CampaignsTab.tapRow("Customer feedback")
        val detail = home.shows<SurveyDetailFragment>("Customer feedback")
        detail.requireView().findViewById<View>(R.id.unpublishItemSD).performClick()
        // The positive button's subject confirms the unpublish once Irrelevant.INSTANCE is emitted
        // on it.
        waitFor { detail.getUnpublishDialog() }.onPositiveButtonClicked().onNext(Irrelevant.INSTANCE)
        // Reloaded as unpublished: publishing is offered instead of the report.
        waitFor { detail.requireView().findViewById<View>(R.id.publishFabSD).takeIf { it.isEnabled } }.performClick()

        // Emitting null on the preflight's pressHoldSubject completes the hold, after which
        // SentOutreachFragment shows.
        waitFor { home.current() as? SurveyDetailPreflightFragment }.binding.primaryActionPF.pressHoldSubject.onNext(null)
        waitFor { home.current() as? SentOutreachFragment }
        // Checks the published state on the server, through the API, rather than on screen.
        val report = runBlocking { app.loggedInComponent.apiV3KotlinWebService().getSurveyReportDetails(detail.outreachId) }
        assertEquals(OutreachStatus.PUBLISHED, report.status)
    }

    @Test
    fun emailSurveyPushOpensTheEmailScreenWhichMakesTheCampaign() {
        val driver = StartDriver(compose)
        driver.launch()
        val survey = CampaignsTab.outreach("Customer feedback")
        // single() throws unless exactly one account is stored.
        val account = app.appComponent.accounts().get().single()
        // Cancelling all notifications first lets singleOrNull below see only the one this message
        // posts.
        val manager = app.getSystemService(NotificationManager::class.java).apply { cancelAll() }
        // The message data carries the event name, the survey's list and survey ids and the
        // account's unique and login ids.
        Robolectric.setupService(MCMFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf(
            "event" to "EMAIL_YOUR_SURVEY", "list_id" to survey.recipients()!!.listId()!!, "survey_id" to survey.id(),
            "unique_id" to account.uniqueId()!!, "login_id" to account.loginId().toString(), "default_message" to "Send your survey")).build())
        val notification = waitFor { shadowOf(manager).allNotifications.singleOrNull() }
        // Starts the activity from the notification's content intent as a tap on the notification
        // would.
        val home = driver.follow(shadowOf(notification.contentIntent).savedIntent) as NavigationActivity

        waitFor { home.current() as? EmailSurveyFragment }.requireView().findViewById<View>(R.id.sendButton).performClick()
        val campaign = waitFor { home.current() as? CampaignDetailFragment }
        // Sending makes a new campaign, named "Customer feedback email", and the campaign detail
        // shows that campaign's id.
        assertEquals(CampaignsTab.outreach("Customer feedback email").id(), campaign.campaignId)
    }
}
