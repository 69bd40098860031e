/*
 * Drives the FIDO registration fragment end to end under Robolectric, against servers started by
 * StandInServers: the row titled "Screen lock" is switched on, the rename dialog that follows is
 * filled in and confirmed, and then the switch is turned off. runUntil steps the main looper and
 * plays the system's part, setting up each WorkerActivity the code starts and answering each
 * KgActivity prompt with RESULT_OK, so the flows finish without a user. Each stage is checked
 * three ways: the switch state, the names the server lists through getRegistrations, and the
 * entries in the local AuthenticatorDatabase. Before each test the keyguard is reported secure and
 * a fixed signature is set, and after it the signature is cleared.
 */
package com.dorrotro.android.client.appsdk_plus.registration

import android.app.Activity
import android.app.KeyguardManager
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig
import com.dorrotro.android.client.appsdk_plus.R
import com.dorrotro.android.client.appsdk_plus.SessionData
import com.dorrotro.android.client.asm.keyguard.KgActivity
import com.dorrotro.android.client.utils.AppUtils
import com.dorrotro.android.client.utils.WorkerActivity
import com.dorrotro.android.uaf.asmcore.AuthenticatorDatabase
import com.meltetec.android.mcm.ui.inbox.drawScreen
import com.meltetec.standin.StandInServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The method registration screen: the screen lock registered with the server and named, then deregistered. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FidoRegisterFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The base URL returned by StandInServers.start() plus "/fido" is the prefix of both endpoints
     * that config is built from.
     */
    private val server = StandInServers.start() + "/fido"
    private val config = AppSdkPlusConfig("$server/plus/reg", "$server/plus/auth", "standin", true)
    private val session = SessionData(mapOf("userName" to "dave"))

    @Before
    fun setUp() {
        // The fixed signature stays in place for the whole test, so every call the SDK makes
        // during it works from the same value.
        AppUtils.setSignature("30820101")
        // The shadowed KeyguardManager reports both a secure keyguard and a secure device, which
        // gives the screen-lock flow a device lock to use.
        shadowOf(context.getSystemService(KeyguardManager::class.java)).run { setIsKeyguardSecure(true); setIsDeviceSecure(true) }
    }

    @After
    fun tearDown() = AppUtils.setSignature(null as String?)

    /** Steps the main looper until [done], creating the worker activities started and confirming the screen lock prompts. */
    private fun runUntil(done: () -> Boolean) {
        // The loop gives up after 2000 steps even if done() is still false, and the caller's next
        // assertion then fails instead of the test hanging; each step sleeps about 5 ms on top of
        // its idle time.
        var steps = 0
        while (!done() && steps++ < 2000) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity takes one intent off the queue of started activities, so each
            // step handles at most one start.
            val started = shadowOf(context).nextStartedActivity
            if (started?.component?.className == WorkerActivity::class.java.name) {
                // setup() takes the WorkerActivity through create, start and resume so that the
                // work it hosts can run.
                Robolectric.buildActivity(WorkerActivity::class.java, started).setup()
            } else if (started?.component?.className == KgActivity::class.java.name) {
                // The KgActivity is only created, and the activity it started for a result is then
                // answered with RESULT_OK as though the user had confirmed the screen lock.
                val keyguard = Robolectric.buildActivity(KgActivity::class.java, started).create().get()
                shadowOf(keyguard).receiveResult(shadowOf(keyguard).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
            }
            // The sleep gives the background threads and the HTTP calls to the server time to move
            // between looper steps.
            Thread.sleep(5)
        }
    }

    /**
     * Returns null until the list holds a row titled "Screen lock", and the first runUntil uses
     * that null as its signal that the fragment has loaded its methods.
     */
    private fun screenLockSwitch(fragment: FidoRegisterFragment): Switch? {
        val list = fragment.binding.llList
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_modality_title).text == "Screen lock" }
            ?.findViewById(R.id.switch_btn_reg_dereg)
    }

    /**
     * Each call builds a fresh AppSDKPlus and returns the authenticatorName of every registration
     * the server holds for the session, in the server's order.
     */
    private fun serverNames() = AppSDKPlus(config, context).getRegistrations(session, null).map { it.asJsonObject["authenticatorName"].asString }

    @Test
    fun registersNamesAndDeregistersTheScreenLock() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // setApplicationContext returns the controller itself, so the fragment can be built in a
        // single expression.
        val fragment = FidoRegisterFragment(FidoRegistrationController(session, config, null).setApplicationContext(context))
        // commitNow attaches the fragment at once, so its binding exists before the first lookup.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        runUntil { screenLockSwitch(fragment) != null }
        // The method starts out unregistered.
        assertFalse(screenLockSwitch(fragment)!!.isChecked)

        // Switched on: registered through the screen lock prompt, then named in the dialog that follows.
        screenLockSwitch(fragment)!!.isChecked = true
        // The rename field appears only once the dialog has opened, which the comment above places
        // after registration.
        runUntil { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.et_rename_reg) != null }
        val dialog = ShadowDialog.getLatestDialog()
        // The field is prefilled with the row's title, "Screen lock".
        assertEquals("Screen lock", dialog.findViewById<EditText>(R.id.et_rename_reg).text.toString())
        dialog.findViewById<EditText>(R.id.et_rename_reg).setText("Dave's phone")
        dialog.findViewById<Button>(R.id.btn_confirm).performClick()
        // The wait needs both the new name on the server and the checked switch, because the two
        // can update at different times.
        runUntil { serverNames() == listOf("Dave's phone") && screenLockSwitch(fragment)?.isChecked == true }
        assertEquals(listOf("Dave's phone"), serverNames())
        assertTrue(screenLockSwitch(fragment)!!.isChecked)
        // Exactly one key record is kept on the device after registration.
        assertEquals(1, AuthenticatorDatabase(context).registrations.size())
        drawScreen(host, "fido-methods")

        // Switched off: the registration goes from the server and the key from this device.
        screenLockSwitch(fragment)!!.isChecked = false
        // Turning the switch off waits until the server lists no registrations and the switch
        // reads unchecked.
        runUntil { serverNames().isEmpty() && screenLockSwitch(fragment)?.isChecked == false }
        assertEquals(emptyList<String>(), serverNames())
        // The local key record is gone as well.
        assertEquals(0, AuthenticatorDatabase(context).registrations.size())
    }
}
