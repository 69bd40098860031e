package com.meltetec.android.mcm.ui.home.detail.list.settings

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.android.material.textfield.TextInputLayout
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.standin.StandInServers
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The account's audiences from the settings screen's Audience settings row, signed in as freddie on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AudienceSettingsPathTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val driver by lazy { StartDriver(compose) }

    private fun audienceSettings(): Activity {
        StandInServers.start()
        // With notifications allowed, home shows no prompt over settings.
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val home = driver.signIn(driver.launch(), "freddie", "stand-in-pass-1")
        shadowOf(home).clickMenuItem(R.id.home_settings_item)
        driver.tap(home, "Audience settings")
        assertShown(home, "Choose an audience")
        return home
    }

    private fun assertShown(activity: Activity, text: String) {
        repeat(150) {
            driver.idle(Duration.ofMillis(20))
            if (texts(activity.window.decorView).any { it == text }) return
            Thread.sleep(20)
        }
        assertTrue("not shown: $text in " + texts(activity.window.decorView), false)
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anAudienceCreatedFromTheAddAudienceItemBecomesTheAccountsAudience() {
        val home = audienceSettings()
        driver.tap(home, "Add audience")
        // The roadblock suggests tags first; its button goes on to the form.
        driver.tap(home, "Create an audience")
        val name = "Market stall ${System.nanoTime() % 100000}"
        home.findViewById<TextInputLayout>(R.id.create_list_listname).editText!!.setText(name)
        // The confirm button's arrow.
        home.findViewById<View>(R.id.create_list_confirm).findViewById<View>(R.id.sign_up_navigation_next).performClick()
        driver.idle(Duration.ofSeconds(3))
        // Created, the form closes; the account's audiences, opened again from settings, list the new one.
        if (texts(home.window.decorView).none { it == name }) {
            shadowOf(home).clickMenuItem(R.id.home_settings_item)
            driver.tap(home, "Audience settings")
        }
        assertShown(home, name)
    }
}
