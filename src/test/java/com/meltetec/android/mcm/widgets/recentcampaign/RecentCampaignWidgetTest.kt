/*
 * Covers RecentCampaignWidgetProvider under Robolectric. The first test signs in with fresh
 * campaign data, binds widget 9, and builds the configure activity. It polls until the widget
 * shows a campaign name, then taps three views in turn, each time checking the destination reached
 * in a new NavigationActivity. The second test draws the error view directly on a bound widget 5
 * and checks the broadcast that the refresh button sends.
 */
package com.meltetec.android.mcm.widgets.recentcampaign

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.fragment.NavHostFragment
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.shell.NavigationActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The recent campaign widget, configured after signing in: it shows the stand-in's newest sent campaign and its taps open its screens. */
@RunWith(RobolectricTestRunner::class)
class RecentCampaignWidgetTest {

    /**
     * The rule sets no content itself; StartDriver is built on it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Lazy, so the driver is made inside the test, after the rule is applied.
     */
    private val driver by lazy { StartDriver(compose) }

    @Test
    fun theConfiguredWidgetShowsTheNewestSentCampaignAndItsTapsOpenDetailOpensAndClicks() {
        // The seeded campaigns: another class may have sent a newer one.
        CampaignsTab.newStandIn()
        driver.signIn(driver.launch(), "freddie", "stand-in-pass-1")
        val widgets = AppWidgetManager.getInstance(driver.app)
        // Binding id 9 to this provider lets getViewFor(9) return what the configure screen leads
        // the provider to draw.
        shadowOf(widgets).bindAppWidgetId(9, ComponentName(driver.app, RecentCampaignWidgetProvider::class.java))

        // The activity is only set up, never tapped; the polling below shows that setup alone
        // leads to the widget being drawn.
        Robolectric.buildActivity(RecentCampaignWidgetConfigureActivity::class.java,
            RecentCampaignWidgetConfigureActivity.newInstance(driver.app, 9)).setup()

        // An empty name counts as not drawn yet, so polling continues until the campaign's name
        // appears.
        val widget = waitFor {
            shadowOf(widgets).getViewFor(9)?.takeIf { it.findViewById<TextView>(R.id.recent_campaign_name)?.text?.isNotEmpty() == true }
        }
        assertEquals("Spring newsletter", widget.findViewById<TextView>(R.id.recent_campaign_name).text.toString())
        // Each tapped view maps to the navigation destination it must open; every tap is followed
        // into its own NavigationActivity.
        mapOf(R.id.recent_campaign_view_button to R.id.campaignDetailFragment, R.id.recent_campaign_opens_bar to R.id.reportDetailOpensFragment,
            R.id.recent_campaign_clicks_bar to R.id.reportClicksPagingFragment).forEach { (tapped, screen) ->
            widget.findViewById<android.view.View>(tapped).performClick()
            val home = driver.follow(driver.nextStarted()!!) as NavigationActivity
            val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            // runCatching swallows the timeout, so the assertion below names the destination
            // actually reached instead of a bare "timed out".
            runCatching { waitFor { nav.currentDestination?.id?.takeIf { it == screen } } }
            assertEquals(home.resources.getResourceEntryName(screen), nav.currentDestination?.id?.let { home.resources.getResourceEntryName(it) })
        }
    }

    @Test
    fun theErrorViewsRefreshButtonSendsTheUpdateToThisProviderByName() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = AppWidgetManager.getInstance(app)
        shadowOf(widgets).bindAppWidgetId(5, ComponentName(app, RecentCampaignWidgetProvider::class.java))
        // The manager is assigned directly, and showErrorView draws on widget 5 with the given
        // message, with no update cycle involved.
        RecentCampaignWidgetProvider().apply { appWidgetManager = widgets }.showErrorView(app, 5, R.string.campaign_widget_error)

        shadowOf(widgets).getViewFor(5).findViewById<android.view.View>(R.id.recent_campaign_error_refresh_button).performClick()

        // A device delivers the update to a manifest receiver only when the intent names it.
        val sent = shadowOf(app).broadcastIntents.last()
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, sent.action)
        // The intent names this provider's component explicitly, not just the action.
        assertEquals(ComponentName(app, RecentCampaignWidgetProvider::class.java), sent.component)
    }

    /**
     * Up to 200 rounds of 20 ms driver idle plus 20 ms sleep, about 8 s at most.
     */
    private fun <T : Any> waitFor(found: () -> T?): T {
        repeat(200) {
            driver.idle(Duration.ofMillis(20))
            found()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
