/*
 * Covers the add subscriber widget's configure screen end to end, plus ChooseListAdapter on its
 * own. The first test signs in, binds widget 11 to AddSubscriberWidgetProvider, and removes
 * RecentCampaignWidgetProvider's receivers. It then builds the configure activity for id 11, picks
 * the first audience and taps Add. Next it waits for the widget's drawn list name to match the
 * pick, taps the widget's add button, and follows the started intent into NavigationActivity. The
 * second test binds a single view holder to two items in turn and checks that the pick does not
 * carry over to the other audience.
 */
package com.meltetec.android.mcm.widgets.addsubscribers

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.navigation.fragment.NavHostFragment
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.android.mcm.ui.inbox.drawScreen
import com.meltetec.android.mcm.widgets.recentcampaign.RecentCampaignWidgetProvider
import com.meltetec.standin.StandInServers
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The add subscriber widget, configured after signing in: an audience picked from the account's, drawn, and its add button opens the add-contact form. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddSubscriberWidgetConfigureTest {

    /**
     * The rule sets no content itself; StartDriver is built on it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Lazy, so the driver is made inside the test, after the rule is in place.
     */
    private val driver by lazy { StartDriver(compose) }

    @Test
    fun thePickedAudienceIsDrawnOnTheWidgetAndItsAddButtonOpensTheAddContactForm() {
        // Started inside this test, since the class has no BeforeClass setup.
        StandInServers.start()
        driver.signIn(driver.launch(), "freddie", "stand-in-pass-1")
        val widgets = AppWidgetManager.getInstance(driver.app)
        // Binding id 11 to this provider lets the shadow manager keep the views that updates for
        // 11 produce, which getViewFor reads below.
        shadowOf(widgets).bindAppWidgetId(11, ComponentName(driver.app, AddSubscriberWidgetProvider::class.java))
        // Robolectric hands the configure screen's update, sent to this provider by name, to every receiver whose filter
        // takes its action; a device hands it to this provider alone.
        shadowOf(driver.app).registeredReceivers.filter { it.broadcastReceiver is RecentCampaignWidgetProvider }
            .forEach { driver.app.unregisterReceiver(it.broadcastReceiver) }

        // The configure intent carries the same id 11 that was bound above.
        val configure = Robolectric.buildActivity(AddSubscriberWidgetConfigureActivity::class.java,
            AddSubscriberWidgetConfigureActivity.newInstance(driver.app, 11)).setup().get()
        // The nullable cast lets a missing view holder stay null, so polling continues until the
        // first audience row is bound.
        val row = waitFor { configure.listsView.findViewHolderForAdapterPosition(0) as ChooseListAdapter.ChooseListViewHolder? }
        // Add does nothing before an audience is picked.
        configure.addButton.performClick()
        // isFinishing still false shows that Add before a pick neither finished the screen nor set
        // a result.
        assertFalse(configure.isFinishing)
        // The tap on the row's container picks the first audience.
        row.container.performClick()
        drawScreen(configure, "widget-configure")
        configure.addButton.performClick()
        // With an audience picked, Add sets RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(configure).resultCode)

        // The expected name comes from the row's bound item, so the check holds whatever the
        // account's first audience is called.
        val name = row.uiItem.listName()
        // Polls until the RemoteViews drawn for id 11 show the picked name; an earlier draw with
        // other text keeps the polling going.
        val widget = waitFor {
            shadowOf(widgets).getViewFor(11)?.takeIf { it.findViewById<TextView>(R.id.widget_add_subscribers_list_name)?.text?.toString() == name }
        }
        widget.findViewById<View>(R.id.widget_add_subscribers_add_button).performClick()
        val home = driver.follow(driver.nextStarted()!!) as NavigationActivity
        val nav = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // runCatching swallows the timeout, so the assertion below reports the destination
        // actually reached instead of a bare "timed out".
        runCatching { waitFor { nav.currentDestination?.id?.takeIf { it == R.id.addEditContactFragment } } }
        // Comparing resource entry names rather than raw ids makes a failure readable.
        assertEquals("addEditContactFragment", nav.currentDestination?.id?.let { home.resources.getResourceEntryName(it) })
    }

    @Test
    fun aPickedRowReboundToAnotherAudienceNoLongerShowsAsPicked() {
        // Two audiences built directly, with no server; rows are bound by position, 0 for
        // Customers and 1 for Leads.
        val lists = listOf("list1" to "Customers", "list2" to "Leads").map { (id, name) ->
            ListWidgetUiItem(AutoValue_WidgetList(name, id, AutoValue_WidgetList_Stats(1, 1)))
        }
        val adapter = ChooseListAdapter(lists)
        // A plain FrameLayout is enough as parent for inflating a row; view type 0 is used.
        val row = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(row, 0)
        // Picks Customers through the row it is bound to.
        row.container.performClick()

        // The row scrolled away and was recycled for the second audience.
        adapter.onBindViewHolder(row, 1)

        // Rebinding the same holder to position 1 must leave its radio button unchecked, because
        // Leads was never picked.
        assertFalse(row.radioButton.isChecked)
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
