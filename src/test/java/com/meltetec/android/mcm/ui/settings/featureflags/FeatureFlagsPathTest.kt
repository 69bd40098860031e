/*
 * Runs the app under Robolectric through StartDriver, with StandInServers started once before any
 * test in the class. The first test signs in, opens settings from the home menu and calls
 * navigateToFeatureFlags on the settings fragment. It then polls until the flags list adapter
 * holds at least one row. The second test shows an EditFlagDialogFragment on a bare activity,
 * recreates the activity, and reads the title of the dialog the fragment manager restored. Screens
 * are read only after waitFor or driver.idle has run the pending main looper work.
 */
package com.meltetec.android.mcm.ui.settings.featureflags

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.flags.FeatureFlag
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.android.mcm.ui.settings.BaseSettingsFragment
import com.meltetec.standin.StandInServers
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feature flags screen, which the settings screen opens through the navigator's flags destination. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagsPathTest {

    /**
     * The rule sets no content itself; it exists so StartDriver can be built on it.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Lazy, so the driver is made on first use inside a test, once the rule is in place.
     */
    private val driver by lazy { StartDriver(compose) }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            StandInServers.start()
        }
    }

    @Test
    fun settingsOpensTheFeatureFlagsListOfTheAppsFlags() {
        val home = driver.signIn(driver.launch(), "freddie", "stand-in-pass-1") as NavigationActivity
        shadowOf(home).clickMenuItem(R.id.home_settings_item)
        // The safe cast gives null while another fragment type is primary, so waitFor keeps
        // polling until the settings fragment shows.
        val settings = waitFor { shown(home) as? BaseSettingsFragment }

        settings.navigateToFeatureFlags()

        val flags = waitFor { shown(home) as? FeatureFlagsFragment }
        val list = flags.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.featureFlagsListNFF)
        // takeIf turns an empty adapter into null, so waitFor keeps polling until at least one
        // flag row exists; a zero count never reaches assertTrue.
        assertTrue(waitFor { list.adapter?.itemCount?.takeIf { it > 0 } } > 0)
    }

    @Test
    fun anOpenEditDialogKeepsItsFlagWhenTheScreenIsRecreated() {
        val flag = FeatureFlags.LOCAL_API_KEY
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // bind is called right after show, before idling has created the dialog's view.
        EditFlagDialogFragment().apply { show(screen.get().supportFragmentManager, "edit") }.bind(flag, "key")
        driver.idle(Duration.ofMillis(20))

        // Recreation rebuilds the activity, and the dialog comes back under the tag "edit", so the
        // title it shows after this must survive recreation.
        screen.recreate()
        driver.idle(Duration.ofMillis(20))

        val dialog = screen.get().supportFragmentManager.findFragmentByTag("edit") as EditFlagDialogFragment
        assertEquals(FeatureFlag.readableFlagName(flag), dialog.requireView().findViewById<TextView>(R.id.title_text_EFDF).text.toString())
    }

    /**
     * A primary fragment whose view is not created yet counts as not shown, so callers never read
     * a fragment without a view.
     */
    private fun shown(home: NavigationActivity): Fragment? =
        (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null }

    /**
     * Polls up to 200 rounds of 20 ms looper time plus 20 ms real sleep, at most about 200 × 40 =
     * 8000 ms, and returns the first non-null result.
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
