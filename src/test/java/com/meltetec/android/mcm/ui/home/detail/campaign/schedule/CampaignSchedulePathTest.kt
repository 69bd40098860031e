package com.meltetec.android.mcm.ui.home.detail.campaign.schedule

import android.view.View
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTouchInput
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.current
import com.meltetec.android.mcm.CampaignsTab.waitFor
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.android.mcm.ui.customview.PressAndHoldView
import com.meltetec.android.mcm.ui.home.detail.campaign.CampaignDetailFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.highfives.SentOutreachFragment
import com.meltetec.android.mcm.ui.home.master.campaigns.CampaignsFragment
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A draft scheduled from its detail's preflight on the schedule screen the flag NEW_CAMPAIGN_SCHEDULE picks, signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class CampaignSchedulePathTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val driver by lazy { StartDriver(compose, effectsOnMain = true) }
    private val app get() = CampaignsTab.app

    @Before
    fun newStandIn() = CampaignsTab.newStandIn()

    @After
    fun defaultConfig() {
        System.clearProperty(FirebaseRemoteConfig.SERVER_PROPERTY)
    }

    /**
     * A visible metadata container is taken as the detail having loaded its campaign.
     */
    private fun detail(home: NavigationActivity) =
        waitFor { (home.current() as? CampaignDetailFragment)?.takeIf { it.binding.metadataContainer.visibility == View.VISIBLE } }

    private fun status(name: String) = CampaignsTab.outreach(name).status()

    /** From the draft's detail: its send button, then the preflight's "Schedule for later". */
    private fun scheduleScreen(home: NavigationActivity) {
        detail(home).binding.sendFab.performClick()
        driver.tap(home, app.getString(R.string.pre_flight_schedule_for_later))
    }

    @Test
    fun theComposeScreensHoldSchedulesTheDraftAndShowsTheSentScreen() {
        val home = CampaignsTab.signedIn(driver, "Summer sale")
        scheduleScreen(home)

        waitFor { home.current() as? CampaignScheduleFragment }
        // The toolbar's title says Schedule too; the button is the last.
        val hold = compose.onAllNodesWithText(app.getString(R.string.schedule_button)).onLast()
        // The sequence is down, then 2500 ms on the Compose test clock, then up, so the hold lasts
        // that long in test time without real waiting.
        hold.performTouchInput { down(center) }
        compose.mainClock.advanceTimeBy(2500)
        hold.performTouchInput { up() }

        waitFor { driver.idle(java.time.Duration.ZERO); home.current() as? SentOutreachFragment }
        // "schedule" is the status the API returns for the scheduled campaign, checked by polling.
        waitFor { status("Summer sale").takeIf { it == "schedule" } }
    }

    @Test
    fun theDisclaimerCountsTheMinutesLeftWhenTheTargetMinuteIsSmaller() {
        val now = DateTime.now().withTime(10, 50, 0, 0)
        // Joda time is frozen at 10:50 today so the disclaimer counts from a known now; finally
        // restores the system clock for the tests that follow.
        DateTimeUtils.setCurrentMillisFixed(now.millis)
        try {
            // The target is 11:10 and now is 10:50. Minute 10 is below 50, so the count crosses
            // the hour: 60 − 50 + 10 = 20 minutes.
            val state = CampaignScheduleUiState("", "", now.withTime(11, 10, 0, 0), false)
            // The disclaimer reads "Your campaign will be sent in 20 minutes."
            assertEquals("20 minutes", state.differenceString(app))
        } finally {
            DateTimeUtils.setCurrentMillisSystem()
        }
    }

    @Test
    fun theDayBeforeIsNotSelectableEastOfUtc() {
        // 10:00 in Berlin: its local midnight is still the day before in UTC.
        val start = DateTime(2026, 3, 10, 10, 0, DateTimeZone.forID("Europe/Berlin"))
        // For the same start, the prior day's UTC midnight as a picker value is refused, while the
        // same calendar day's UTC midnight is allowed.
        assertFalse(CampaignScheduleUiState.isSelectableDate(start, DateTime(2026, 3, 9, 0, 0, DateTimeZone.UTC).millis))
        assertTrue(CampaignScheduleUiState.isSelectableDate(start, DateTime(2026, 3, 10, 0, 0, DateTimeZone.UTC).millis))
    }

    @Test
    fun withTheFlagOffTheOlderScreenSchedulesTheDraftWhichIsThenUnscheduled() {
        // Turns new_campaign_schedule off for this test only; defaultConfig clears the property
        // afterwards.
        System.setProperty(FirebaseRemoteConfig.SERVER_PROPERTY, "new_campaign_schedule=false")
        val home = CampaignsTab.signedIn(driver, "Summer sale")
        scheduleScreen(home)

        val schedule = waitFor { home.current() as? OldCampaignScheduleFragment }
        // Records the older schedule screen into target/start/schedule before the hold.
        driver.record(home, java.io.File("target/start/schedule"))
        // The older screen's scheduleButton is cast to PressAndHoldView, and its ProgressBar is
        // what gets held.
        CampaignsTab.pressAndHold(driver, CampaignsTab.find<android.widget.ProgressBar>(schedule.scheduleButton as PressAndHoldView))

        waitFor { home.current() as? SentOutreachFragment }
        waitFor { status("Summer sale").takeIf { it == "schedule" } }

        // Opened again from the campaigns tab, the campaign shows scheduled: it offers Unschedule, which makes it a draft again.
        repeat(4) { if (home.current() !is CampaignsFragment) { driver.tap(home, "BACK"); driver.idle(java.time.Duration.ofSeconds(1)) } }
        waitFor { home.current() as? CampaignsFragment }.onCampaignCellClicked(CampaignsTab.outreach("Summer sale"))
        detail(home)
        driver.tap(home, app.getString(R.string.campaign_detail_unschedule))
        // Unscheduling returns the campaign to "save", the status it had as a draft.
        waitFor { status("Summer sale").takeIf { it == "save" } }
    }
}
