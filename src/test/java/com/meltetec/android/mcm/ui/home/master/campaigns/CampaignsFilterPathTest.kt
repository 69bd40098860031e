package com.meltetec.android.mcm.ui.home.master.campaigns

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.current
import com.meltetec.android.mcm.CampaignsTab.shows
import com.meltetec.android.mcm.CampaignsTab.waitFor
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.ui.home.detail.campaign.CampaignDetailFragment
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The campaigns tab's status and type filters, each picked from its sheet, and a row's actions, signed in on a new stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1800dp")
class CampaignsFilterPathTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val driver by lazy { StartDriver(compose) }
    private val app get() = CampaignsTab.app

    @Before
    fun newStandIn() = CampaignsTab.newStandIn()

    /** The texts of the list's rows. */
    private fun rows(list: RecyclerView): Set<String> {
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return texts(list).toSet()
    }

    @Test
    fun theStatusAndTypeFiltersNarrowTheList() {
        // Notifications allowed: no prompt sheet shows over home.
        org.robolectric.Shadows.shadowOf(driver.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val home = CampaignsTab.signedIn(driver)
        val list = waitFor { (home.current() as? CampaignsFragment)?.view?.let { CampaignsTab.find<RecyclerView>(it) }?.takeIf { it.childCount > 1 } }
        waitFor { rows(list).takeIf { "Spring newsletter" in it && "Summer sale" in it } }

        driver.tap(home, app.getString(R.string.campaigns_status_recent_title))
        driver.tap(home, app.getString(R.string.campaigns_status_drafts_title))
        waitFor { rows(list).takeIf { "Summer sale" in it && "Spring newsletter" !in it } }

        driver.tap(home, app.getString(R.string.campaigns_status_drafts_title))
        driver.tap(home, app.getString(R.string.campaigns_status_recent_title))
        driver.tap(home, app.getString(R.string.campaigns_type_all_campaigns_title))
        driver.tap(home, app.getString(R.string.campaigns_type_automation_title))
        waitFor { rows(list).takeIf { "Welcome series" in it && "Summer sale" !in it && "Spring newsletter" !in it } }
    }

    @Test
    fun aRowsActionsReplicateTheCampaignAndDeleteTheCopy() {
        org.robolectric.Shadows.shadowOf(driver.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val home = CampaignsTab.signedIn(driver)
        // The tab's list, found again once the tab shows again (its view is made anew).
        fun list() = waitFor { (home.current() as? CampaignsFragment)?.view?.let { CampaignsTab.find<RecyclerView>(it) }?.takeIf { it.childCount > 1 } }
        waitFor { rows(list()).takeIf { "Summer sale" in it } }

        // The draft is the first row whose swipe shows Replicate and Delete: its copy is made and opened.
        driver.tap(home, app.getString(R.string.campaign_index_replicate))
        home.shows<CampaignDetailFragment>("Summer sale (copy)")
        driver.tap(home, "BACK")

        // The copy, newest, is the list's first row with Delete; the hold deletes it, and the original stays.
        waitFor { rows(list()).takeIf { "Summer sale (copy)" in it } }
        driver.tap(home, app.getString(R.string.campaign_index_delete))
        driver.tap(home, "HOLD " + app.getString(R.string.touch_and_hold_to_delete))
        waitFor { rows(list()).takeIf { "Summer sale (copy)" !in it && "Summer sale" in it } }
    }
}
