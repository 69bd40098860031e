/*
 * Registers this device twice for one user through AppSDKPlus against a local test server, then
 * hosts TokenDeregistrationFragment and drives its list. It checks naming, rename validation and
 * renaming, removing one registration and then removing all. runUntil pumps the main looper,
 * builds any WorkerActivity started, and answers each KgActivity screen-lock request with
 * RESULT_OK. localKeys counts the registrations in AuthenticatorDatabase, so every removal on the
 * server is also checked against this device's store.
 */
package com.dorrotro.android.client.appsdk_plus.management

import android.app.Activity
import android.app.KeyguardManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The registrations list from the registration server: renamed, one removed, then all removed, on the server and on this device. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TokenDeregistrationFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Base URL of a server started for the test with /fido appended; config points registration
     * and authentication at its plus endpoints.
     */
    private val server = StandInServers.start() + "/fido"
    private val config = AppSdkPlusConfig("$server/plus/reg", "$server/plus/auth", "standin", true)
    private val session = SessionData(mapOf("userName" to "carol"))

    @Before
    fun setUp() {
        AppUtils.setSignature("30820101")
        // The shadowed KeyguardManager reports both a secure keyguard and a secure device for the
        // whole test.
        shadowOf(context.getSystemService(KeyguardManager::class.java)).run { setIsKeyguardSecure(true); setIsDeviceSecure(true) }
    }

    @After
    fun tearDown() = AppUtils.setSignature(null as String?)

    /** Steps the main looper until [done], creating the worker activities started and confirming the screen lock prompts. */
    private fun runUntil(done: () -> Boolean) {
        var steps = 0
        while (!done() && steps++ < 2000) {
            shadowOf(Looper.getMainLooper()).idle()
            // Starts are taken from the application context's shadow, where activities started
            // from it are recorded.
            val started = shadowOf(context).nextStartedActivity
            if (started?.component?.className == WorkerActivity::class.java.name) {
                Robolectric.buildActivity(WorkerActivity::class.java, started).setup()
            } else if (started?.component?.className == KgActivity::class.java.name) {
                // The keyguard activity is only created. The intent it starts for a result is then
                // answered with RESULT_OK, as if the user had confirmed the screen lock.
                val keyguard = Robolectric.buildActivity(KgActivity::class.java, started).create().get()
                shadowOf(keyguard).receiveResult(shadowOf(keyguard).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
            }
            Thread.sleep(5)
        }
    }

    private fun names(list: RecyclerView): List<String> {
        // Measuring and laying out the RecyclerView makes it bind child views; without this,
        // childCount stays 0 and no names are read.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Only rows that are laid out are read; the 1000x2000 area is large enough for every row
        // this test creates.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.list_item_name).text.toString() }
    }

    private fun localKeys() = AuthenticatorDatabase(context).registrations.size()

    @Test
    fun renamesRemovesOneAndRemovesAllRegistrations() {
        // Carol registered this device twice.
        repeat(2) {
            // Each registration gets a fresh WorkerActivity whose activityProxy register uses.
            val worker = Robolectric.buildActivity(WorkerActivity::class.java).setup().get()
            // register runs on its own thread, because runUntil must keep pumping the main looper
            // while it waits.
            val registered = Executors.newSingleThreadExecutor().submit(Callable { AppSDKPlus(config, context).register(worker.activityProxy, session, null) })
            runUntil { registered.isDone }
            // get rethrows any failure of register, so the test stops there.
            registered.get()
            Thread.sleep(5) // distinct creation times
        }
        assertEquals(2, localKeys())

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The controller is given the application context, which it needs to talk to the server
        // and the local store.
        val fragment = TokenDeregistrationFragment(ManageRegistrationController(session, config, null).setApplicationContext(context))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.ll_tokens)
        // Waits until the server's list has reached the adapter.
        runUntil { list.adapter?.itemCount == 2 }
        // Same names are numbered, the newest keeping the plain name.
        assertEquals(listOf("Authenticator", "Authenticator 2"), names(list))

        // Rename the second: confirm is off while the name is unchanged, empty or over 64 characters.
        list.getChildAt(1).findViewById<View>(R.id.list_item_rename_button).performClick()
        val rename = ShadowDialog.getLatestDialog()
        val field = rename.findViewById<EditText>(R.id.et_rename_reg)
        val confirm = rename.findViewById<Button>(R.id.btn_confirm)
        // The dialog opens with the current name, so confirm starts off disabled.
        assertFalse(confirm.isEnabled)
        field.setText("x".repeat(65))
        assertFalse(confirm.isEnabled)
        // The surrounding spaces are dropped: the row later shows "Work phone".
        field.setText(" Work phone ")
        confirm.performClick()
        runUntil { names(list).contains("Work phone") }
        assertEquals(listOf("Authenticator", "Work phone"), names(list))
        list.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        // Draws the host screen after a fresh layout pass, so the renamed row is shown.
        drawScreen(host, "fido-registrations")

        // Remove the renamed one: gone from the server's list and from this device.
        list.getChildAt(1).findViewById<View>(R.id.list_item_remove_button).performClick()
        // The removal takes effect only once the dialog's confirm button is clicked.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_confirm).performClick()
        // Waits for both the server list and the local store, because the removal reaches each of
        // them separately.
        runUntil { list.adapter?.itemCount == 1 && localKeys() == 1 }
        assertEquals(listOf("Authenticator"), names(list))
        assertEquals(1, localKeys())

        // Remove all.
        val removeAll = fragment.requireView().findViewById<View>(R.id.btnRemoveAll)
        assertEquals(View.VISIBLE, removeAll.visibility)
        removeAll.performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_confirm).performClick()
        runUntil { list.adapter?.itemCount == 0 && localKeys() == 0 }
        assertEquals(0, localKeys())
        // With no registrations left, the remove-all button is hidden.
        assertEquals(View.GONE, removeAll.visibility)
    }
}
