package com.meltetec.android.mcm.ui.settings

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.api.ApiV3Defaults
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsLogOutTest {

    @Test
    fun logOutClearsTheAccountAndStartsTheLoggedOutScreen() {
        val app = ApplicationProvider.getApplicationContext<MCMApp>()
        val accounts = app.appComponent.currentAccountRepository()
        accounts.getLoggedInAccounts().set(
            listOf(ApiV3Defaults.LOGGED_OUT_ACCOUNT.buildUpon().apikey("key-us1").datacenter("us1").build())
        )
        assertEquals("key-us1", accounts.getCurrentAccount().apikey())

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SettingsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.showLogOutDialog()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("logged_out_apikey", accounts.getCurrentAccount().apikey())
        val started = shadowOf(activity).nextStartedActivity
        assertTrue(started.filterEquals(app.navigator.intentForLoginFromLogout(app)))
    }
}
