/*
 * Exercises SettingsFragment's log out and account switch against the app's own account
 * repository, inside a Robolectric activity. The settings helper stores the given accounts as
 * logged in before it adds the fragment. Log out is confirmed through its dialog's positive
 * button. It must leave the logged-out account current and start the login-from-logout screen.
 * Selecting a null account must start nothing, while selecting another stores its key and starts
 * ProcessPhoenix.
 */
package com.meltetec.android.mcm.ui.settings

import android.content.DialogInterface
import android.os.Looper
import android.preference.PreferenceManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.jakewharton.processphoenix.ProcessPhoenix
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.api.ApiV3Defaults
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsLogOutTest {
    private val app = ApplicationProvider.getApplicationContext<MCMApp>()
    private val accounts = app.appComponent.currentAccountRepository()
    /**
     * Built from the logged-out defaults with only the key and data center changed, so it is told
     * apart from the logged-out account by its key.
     */
    private val first = ApiV3Defaults.LOGGED_OUT_ACCOUNT.buildUpon().apikey("key-us1").datacenter("us1").build()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    init {
        // On a device Firebase's init provider does this before any screen; log out re-registers the push token.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
    }

    private fun settings(vararg signedIn: com.meltetec.android.mcm.api.value.MCMAccount) = SettingsFragment().also {
        accounts.getLoggedInAccounts().set(signedIn.toList())
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    @Test
    fun logOutClearsTheAccountAndStartsTheLoggedOutScreen() {
        val fragment = settings(first)
        assertEquals("key-us1", accounts.getCurrentAccount().apikey())

        fragment.showLogOutDialog()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs what the click posted to the main looper before the current account and the started
        // activity are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("logged_out_apikey", accounts.getCurrentAccount().apikey())
        val started = shadowOf(activity).nextStartedActivity
        // filterEquals compares action, data, type, class and categories but not extras, so the
        // started intent need only match the navigator's intent in those.
        assertTrue(started.filterEquals(app.navigator.intentForLoginFromLogout(app)))
    }

    @Test
    fun switchingAccountStoresItsKeyAndRestartsTheAppAndNoAccountChangesNothing() {
        val second = first.buildUpon().apikey("key-us2").build()
        val fragment = settings(first, second)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)

        fragment.viewModel.onAccountSelected(fragment, null)
        assertNull(shadowOf(activity).nextStartedActivity)

        fragment.viewModel.onAccountSelected(fragment, second)
        // The chosen account's key is stored under this preference before the restart is started.
        assertEquals("key-us2", prefs.getString("campaigns_current_account", null))
        assertEquals(ProcessPhoenix::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
