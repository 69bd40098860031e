/*
 * Exercises PassportSDKIntentActivity the way another app would call it. Each call builds a JSON
 * params string from a method, the registration and authentication URLs and some extra fields,
 * launches the activity with it, and steps the looper until the activity finishes, setting up each
 * WorkerActivity and confirming each KgActivity prompt on the way. The result's "message" is JSON
 * whose UAF_PROTOCOL_MESSAGE field is itself a JSON string, so it is parsed a second time to read
 * ResultType. The lifecycle test runs its steps in order, and each relies on the state the
 * previous one left on the device and the server.
 */
package com.dorrotro.android.passportsdksvc

import android.app.Activity
import android.app.KeyguardManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dorrotro.android.client.asm.keyguard.KgActivity
import com.dorrotro.android.client.utils.AppUtils
import com.dorrotro.android.client.utils.WorkerActivity
import com.dorrotro.android.uaf.asmcore.AuthenticatorDatabase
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

/** Another app's calls of the JSON intent API, against the stand-in's registration and authentication servers. */
@RunWith(RobolectricTestRunner::class)
class PassportSDKIntentActivityTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val server = StandInServers.start() + "/fido/plus"

    @Before
    fun setUp() {
        AppUtils.setSignature("30820101")
        shadowOf(context.getSystemService(KeyguardManager::class.java)).run { setIsKeyguardSecure(true); setIsDeviceSecure(true) }
    }

    @After
    fun tearDown() = AppUtils.setSignature(null as String?)

    /** Sends the call and gives the result's UAF protocol message, confirming the screen lock prompts it opens. */
    private fun call(method: String, extra: String = ""","sessionData":{"userName":"ann"}"""): JsonObject {
        val params = """{"method":"$method","regServerURL":"$server/reg","authServerURL":"$server/auth"$extra}"""
        val controller = Robolectric.buildActivity(PassportSDKIntentActivity::class.java,
            Intent(context, PassportSDKIntentActivity::class.java).putExtra(PassportSDKIntentActivity.PASSPORT_SDK_PARAMS, params))
        val activity = controller.setup().get()
        // The loop has no step limit and ends only once the activity is finishing.
        while (!activity.isFinishing) {
            shadowOf(Looper.getMainLooper()).idle()
            val started = shadowOf(activity).nextStartedActivity
            if (started?.component?.className == WorkerActivity::class.java.name) {
                Robolectric.buildActivity(WorkerActivity::class.java, started).setup()
            } else if (started?.component?.className == KgActivity::class.java.name) {
                val keyguard = Robolectric.buildActivity(KgActivity::class.java, started).create().get()
                shadowOf(keyguard).receiveResult(shadowOf(keyguard).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
            }
            Thread.sleep(5)
        }
        // The activity result is RESULT_OK even when ResultType reports an error such as
        // PROTOCOL_ERROR, because every call here, "fly" included, passes through this assertion.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val message = JsonParser.parseString(shadowOf(activity).resultIntent.getStringExtra("message")).asJsonObject
        // The protocol message is a JSON string nested inside the outer JSON, so it is parsed a
        // second time.
        return JsonParser.parseString(message[PassportSDKIntentActivity.UAF_PROTOCOL_MESSAGE].asString).asJsonObject
    }

    @Test
    fun registersAuthenticatesConfirmsATransactionAndDeregisters() {
        // Before any registration has been made, checkAuthPossible reports NO_MATCH.
        assertEquals("NO_MATCH", call("checkAuthPossible")["ResultType"].asString)
        assertEquals("SUCCESS", call("register")["ResultType"].asString)
        assertEquals("SUCCESS", call("checkAuthPossible")["ResultType"].asString)

        val authenticated = call("authenticate")
        assertEquals("SUCCESS", authenticated["ResultType"].asString)
        assertEquals("ann", authenticated["profileData"].asJsonObject["userName"].asString)
        // A transaction is sent with a transactionID alongside the session.
        assertEquals("SUCCESS", call("transact", ""","transactionID":"t-17","sessionData":{"userName":"ann"}""")["ResultType"].asString)

        // The KEY_ID of the first local registration serves as the handle in jsonRegAuthrInfo for
        // update and deregister.
        val keyID = AuthenticatorDatabase(context).registrations[0].asJsonObject[AuthenticatorDatabase.KEY_ID].asString
        assertEquals("SUCCESS", call("update", ""","jsonRegAuthrInfo":{"handle":"$keyID"},"regData":"Work phone","sessionData":{"userName":"ann"}""")["ResultType"].asString)
        assertEquals("SUCCESS", call("deregister", ""","jsonRegAuthrInfo":{"handle":"$keyID"},"sessionData":{"userName":"ann"}""")["ResultType"].asString)
        // Deregistering removes the local record as well as the server's.
        assertEquals(0, AuthenticatorDatabase(context).registrations.size())
        // The server no longer knows the registration either.
        assertEquals("SERVER_REG_NOT_FOUND", call("deregister", ""","jsonRegAuthrInfo":{"handle":"$keyID"},"sessionData":{"userName":"ann"}""")["ResultType"].asString)
    }

    @Test
    fun mapsUnknownMethodsAndMissingSessions() {
        assertEquals("PROTOCOL_ERROR", call("fly")["ResultType"].asString)
        // Without sessionData there is no user name, and authenticate maps that to
        // SERVER_USER_NOT_FOUND.
        assertEquals("SERVER_USER_NOT_FOUND", call("authenticate", "")["ResultType"].asString)
    }
}
