/*
 * Tests out-of-band approval through OobReceiver against servers started by StandInServers. First
 * a test user registers this device over UAF with AppSDK2. The server then starts an operation and
 * returns a QR payload, and processMessage with that payload is expected to approve it, to refuse
 * a second scan, to refuse a message that has no refId, or to reject the operation when the extras
 * ask it to cancel. drive runs the blocking SDK work on a single background thread while the test
 * thread steps the main looper, sets up each WorkerActivity and confirms each KgActivity prompt.
 * post talks to the server's HTTP endpoints directly, both to set up state and to check the
 * outcome.
 */
package com.dorrotro.android.client.oobsdk

import android.app.Activity
import android.app.KeyguardManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dorrotro.android.client.appsdk.AppSDK2
import com.dorrotro.android.client.appsdk.ProtocolType
import com.dorrotro.android.client.appsdk.ResultType
import com.dorrotro.android.client.asm.keyguard.KgActivity
import com.dorrotro.android.client.utils.ActivityProxy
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
import java.util.concurrent.LinkedBlockingQueue

/** Out-of-band operations (a QR code of the server) approved through OobReceiver with the keyguard authenticator, or rejected. */
@RunWith(RobolectricTestRunner::class)
class OobReceiverTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = StandInServers.start() + "/fido"

    @Before
    fun setUp() {
        AppUtils.setSignature("30820101")
        shadowOf(context.getSystemService(KeyguardManager::class.java)).run { setIsKeyguardSecure(true); setIsDeviceSecure(true) }
    }

    @After
    fun tearDown() = AppUtils.setSignature(null as String?)

    /**
     * Sends body as JSON and parses the reply as a JSON object; setting doOutput makes
     * HttpURLConnection send a POST, and an error status makes reading inputStream throw an
     * IOException.
     */
    private fun post(path: String, body: JsonObject): JsonObject {
        val connection = URL(server + path).openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return JsonParser.parseString(connection.inputStream.readBytes().toString(Charsets.UTF_8)).asJsonObject
    }

    /** Runs [work] off the main thread, creating the worker activities it starts and confirming the screen lock prompts. */
    private fun <T> drive(work: () -> T): T {
        // The work runs on a new single-thread executor so the test thread is free to step the
        // looper that the SDK's activities and callbacks need.
        val result = Executors.newSingleThreadExecutor().submit(Callable { work() })
        // The loop has no step limit: it keeps going until work completes, successfully or by
        // throwing.
        while (!result.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(context).nextStartedActivity
            if (started?.component?.className == WorkerActivity::class.java.name) {
                Robolectric.buildActivity(WorkerActivity::class.java, started).setup()
            } else if (started?.component?.className == KgActivity::class.java.name) {
                val keyguard = Robolectric.buildActivity(KgActivity::class.java, started).create().get()
                // The KgActivity's pending result request is answered with RESULT_OK, standing in
                // for the user's confirmation.
                shadowOf(keyguard).receiveResult(shadowOf(keyguard).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
            }
            Thread.sleep(5)
        }
        // get() returns the value of work, or throws an ExecutionException that wraps whatever
        // work threw.
        return result.get()
    }

    /** The message's outcome through the receiver: the result and the server's text. */
    private fun scan(message: String, extras: HashMap<String, String>? = null): List<Any?> = drive {
        // The queue carries the callback's result over to the waiting executor thread, and take()
        // blocks that thread until the callback has run once.
        val outcome = LinkedBlockingQueue<List<Any?>>()
        OobReceiver.instance().processMessage(ActivityProxy.createFromAppContext(context, true), message,
            { _, result, text, _ -> outcome.put(listOf(result, text)) }, extras)
        outcome.take()
    }

    @Test
    fun approvesTheScannedOperation() {
        // The user registered this device with the server before.
        val worker = Robolectric.buildActivity(WorkerActivity::class.java).setup().get()
        // The RPData takes its callerActivityProxy from a WorkerActivity that has already been set
        // up, so the SDK has an activity to start its own from.
        val rpData = AppSDK2.RPData().apply { callerActivityProxy = worker.activityProxy }
        val sdk = AppSDK2(context, ProtocolType.UAF)
        // The server hands out a UAF registration request for the user, which the SDK then
        // processes inside drive because the call blocks.
        val request = post("/uaf/request", JsonObject().apply { addProperty("op", "Reg"); addProperty("userName", "ann") })
        val registration = drive { sdk.process(rpData, request.toString()) }
        val verdict = post("/uaf/response", JsonObject().apply { addProperty("uafResponse", registration.message) })
        // 1200 is the UAF server's OK status, which confirms that the registration was accepted
        // before any scanning starts.
        assertEquals(1200, verdict["statusCode"].asInt)

        val started = post("/oob/start", JsonObject().apply { addProperty("userName", "ann"); addProperty("payload", "Sign in on a desktop") })
        val refId = started["refId"].asString
        // A successful approval returns the operation's payload text as the server's text.
        assertEquals(listOf(ResultType.SUCCESS, "Sign in on a desktop"), scan(started["qr"].asString))
        // The server records the operation as approved under its refId.
        assertEquals("approved", post("/oob/status", JsonObject().apply { addProperty("refId", refId) })["status"].asString)

        // An operation is answered once; a message without a refId is refused before a server is asked.
        assertEquals(ResultType.NO_MATCH, scan(started["qr"].asString)[0])
        assertEquals(ResultType.PROTOCOL_ERROR, scan("""{"ref":"x"}""")[0])
    }

    @Test
    fun rejectsAPendingOperation() {
        val started = post("/oob/start", JsonObject().apply { addProperty("userName", "ann") })
        // With cancelPendingAuth set to "true" the pending operation is answered as CANCELED, and
        // the server then marks it rejected.
        assertEquals(ResultType.CANCELED, scan(started["qr"].asString, hashMapOf("cancelPendingAuth" to "true"))[0])
        assertEquals("rejected", post("/oob/status", JsonObject().apply { addProperty("refId", started["refId"].asString) })["status"].asString)
    }
}
