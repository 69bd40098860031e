/*
 * Signs in through StandInSession, then reads campaignSentOn through a SettingsRepository built
 * from the app's logged-in web service and prefs. It then hosts NotificationSettingsFragment, taps
 * the campaigns row, and polls the same repository until the value flips. Because the value is
 * read from the repository both before and after, the check follows what was saved rather than
 * what the switch shows.
 */
package com.meltetec.android.mcm.ui.settings.notifications

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.meltetec.android.mcm.LoggedInService
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.StandInSession
import com.meltetec.android.mcm.StandInSession.waitFor
import com.meltetec.android.mcm.data.SettingsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The notification settings screen, against the stand-in API: a toggled switch is saved for the device. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {

    @Before
    fun signIn() {
        // Clears LoggedInService's static instance by reflection, so the sign-in below builds a
        // fresh one instead of reusing one from an earlier test.
        LoggedInService::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        StandInSession.signIn()
    }

    @Test
    fun aToggledSwitchIsSaved() {
        val app = ApplicationProvider.getApplicationContext<MCMApp>()
        val saved = SettingsRepository(app.loggedInComponent.apiV3KotlinWebService(), app.appComponent.firebasePrefs())
        // The baseline is read before the screen exists, so the later comparison sees only the
        // change made by the tap.
        val wasOn = runBlocking { saved.getSettingsCoroutines().campaignSentOn }
        val fragment = NotificationSettingsFragment()
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.binding.pushSettingsList
        val title = app.getString(R.string.notification_settings_campaigns_title)
        val row = waitFor {
            // Each round measures the list and lays it out at 1080 × 20000 px, so rows for items
            // far down are created as children before they are searched by title.
            list.measure(0, 0); list.layout(0, 0, 1080, 20000)
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.titleVNSI)?.text == title }
        }
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // takeIf turns an unchanged value into null, so polling stops only once the saved value
        // differs from wasOn.
        waitFor { runBlocking { saved.getSettingsCoroutines().campaignSentOn }.takeIf { it != wasOn } }
    }
}
