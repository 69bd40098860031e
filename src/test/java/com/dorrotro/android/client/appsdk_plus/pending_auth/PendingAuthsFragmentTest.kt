/*
 * Registers this device for one user through AppSDKPlus, starts out-of-band operations on a local
 * test server over HTTP, then hosts PendingAuthsFragment and approves or rejects its rows. start
 * and status POST JSON to the server's oob endpoints and read back a refId or a status, which the
 * tests check after each click. runUntil pumps the main looper, builds any WorkerActivity started,
 * and answers each KgActivity screen-lock request with RESULT_OK. One test approves a transaction
 * and then rejects a sign-in after a refresh; the other rejects one transaction and then approves
 * another on the same screen.
 */
package com.dorrotro.android.client.appsdk_plus.pending_auth

import android.app.Activity
import android.app.KeyguardManager
import android.os.Looper
import android.view.View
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
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.meltetec.standin.StandInServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The pending-auths screen lists the user's out-of-band operations from the server; approving one signs it, rejecting one refuses it. */
@RunWith(RobolectricTestRunner::class)
class PendingAuthsFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = StandInServers.start() + "/fido"
    private val config = AppSdkPlusConfig("$server/plus/reg", "$server/plus/auth", "standin", true)
    private val session = SessionData(mapOf("userName" to "bob"))

    @Before
    fun setUp() {
        AppUtils.setSignature("30820101")
        shadowOf(context.getSystemService(KeyguardManager::class.java)).run { setIsKeyguardSecure(true); setIsDeviceSecure(true) }
    }

    @After
    fun tearDown() = AppUtils.setSignature(null as String?)

    /**
     * Posts the user and payload and returns the refId the server assigns. An empty payload starts
     * a plain sign-in request, as the first test shows.
     */
    private fun start(payload: String): String {
        val connection = URL("$server/oob/start").openConnection() as HttpURLConnection
        // Writing to the output stream makes HttpURLConnection send a POST.
        connection.doOutput = true
        connection.outputStream.use { it.write("""{"userName":"bob","payload":"$payload"}""".toByteArray()) }
        // Reading the input stream completes the request; an error response code makes it throw
        // instead.
        return JsonParser.parseString(connection.inputStream.readBytes().toString(Charsets.UTF_8)).asJsonObject["refId"].asString
    }

    private fun status(refId: String): String {
        val connection = URL("$server/oob/status").openConnection() as HttpURLConnection
        connection.doOutput = true
        // The body is built with Gson so the refId is escaped as a JSON string.
        connection.outputStream.use { it.write(JsonObject().apply { addProperty("refId", refId) }.toString().toByteArray()) }
        // The statuses these tests use are "pending", "approved" and "rejected".
        return JsonParser.parseString(connection.inputStream.readBytes().toString(Charsets.UTF_8)).asJsonObject["status"].asString
    }

    /** Steps the main looper until [done], creating the worker activities started and confirming the screen lock prompts. */
    private fun runUntil(done: () -> Boolean) {
        var steps = 0
        while (!done() && steps++ < 2000) {
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(context).nextStartedActivity
            if (started?.component?.className == WorkerActivity::class.java.name) {
                Robolectric.buildActivity(WorkerActivity::class.java, started).setup()
            } else if (started?.component?.className == KgActivity::class.java.name) {
                val keyguard = Robolectric.buildActivity(KgActivity::class.java, started).create().get()
                shadowOf(keyguard).receiveResult(shadowOf(keyguard).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
            }
            Thread.sleep(5)
        }
    }

    @Test
    fun approvesAndRejectsTheListedOperations() {
        // Bob registered this device with the server.
        val worker = Robolectric.buildActivity(WorkerActivity::class.java).setup().get()
        // register runs off the main thread, so runUntil can keep pumping the looper that its
        // steps need.
        val registered = Executors.newSingleThreadExecutor().submit(Callable { AppSDKPlus(config, context).register(worker.activityProxy, session, null) })
        runUntil { registered.isDone }
        registered.get()
        // The operation is started after registration, so it belongs to the registered user.
        val payment = start("Pay 20 EUR")

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // createFragment returns a plain fragment; the cast gives the test access to binding,
        // mController and mModel.
        val fragment = PendingAuthsUIFactory.getInstance().createFragment(PendingAuthsController(config, session, null)) as PendingAuthsFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.pending_auths_list)
        // Waits until the server's single pending operation appears in the list.
        runUntil { list.adapter?.itemCount == 1 }
        // Layout makes the RecyclerView bind its rows; before this, getChildAt(0) has nothing to
        // return.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val row = list.getChildAt(0)
        // A non-empty payload is shown with the "Transaction: " prefix.
        assertEquals("Transaction: Pay 20 EUR", row.findViewById<TextView>(R.id.title).text.toString())

        row.findViewById<View>(R.id.approve_button).performClick()
        // Waits for both the server to record the approval and the list to empty and show its
        // empty text.
        runUntil { status(payment) == "approved" && fragment.binding.emptyText.visibility == View.VISIBLE }
        assertEquals("approved", status(payment))
        assertEquals(View.VISIBLE, fragment.binding.emptyText.visibility)

        val signIn = start("")
        // The fragment is refreshed by hand through its controller so it loads the operation
        // started after the approval.
        fragment.mController.onRefresh(host, fragment.mModel)
        // The row must reappear and the empty text must hide again after the refresh.
        runUntil { list.adapter?.itemCount == 1 && fragment.binding.emptyText.visibility == View.GONE }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // An empty payload is shown as a sign-in request instead of a transaction.
        assertEquals("Request to sign in", list.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
        list.getChildAt(0).findViewById<View>(R.id.reject_button).performClick()
        runUntil { status(signIn) == "rejected" }
        assertEquals("rejected", status(signIn))
    }

    @Test
    fun approvesAnOperationAfterRejectingAnother() {
        val worker = Robolectric.buildActivity(WorkerActivity::class.java).setup().get()
        val registered = Executors.newSingleThreadExecutor().submit(Callable { AppSDKPlus(config, context).register(worker.activityProxy, session, null) })
        runUntil { registered.isDone }
        registered.get()
        // Two operations are started for the same user, so the list holds two rows.
        val refused = start("Pay 30 EUR")
        val payment = start("Pay 40 EUR")

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PendingAuthsUIFactory.getInstance().createFragment(PendingAuthsController(config, session, null)) as PendingAuthsFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.pending_auths_list)
        // Finds a row by its title after laying out the list, so the test does not depend on the
        // order of rows.
        val row = { title: String ->
            list.measure(0, 0); list.layout(0, 0, 1000, 1000)
            (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.title).text.toString() == "Transaction: $title" }
        }
        runUntil { list.adapter?.itemCount == 2 }
        row("Pay 30 EUR").findViewById<View>(R.id.reject_button).performClick()
        // Waits for the server to record the rejection and for the list to drop that row, leaving
        // only the payment.
        runUntil { status(refused) == "rejected" && list.adapter?.itemCount == 1 }

        // The same screen's next approval signs the other operation.
        row("Pay 40 EUR").findViewById<View>(R.id.approve_button).performClick()
        // The loop waits only until the status leaves "pending", so a wrong outcome fails the
        // assertion below rather than running until timeout.
        runUntil { status(payment) != "pending" }
        assertEquals("approved", status(payment))
    }
}
