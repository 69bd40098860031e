/*
 * Checks the notification permission prompt on the signed-in home screen through StartDriver. Two
 * tests dismiss the bottom sheet, one with its skip button and one with two quick Back taps, and
 * check that the bottom bar keeps the tab chosen beforehand. The third test turns the prompt's
 * flag off and answers the older dialog instead. Each test signs in and then polls with waitFor,
 * because the sheet and the dialog appear only after asynchronous work.
 */
package com.meltetec.android.mcm.popup.notifications

import android.Manifest
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.android.mcm.shell.NavigationActivity
import com.meltetec.standin.StandInServers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The notification permission prompt that the home screen shows after the first sign-in (API 33+), by its flag. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationPromptTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val driver by lazy { StartDriver(compose, effectsOnMain = true) }

    @Before
    fun startStandIns() {
        StandInServers.start()
    }

    @After
    fun defaultConfig() {
        // The flag override in the third test is a JVM-wide system property, so without this
        // clearing, later tests in the same run would still see the older dialog.
        System.clearProperty(FirebaseRemoteConfig.SERVER_PROPERTY)
    }

    @Test
    fun theSheetsSkipClosesItAndLeavesTheChosenTab() {
        val home = driver.signIn(driver.launch(), "freddie", "stand-in-pass-1") as NavigationActivity
        waitFor { home.supportFragmentManager.findFragmentByTag(NotificationsEnablePromptSheet.TAG) }
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottomNav)
        // The tab is switched while the sheet is showing, so the final assertion shows that
        // dismissing the sheet does not move the bottom bar to another tab.
        tabs.selectedItemId = R.id.home_bottom_bar_campaigns
        driver.settle()

        driver.tap(home, home.getString(R.string.notification_settings_skip))

        // waitFor waits for a non-null value, so the condition "sheet gone" becomes true when it
        // holds and null otherwise.
        waitFor { true.takeIf { home.supportFragmentManager.findFragmentByTag(NotificationsEnablePromptSheet.TAG) == null } }
        assertEquals(R.id.home_bottom_bar_campaigns, tabs.selectedItemId)
    }

    /** A second Back while the sheet slides away asks it to close again: it closes once, over the chosen tab. */
    @Test
    fun backPressedTwiceClosesTheSheetOnceAndLeavesTheChosenTab() {
        val home = driver.signIn(driver.launch(), "freddie", "stand-in-pass-1") as NavigationActivity
        waitFor { home.supportFragmentManager.findFragmentByTag(NotificationsEnablePromptSheet.TAG) }
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottomNav)
        tabs.selectedItemId = R.id.home_bottom_bar_campaigns
        driver.settle()

        driver.tap(home, "BACK")
        // The driver does not settle between the two taps, so the second Back reaches the sheet
        // while the first dismissal is still running.
        driver.tap(home, "BACK")

        waitFor { true.takeIf { home.supportFragmentManager.findFragmentByTag(NotificationsEnablePromptSheet.TAG) == null } }
        driver.settle()
        assertEquals(R.id.home_bottom_bar_campaigns, tabs.selectedItemId)
    }

    @Test
    fun withItsFlagOffTheOlderDialogAsksForThePermission() {
        System.setProperty(FirebaseRemoteConfig.SERVER_PROPERTY, "notification_prompt_update_674=false")
        val home = driver.signIn(driver.launch(), "freddie", "stand-in-pass-1") as NavigationActivity
        // The safe cast gives null while there is no dialog, or while the latest dialog is of
        // another kind, so the poll keeps going.
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.settle()

        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(home).lastRequestedPermission.requestedPermissions)
    }

    /**
     * Polls up to 200 times. Each round lets the driver idle 20 ms and then sleeps 20 ms of real
     * time, so it gives up after about 4 s of idle plus about 4 s of sleep; the first non-null
     * value from found is returned.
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
