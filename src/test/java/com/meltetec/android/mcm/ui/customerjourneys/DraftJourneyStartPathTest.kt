package com.meltetec.android.mcm.ui.customerjourneys

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.current
import com.meltetec.android.mcm.CampaignsTab.waitFor
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.ui.home.master.campaigns.CampaignsFragment
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A draft customer journey's details, opened from its row on the campaigns tab, and its first start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class DraftJourneyStartPathTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val driver by lazy { StartDriver(compose) }

    @Before
    fun newStandIn() = CampaignsTab.newStandIn()

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theDraftJourneysDetailsStartItAndTheListShowsItSending() {
        val journey = "Spring welcome journey"
        // Notifications allowed: no prompt sheet shows over home.
        org.robolectric.Shadows.shadowOf(driver.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val home = CampaignsTab.signedIn(driver, journey)
        val start = driver.app.getString(R.string.cjb_start_journey)
        waitFor { (shown(journey) && shown(start) && shown("Spring at Freddie's Bakery")).takeIf { it } }
        driver.tap(home, start.uppercase())

        // The stand-in starts it; the screen then shows it running (its pause button).
        waitFor { CampaignsTab.outreach(journey).status().takeIf { it == "active" } }
        waitFor { shown(driver.app.getString(R.string.cjb_pause_journey)).takeIf { it } }

        // Back on the campaigns tab, its row shows it sending, with its contacts in progress.
        driver.tap(home, "BACK")
        val list = waitFor { (home.current() as? CampaignsFragment)?.view?.let { CampaignsTab.find<RecyclerView>(it) }?.takeIf { it.childCount > 1 } }
        waitFor {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { CampaignsTab.textView(it, journey) != null }
                ?.takeIf { row -> listOf(R.string.campaign_item_status_sending, R.string.in_progress).all { CampaignsTab.textView(row, driver.app.getString(it)) != null } }
        }
    }
}
