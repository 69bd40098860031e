package com.meltetec.android.mcm.shell

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.ui.auth.splash.IntroActivity
import com.meltetec.standin.StandInServers
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The start path through the real activities and fragments, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartPathTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val driver by lazy { StartDriver(compose) }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            StandInServers.start()
        }
    }

    @Test
    fun launchWhenSignedOutRoutesToIntro() {
        val intro = driver.launch()
        assertTrue(intro is IntroActivity)
        // Its privacy link reads as words and links to the policy.
        val link = intro.findViewById<TextView>(R.id.textViewPL).text as android.text.Spanned
        // The text must be non-blank and must carry at least one URLSpan somewhere in its full
        // length, so both the words and the link are checked.
        assertTrue("privacy link: $link", link.isNotBlank() && link.getSpans(0, link.length, android.text.style.URLSpan::class.java).isNotEmpty())
    }

    @Test
    fun launchWhenSignedInRoutesToHomeWithItsFourTabsFilledFromTheStandIn() {
        // The first launch is used to sign in; the second launch, made after signing in, is
        // expected to route straight to NavigationActivity, and the cast fails otherwise.
        driver.signIn(driver.launch(), "freddie", "stand-in-pass-1")

        val home = driver.launch() as NavigationActivity
        // Another test class may have renamed the account's audience in the stand-in: the tab shows its current name.
        val api = (home.application as MCMApp).loggedInComponent.apiV3KotlinWebService()
        val audience = runBlocking { api.getAudiences(0, 10) }.lists.first().name!!
        // Other test classes add campaigns too: the tab's first row is the newest, as the tab asks for them.
        val newest = runBlocking { api.getOutreaches(0, 1, null, null, "create_time", "DESC", null) }.outreaches!!.first().name()!!
        val bottomNav = home.findViewById<BottomNavigationView>(R.id.bottomNav)
        // The home and analytics tabs are expected to show the fixed "Spring newsletter" name,
        // while the audience and campaigns tabs use the values read from the API just above.
        val tabs = mapOf(
            R.id.home_bottom_bar_homepage to "Spring newsletter",
            R.id.home_bottom_bar_audience to audience,
            R.id.home_bottom_bar_campaigns to newest,
            R.id.home_bottom_bar_analytics to "Spring newsletter",
        )
        tabs.forEach { (tab, fromStandIn) ->
            bottomNav.selectedItemId = tab
            // waitForText returns null on timeout, so a tab that never shows its text fails here
            // with its resource entry name in the message.
            assertTrue("tab ${home.resources.getResourceEntryName(tab)} shows $fromStandIn",
                waitForText(home) { it.contains(fromStandIn) } != null)
        }
    }

    @Test
    fun logOutReturnsToIntro() {
        val home = driver.signIn(driver.launch(), "freddie", "stand-in-pass-1") as NavigationActivity

        shadowOf(home).clickMenuItem(R.id.home_settings_item)
        val logOut = waitForText(home) { it == home.getString(R.string.log_out) }!!
        // The walk starts at the text view itself and climbs through its parents to the first
        // clickable view, because the clickable row can be an ancestor of the label; first throws
        // if no view on the way is clickable.
        generateSequence(logOut) { it.parent as? View }.first { it.isClickable }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog hands the click to its handler on the main thread, as a tap would: let it run before the next launch.
        driver.idle(Duration.ofMillis(50))

        assertTrue(driver.launch() is IntroActivity)
    }

    @Test
    fun quickActionsButtonShowsItsShortcutsAndOneOpensItsScreen() {
        val home = driver.signIn(driver.launch(), "freddie", "stand-in-pass-1") as NavigationActivity

        home.findViewById<View>(R.id.quickActionsFab).performClick()
        driver.idle(Duration.ofMillis(200))
        val sheet = driver.dialog(home)!!
        val shortcut = textViews(sheet.window!!.decorView).first { it.text == home.getString(R.string.quick_actions_social_post_title) }
        generateSequence<View>(shortcut) { it.parent as? View }.first { it.isClickable }.performClick()
        driver.idle(Duration.ofMillis(200))

        val navHost = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as androidx.navigation.fragment.NavHostFragment
        // The NavController comes from the NavHostFragment hosting the home screens: the shortcut
        // must have moved it to socialPostCreationFragment, and the sheet must have closed along
        // the way.
        assertTrue(navHost.navController.currentDestination?.id == R.id.socialPostCreationFragment)
        assertTrue(!sheet.isShowing)
    }

    /** Waits for a shown text that [matches]: a TextView (scrolling lists to their end) or Compose text. */
    private fun waitForText(activity: Activity, matches: (String) -> Boolean): View? {
        // Up to 100 rounds of a 50 ms driver idle plus a 20 ms sleep, so about 5 s of idle time
        // pass before null is returned.
        repeat(100) {
            driver.idle(Duration.ofMillis(50))
            val root = activity.window.decorView
            textViews(root).firstOrNull { matches(it.text.toString()) }?.let { return it }
            // Compose content, when the screen has any.
            val composed = runCatching { compose.onAllNodes(isRoot()).fetchSemanticsNodes() }.getOrDefault(emptyList())
            // Compose text has no View of its own, so a Compose match returns the window's decor
            // view. runCatching above turns a failed query, such as one on a screen without
            // Compose content, into an empty list of nodes.
            if (composed.any { node -> texts(node).any(matches) }) return root
            // Each list scrolls to its last item so that rows not yet bound are drawn and searched
            // in the next round; with no adapter the target is position 0.
            recyclers(root).forEach { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
            Thread.sleep(20)
        }
        return null
    }

    private fun textViews(view: View): List<TextView> = when {
        // isShown is false when the view or any of its ancestors is hidden or detached, so hidden
        // texts never match.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun recyclers(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { recyclers(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Collects the Text semantics of a node and of all its descendants, depth first.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
