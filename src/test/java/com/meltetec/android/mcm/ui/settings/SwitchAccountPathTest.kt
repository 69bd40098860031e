/*
 * Runs the add-account and switch-account path against StandInServers through StartDriver. The
 * first user signs in, and settings' Add account then goes through username, password and a
 * two-factor code screen. The app ends on a second home screen with both accounts stored and the
 * new one current. Switch accounts then lists both in a dialog, and choosing the first and
 * confirming starts a new NavigationActivity with that account current.
 */
package com.meltetec.android.mcm.ui.settings

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.meltetec.android.mcm.api.value.MCMAccount
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.standin.StandInServers
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Settings' Add account signs in a second user beside the first; Switch accounts then restarts the app as the chosen one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1800dp")
class SwitchAccountPathTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val driver by lazy { StartDriver(compose) }

    private fun openSettings(home: NavigationActivity) {
        shadowOf(home).clickMenuItem(R.id.home_settings_item)
        // Waits until a settings fragment is the shown destination, so the following taps find its
        // rows.
        waitFor { shown(home) as? BaseSettingsFragment }
    }

    @Test
    fun anAddedAccountIsListedAndSwitchingRestartsAsTheChosenOne() {
        StandInServers.start()
        val first = driver.signIn(driver.launch(), "freddie", "stand-in-pass-1") as NavigationActivity
        openSettings(first)

        driver.tap(first, first.getString(R.string.add_account))
        // The first log-in screen's fields are still composed under the new one: the last nodes are the new screen's.
        compose.onAllNodesWithText(driver.app.getString(R.string.username)).onLast().performTextInput("twofactor")
        // The next-step button is also taken from the last match, for the same reason as the
        // field.
        compose.onAllNodesWithContentDescription(driver.app.getString(R.string.cd_next_step)).onLast().performClick()
        compose.onAllNodesWithText(driver.app.getString(R.string.password)).onLast().performTextInput("stand-in-pass-2")
        compose.onAllNodesWithContentDescription(driver.app.getString(R.string.cd_next_step)).onLast().performClick()
        // Follows the activity that the password step started, the screen whose code field is
        // filled next.
        val code = driver.follow(driver.nextStarted()!!)
        code.findViewById<EditText>(R.id.two_factor_code_edit_text).setText("123456")
        // No submit tap comes between: the next started activity is taken straight after the code
        // is set.
        val second = driver.follow(driver.nextStarted()!!) as NavigationActivity
        // The store lists the first account before the added one, and the added user is current.
        assertEquals(listOf("Freddie's Bakery", "Tess Outdoor Gear"), driver.app.appComponent.accounts().get().map { it.accountName() })
        assertEquals("twofactor", driver.app.appComponent.currentAccount().username())

        openSettings(second)
        driver.tap(second, second.getString(R.string.switch_accounts))
        val dialog = waitFor { driver.dialog(second) as? AlertDialog }
        val rows = dialog.listView.adapter
        // Each dialog row's item is an MCMAccount, in the same order as the store.
        assertEquals(listOf("Freddie's Bakery", "Tess Outdoor Gear"), (0 until rows.count).map { (rows.getItem(it) as MCMAccount).accountName() })
        // Row 0 is the first account; a null view is passed because only the position is needed
        // here.
        dialog.listView.performItemClick(null, 0, 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming restarts the app, so the started intent is followed to the activity that
        // comes up.
        val restarted = driver.follow(driver.nextStarted()!!)

        assertEquals(NavigationActivity::class.java, restarted.javaClass)
        assertEquals("freddie", driver.app.appComponent.currentAccount().username())
    }

    private fun shown(home: NavigationActivity): Fragment? =
        (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null }

    private fun <T : Any> waitFor(found: () -> T?): T {
        repeat(200) {
            driver.idle(Duration.ofMillis(20))
            found()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
