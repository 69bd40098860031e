package com.meltetec.android.mcm.ui.home.detail.survey

import android.view.View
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
import com.meltetec.android.mcm.navigator.deeplink.DeepLinkDestination
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.android.mcm.ui.home.detail.campaign.CampaignDetailFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.highfives.SentOutreachFragment
import com.meltetec.android.mcm.ui.home.detail.survey.oneclickemail.EmailSurveyFragment
import com.meltetec.android.mcm.ui.home.detail.survey.optionresponses.SurveyOptionResponsesFragment
import com.meltetec.android.mcm.ui.home.detail.survey.report.SurveyReportFragment
import com.meltetec.android.mcm.ui.home.detail.survey.responselist.SurveyResponsesFragment
import com.meltetec.android.mcm.ui.home.detail.survey.singleresponse.SurveyResponseDetailFragment
import com.meltetec.android.mcm.ui.home.detail.survey.surveydetail.SurveyDetailFragment
import com.meltetec.android.mcm.ui.home.detail.survey.surveydetail.SurveyDetailPreflightFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

    @Before
    fun signIn() = CampaignsTab.signIn()

    /** The detail's report button: the report with its response count. */
    private fun openReport(): Pair<NavigationActivity, SurveyReportFragment> {
        val home = CampaignsTab.tapRow("Customer feedback")
        home.shows<SurveyDetailFragment>("Customer feedback").requireView().findViewById<View>(R.id.reportFabSD).performClick()
        return home to home.shows("3")
    }

    @Test
    fun reportCountsTheAnswersAndAnOptionListsWhoChoseIt() {
        val (home, report) = openReport()
        textView(report.requireView(), "How did you hear about us?")!!

        tap(report.requireView(), "Friend")
        val chose = home.shows<SurveyOptionResponsesFragment>("Ada Lovelace")
        textView(chose.requireView(), "Alan Turing")!!
        assertNull(textView(chose.requireView(), "Grace Hopper"))
    }

    @Test
    fun responsesListTheRespondentsAndOneShowsItsAnswers() {
        val (home, report) = openReport()
        tap(report.requireView(), "3")
        tap(home.shows<SurveyResponsesFragment>("Grace Hopper").requireView(), "Grace Hopper")

        val response = home.shows<SurveyResponseDetailFragment>("More parking")
        textView(response.requireView(), "Website")!!
    }

    @Test
    fun unpublishedThenPublishedAgainThroughThePreflight() {
        val home = CampaignsTab.tapRow("Customer feedback")
        val detail = home.shows<SurveyDetailFragment>("Customer feedback")
        detail.requireView().findViewById<View>(R.id.unpublishItemSD).performClick()
        waitFor { detail.getUnpublishDialog() }.onPositiveButtonClicked().onNext(Irrelevant.INSTANCE)
        // Reloaded as unpublished: publishing is offered instead of the report.
        waitFor { detail.requireView().findViewById<View>(R.id.publishFabSD).takeIf { it.isEnabled } }.performClick()

        waitFor { home.current() as? SurveyDetailPreflightFragment }.binding.primaryActionPF.pressHoldSubject.onNext(null)
        waitFor { home.current() as? SentOutreachFragment }
        val report = runBlocking { app.loggedInComponent.apiV3KotlinWebService().getSurveyReportDetails(detail.outreachId) }
        assertEquals(OutreachStatus.PUBLISHED, report.status)
    }

    @Test
    fun emailSurveyLinkOpensTheEmailScreenWhichMakesTheCampaign() {
        val survey = CampaignsTab.outreach("Customer feedback")
        val intents = app.navigator.intentsForDeepLink(app, DeepLinkDestination.EMAIL_SURVEY,
            mapOf("list_id" to survey.recipients()!!.listId()!!, "survey_id" to survey.id()), app.appComponent.accountAppPrefs())
        val home = Robolectric.buildActivity(NavigationActivity::class.java, intents.last()).setup().get()

        waitFor { home.current() as? EmailSurveyFragment }.requireView().findViewById<View>(R.id.sendButton).performClick()
        val campaign = waitFor { home.current() as? CampaignDetailFragment }
        assertEquals(CampaignsTab.outreach("Customer feedback email").id(), campaign.campaignId)
    }
}
