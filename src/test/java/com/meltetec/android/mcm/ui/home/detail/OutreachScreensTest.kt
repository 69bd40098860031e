package com.meltetec.android.mcm.ui.home.detail

import android.view.View
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.current
import com.meltetec.android.mcm.CampaignsTab.shows
import com.meltetec.android.mcm.CampaignsTab.waitFor
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.ui.home.detail.campaign.highfives.SentOutreachFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.detail.LandingPageDetailFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.preflight.LandingPagePreflightFragment
import com.meltetec.android.mcm.ui.home.detail.landingpage.report.LandingPageReportFragment
import com.meltetec.android.mcm.ui.home.detail.report.PostcardReportDetailFragment
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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
        waitFor { home.current() as? LandingPagePreflightFragment }.binding.primaryActionPF.pressHoldSubject.onNext(null)
        waitFor { home.current() as? SentOutreachFragment }

        home = CampaignsTab.tapRow("Bakery sign-up")
        val detail = home.shows<LandingPageDetailFragment>("Fresh bread daily")
        waitFor { detail.requireView().findViewById<View>(R.id.reportFab).takeIf { it.isEnabled } }.performClick()
        home.shows<LandingPageReportFragment>(CampaignsTab.outreach("Bakery sign-up").recipients()!!.listName()!!)
    }

    @Test
    fun sentPostcardOpensItsReportThenItsDetail() {
        val home = CampaignsTab.tapRow("Holiday postcard")
        home.shows<PostcardReportDetailFragment>("United States").requireView().findViewById<View>(R.id.fab).performClick()
        home.shows<PostcardDetailFragment>("Holiday postcard")
    }
}
