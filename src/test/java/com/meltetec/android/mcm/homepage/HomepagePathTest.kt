package com.meltetec.android.mcm.homepage

import android.view.View
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.gridlayout.widget.GridLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meltetec.android.mcm.StartDriver
import com.meltetec.standin.StandInServers
import com.meltetec.android.mcm.CampaignsTab.current
import com.meltetec.android.mcm.CampaignsTab.shows
import com.meltetec.android.mcm.CampaignsTab.textView
import com.meltetec.android.mcm.CampaignsTab.waitFor
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.homepage.activity.HomepageActivityFragment
import com.meltetec.android.mcm.homepage.completedcampaigns.CompletedCampaignsFragment
import com.meltetec.android.mcm.shell.NavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The homepage tab for freddie on the stand-in: its metrics, carousel, customize sheet, campaign lists and activity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomepagePathTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var home: NavigationActivity
    private lateinit var driver: StartDriver

    @Before
    fun openHome() {
        StandInServers.start()
        driver = StartDriver(compose)
        // With the permission granted, home shows no notification prompt sheet over the homepage.
        org.robolectric.Shadows.shadowOf(driver.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        home = driver.signIn(driver.launch(), "freddie", "stand-in-pass-1") as NavigationActivity
        home.shows<HomepageFragment>("Spring newsletter")
    }

    private fun node(text: String) = waitFor {
        compose.onAllNodes(hasText(text, substring = true, ignoreCase = true) or hasContentDescription(text)).fetchSemanticsNodes().takeIf { it.isNotEmpty() }
    }.let { compose.onAllNodes(hasText(text, substring = true, ignoreCase = true) or hasContentDescription(text)).onFirst() }

    /** The time-slot metric cells as "label=value", in the grid's order. */
    private fun metrics(): List<String> {
        val grid = home.findViewById<GridLayout>(R.id.variableStatsGrid)
        return (0 until grid.childCount).map { grid.getChildAt(it) }.map { cell ->
            val texts = mutableListOf<String>()
            fun collect(v: View) { if (v is android.widget.TextView) texts += v.text.toString(); if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) } }
            collect(cell)
            texts.joinToString("=")
        }
    }

    @Test
    fun metricsShowTheStandInsCountsForTheChosenPeriod() {
        // The seeded contacts joined 4 to 293 days ago, two of them in the last week (other test classes may add more).
        fun newSubscribers() = metrics().single { it.startsWith("New subscribers=") }.substringAfter("=").toInt()
        val week = waitFor { newSubscribers().takeIf { metrics().size == 4 } }

        home.findViewById<View>(R.id.oneYearTextViewTT).performClick()

        // Within the year every subscribed contact joined: as many as the contacts line counts.
        val year = newSubscribers()
        val contacts = home.findViewById<android.widget.TextView>(R.id.newTotalStatsContacts).text.toString().substringBefore(" ").toInt()
        assertTrue("$week < $year", week in 2 until year)
        assertEquals(contacts, year)
        assertTrue(metrics().toString(), metrics().any { it.startsWith("Average open rate=") && it.endsWith("%") })
    }

    @Test
    fun carouselCardsOpenTheirDestinationAndCloseOneByOne() {
        node(home.getString(R.string.carousel_social_follow_title))
        node(home.getString(R.string.close)).performClick()
        node(home.getString(R.string.carousel_non_purchasers_title))

        node(home.getString(R.string.carousel_take_a_look)).performClick()

        waitFor { home.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId.takeIf { it == R.id.home_bottom_bar_analytics } }
    }

    @Test
    fun customizeMovesASectionAndSavesTheOrder() {
        node(home.getString(R.string.customize_button)).performClick()
        node(home.getString(R.string.customize_section_summary))
        // The sheet's rows swap as a drag passes a neighbour (drag gestures are not replayed here): summary below the carousel.
        val fragment = home.current() as HomepageFragment
        compose.runOnIdle { fragment.homepageViewModel.swapCustomizeSections(0, 1) }
        node(home.getString(R.string.customize_section_tools_for_you))
        // Save sits beside the sheet's title, not squeezed out by it.
        node(home.getString(R.string.customize_button_save)).assertIsDisplayed().performClick()

        // The summary (stats) now leads the second section; what leads the first follows the account's cards.
        waitFor { home.findViewById<android.view.ViewGroup>(R.id.layoutSection_1).getChildAt(0)?.takeIf { it.id == R.id.statsView } }
    }

    @Test
    fun viewAllOpensTheCompletedCampaignsBelowTheirToolbar() {
        // Tapped by its label, as a user finds it: the completed campaigns' button comes first.
        driver.tap(home, home.getString(R.string.view_all))

        val completed = waitFor { home.current() as? CompletedCampaignsFragment }
        val toolbar = completed.binding.toolbar
        assertEquals(home.getString(R.string.completed), toolbar.title)
        waitFor { completed.binding.pagingRecyclerLayout.takeIf { it.top >= toolbar.bottom && it.height > 0 } }
    }

    @Test
    fun activityListsTheAccountsFeedNewestFirst() {
        home.findViewById<View>(R.id.activityButton).performClick()

        val feed = home.shows<HomepageActivityFragment>("New subscriber")
        val feedItems = (home.application as com.meltetec.android.mcm.MCMApp).loggedInComponent.apiV3WebService().getChimpChatter(1000, 0).toBlocking().first().chimpChatter!!
        val newest = feedItems.filter { it.updateTime == feedItems.maxOf { item -> item.updateTime!! } }.map { it.message }
        val first = feed.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).getChildAt(0)
        val subtitle = first.findViewById<android.widget.TextView>(R.id.homepage_activity_subtitle).text.toString()
        // The feed also lists the shop's orders from campaigns: a newer order comes first, subtitled with its customer.
        val order = (home.application as com.meltetec.android.mcm.MCMApp).loggedInComponent.apiV3WebService().getOrders(0, 1000, true, null)
            .toBlocking().first().orders().maxByOrNull { org.joda.time.DateTime(it.date()) }
        if (order != null && org.joda.time.DateTime(order.date()) > org.joda.time.DateTime(feedItems.maxOf { it.updateTime!! }))
            assertTrue(subtitle, subtitle.contains(order.customer().emailAddress()))
        else assertTrue(subtitle in newest)
    }

    @Test
    fun feedbackPromptAsksForTheSurvey() {
        node(home.getString(R.string.let_us_know)).performClick()
        // No survey service answers: the prompt stays and nothing else opens.
        waitFor { home.current() as? HomepageFragment }
    }
}
