/*
 * Walks the settings screen's rows in the running app, signed in through StartDriver against
 * StandInServers. Firebase Remote Config values are fed in through a system property, which is
 * cleared after each test. settings starts the servers, sets the config, signs in and opens
 * settings. open taps a row and waits until the nav host's shown fragment has the expected class
 * name and, where asked, shows a given text. back returns to the settings list.
 */
package com.meltetec.android.mcm.ui.settings

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextLayoutResult
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.standin.StandInServers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The settings screen's rows, each opening its screen from the home screen's settings button, signed in on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1800dp")
class SettingsScreensPathTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Created on first use inside a test, after the compose rule has been applied.
     */
    private val driver by lazy { StartDriver(compose) }

    @After
    fun defaultConfig() {
        // Cleared so that the next test reads its own config instead of this test's flags.
        System.clearProperty(FirebaseRemoteConfig.SERVER_PROPERTY)
    }

    /** Signs in with the remote config the stand-in's setting gives and opens settings. */
    private fun settings(remoteConfig: String): NavigationActivity {
        StandInServers.start()
        System.setProperty(FirebaseRemoteConfig.SERVER_PROPERTY, remoteConfig)
        // With the permission granted, home shows no notification prompt over settings.
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val home = driver.signIn(driver.launch(), "freddie", "stand-in-pass-1") as NavigationActivity
        shadowOf(home).clickMenuItem(R.id.home_settings_item)
        waitFor { shown(home) as? BaseSettingsFragment }
        return home
    }

    /** Taps the row titled [row]; returns the screen it opens once it shows [text] (where given). */
    private fun open(home: NavigationActivity, row: Int, screen: String, text: String? = null): Fragment {
        driver.tap(home, home.getString(row))
        // Matched by simple class name; the wait ends only once a fragment of that name is the
        // shown destination with a view.
        val opened = waitFor { shown(home)?.takeIf { it.javaClass.simpleName == screen } }
        // With a text given, also waits until it appears in the screen's visible views or in any
        // Compose node.
        text?.let { waitFor { shows(opened.requireView(), it).takeIf { shown -> shown } } }
        return opened
    }

    private fun back(home: NavigationActivity) {
        // Waits for a settings fragment again, so the next open starts from the list.
        driver.tap(home, "BACK")
        waitFor { shown(home) as? BaseSettingsFragment }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Text measured as drawn, so a value cut off at the row's end shows.
    fun planPrivacyAppearanceSupportFeedbackAndExploreOpenFromTheirRows() {
        val home = settings("dark_mode=true,contact_support_show=true")
        open(home, R.string.view_plan, "ViewPlanFragment", home.getString(R.string.plan_format, driver.app.appComponent.currentAccount().monthlyPlan()))
        // The plan's customer support value shows whole beside its title, not cut off at the row's end.
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult's action adds the node's current text layout to the list passed in.
        compose.onNodeWithText(home.getString(R.string.free_customer_support)).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        // hasVisualOverflow is true when the text is clipped by its bounds.
        assertFalse(layouts.single().hasVisualOverflow); back(home)
        open(home, R.string.app_privacy, "AppPrivacyFragment"); back(home)
        val appearance = open(home, R.string.app_appearance, "AppAppearanceFragment").requireView()
        // Nothing saved yet: the button of the current (light) mode is the group's checked one.
        assertEquals(R.id.rbLight, appearance.findViewById<android.widget.RadioGroup>(R.id.toggleGroup).checkedRadioButtonId); back(home)
        val support = open(home, R.string.contact_help, "WebViewFragment") as com.meltetec.android.mcm.ui.webview.WebViewFragment
        // Titled as its row; its web view loads the support page behind the account's sign-in link.
        assertEquals(home.getString(R.string.contact_help), support.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        val account = driver.app.appComponent.currentAccount()
        // The web view is the frame layout's first child. Its last loaded URL is compared whole,
        // with the account's data center and token included.
        val loaded = shadowOf(support.requireView().findViewById<ViewGroup>(R.id.frameLayout).getChildAt(0) as android.webkit.WebView).lastLoadedUrl
        assertEquals("https://${account.datacenter()}.admin.meltetec.com/login/oauth?oauth_token=${account.token()}&path=" +
            "%2Fmobile%2Fsupport%3Fos%3DAndroid%26os_version%3D35%26app_version%3D6.77.0", loaded); back(home)
        // Share feedback opens the survey's page in the browser, an outside app.
        driver.tap(home, home.getString(R.string.share_feedback))
        // driver.outside holds the intents sent to other apps; the last one's data is the survey
        // address.
        assertEquals("https://surveys.example/jfe/form/YOUR_SURVEY_ID", driver.outside.last().dataString)
        open(home, R.string.explore_mailchimp, "ExploreFragment")
    }

    @Test
    fun notificationsOffOpenTheNewPromptOrWithItsFlagOffTheOlderOne() {
        // With notifications off in the NotificationManager shadow, the Notifications row opens a
        // prompt, and which prompt depends on a remote flag.
        shadowOf(driver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val home = settings("")
        open(home, R.string.notifications, "NewNotificationResurrectionFragment"); back(home)
        System.setProperty(FirebaseRemoteConfig.SERVER_PROPERTY, "notification_prompt_update_674=false")
        // Fetched and activated so the app takes in the changed flag before the row is tapped
        // again.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        open(home, R.string.notifications, "NotificationResurrectionFragment")
    }

    @Test
    fun logoRowOpensTheLogoManagerWithNoLogoWhoseButtonOffersContentStudio() {
        val home = settings("")
        val logo = open(home, R.string.logo_manager, "LogoManagerFragment").requireView()
        // The stand-in's account has no brand yet: the load ends on the empty state.
        waitFor { logo.takeIf { it.findViewById<View>(R.id.emptyViewGroup).visibility == View.VISIBLE && it.findViewById<View>(R.id.progressBar).visibility != View.VISIBLE } }
        logo.findViewById<View>(R.id.emptyButton).performClick()
        val sources = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }.listView
        assertEquals(home.getString(R.string.logo_manager_dialog_content_studio), (sources.adapter.getItem(0) as CharSequence).toString())
        // performItemClick needs a row view, so a fresh one for position 0 is taken from the
        // adapter.
        sources.performItemClick(sources.adapter.getView(0, null, sources), 0, 0)
        waitFor { shown(home)?.takeIf { it.javaClass.simpleName == "NativeContentStudioFragment" } }
    }

    @Test
    fun theRowsThatTheirFlagsHideAreNotListed() {
        val home = settings("plan_page=false")
        // Reads the fragment's items directly; items of other types, or with a null title, are
        // dropped.
        val titles = (shown(home) as BaseSettingsFragment).settingsItems()
            .mapNotNull { (it as? com.meltetec.android.mcm.ui.settings.settingsitemtypes.SettingsItem)?.title }
        assertTrue(titles.toString(), home.getString(R.string.view_plan) !in titles && home.getString(R.string.app_appearance) !in titles)
        assertEquals(1, titles.count { it == home.getString(R.string.app_privacy) })
    }

    /**
     * Compose text is matched as a substring; passing false lets fetchSemanticsNodes return empty
     * instead of throwing when no Compose root exists.
     */
    private fun shows(view: View, text: String): Boolean =
        viewShows(view, text) || compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes(false).isNotEmpty()

    /**
     * isShown is checked first, so a hidden parent hides its whole subtree from the search.
     */
    private fun viewShows(view: View, text: String): Boolean = view.isShown &&
        (view is TextView && view.text.contains(text) || view is ViewGroup && (0 until view.childCount).any { viewShows(view.getChildAt(it), text) })

    /**
     * The primary navigation fragment is the current destination; one without a view yet counts as
     * nothing shown.
     */
    private fun shown(home: NavigationActivity): Fragment? =
        (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null }

    /**
     * Tries up to 200 rounds: each round idles the driver for 20 ms, checks the condition and
     * sleeps 20 ms, then fails with "timed out".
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
