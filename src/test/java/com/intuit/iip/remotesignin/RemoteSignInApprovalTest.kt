/*
 * Drives RemoteSignInApprovalActivity under Robolectric against the oob factor endpoints on the
 * server that StandInServers.start() returns. A helper starts an approval request over HTTP and
 * builds the intent a push would carry. A second helper reads that request's state back from the
 * same server. After signing a test client in, one test approves one request and denies another
 * through the screen's layouts and reason dialog, checking the server state after each. The other
 * test starts a request that expires at once, then checks the expiry dialog, that the screen
 * finishes and the EXPIRED state. Both tests call signedIn() before building the screen.
 */
package com.intuit.iip.remotesignin

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.intuit.identity.IdentityTestSession
import com.meltetec.standin.StandInServers
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Remote sign-in approval: a sign-in on another device asks ida (signed in here) to approve it; the approval screen,
 * started with the push's extras, approves or denies it on the stand-in, and an expired request is not answered.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoteSignInApprovalTest {

    /**
     * Posts body as JSON text to the oob endpoint named by call and parses the whole reply as one
     * JSON object. Setting doOutput makes HttpURLConnection send a POST. An error status makes
     * inputStream throw, which fails the test rather than returning a partial object.
     */
    private fun factors(call: String, body: JsonObject): JsonObject {
        val connection = URL(StandInServers.start() + "/identity.api.example/factors/v1/oob/$call").openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    }

    /** The other device's sign-in: its request for approval, as the push carries it to the screen. */
    private fun pushIntent(expiresInSeconds: Long = 120): Pair<String, Intent> {
        // The start reply supplies the pollingReference that identifies this request and the
        // expireTime the intent passes on. With expiresInSeconds 0 the request is due to expire as
        // soon as it is created.
        val request = factors("start", JsonObject().apply { addProperty("username", "ida"); addProperty("expiresInSeconds", expiresInSeconds) })
        val reference = request["pollingReference"].asString
        // The raw string keeps a line break between two JSON members. JSON treats that break as
        // whitespace between tokens, so the text still parses.
        val consent = """{"templateName":"push","templateParameters":{"username":"ida","addressCity":"Mountain View",
            "addressRegion":"CA","ipAddr":"203.0.113.5","deviceName":"Laptop","userAgent":"Browser"}}"""
        // The reference is returned with the intent so the test can later query the server state
        // of this same request.
        return reference to Intent(ApplicationProvider.getApplicationContext(), RemoteSignInApprovalActivity::class.java)
            .putExtra("sourceApp", "Example web").putExtra("pollingReference", reference).putExtra("token", "device-token")
            .putExtra("intuitTid", "tid-1").putExtra("expireTime", request["expireTime"].asString)
            .putExtra("initializationContext", "signIn").putExtra("claims", "{}").putExtra("consentDisplay", consent)
    }

    /**
     * Returns the request's current state string from the status endpoint; the tests expect
     * APPROVED, DENIED or EXPIRED.
     */
    private fun state(reference: String) = factors("status", JsonObject().apply { addProperty("pollingReference", reference) })["state"].asString

    /**
     * Idles 50 ms at a time until condition holds or IdentityTestSession.TIMEOUT_MS has passed. On
     * timeout it returns without failing, so callers assert the condition afterwards.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + IdentityTestSession.TIMEOUT_MS
        while (!condition() && System.currentTimeMillis() < end) IdentityTestSession.idleFor(50)
    }

    /**
     * Creates the client under a fixed name and signs it in, so the approval screen has an account
     * to show.
     */
    private fun signedIn() = IdentityTestSession.client("remote-sign-in-app").also { IdentityTestSession.signIn(it) }

    @Test
    fun approveAndDeny() {
        signedIn()
        val (approved, approveIntent) = pushIntent()
        // setup() takes the activity through create, start and resume with the push intent, so its
        // view binding is filled before the assertions read it.
        val screen = Robolectric.buildActivity(RemoteSignInApprovalActivity::class.java, approveIntent).setup().get()
        assertEquals("ida", screen.viewBinding.authclientRemoteSignInApprovalAccountTextview.text.toString())
        // The class's NATIVE graphics mode lets this draw the screen's real pixels under the given
        // name.
        IdentityTestSession.draw(screen.window.decorView, "remote-sign-in")
        screen.viewBinding.authclientRemoteSignInApprovalApproveLayout.performClick()
        // Approval reaches the server asynchronously and the screen finishes afterwards, so the
        // state is read only after waiting.
        waitUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals("APPROVED", state(approved))

        val (denied, denyIntent) = pushIntent()
        val denying = Robolectric.buildActivity(RemoteSignInApprovalActivity::class.java, denyIntent).setup().get()
        denying.viewBinding.authclientRemoteSignInApprovalDenyLayout.performClick()
        // Deny opens a reason dialog; idling lets it appear before it is fetched as the latest
        // dialog.
        IdentityTestSession.idleFor(200)
        // "This wasn't me"
        val reason = ShadowDialog.getLatestDialog() as AlertDialog
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { denying.isFinishing }
        assertEquals("DENIED", state(denied))
        // Answered once: a second answer would be refused (no longer pending) and show an error dialog.
        IdentityTestSession.idleFor(300)
        // assertSame shows that no newer dialog, such as an error from a second answer, replaced
        // the reason dialog.
        assertSame(reason, ShadowDialog.getLatestDialog())
    }

    @Test
    fun anExpiredRequestShowsItsExpiryAndIsNotAnswered() {
        signedIn()
        val (reference, intent) = pushIntent(expiresInSeconds = 0)
        // Sleeping 20 ms moves the clock past the zero-second expiry before the screen reads
        // expireTime.
        Thread.sleep(20)
        val screen = Robolectric.buildActivity(RemoteSignInApprovalActivity::class.java, intent).setup().get()
        IdentityTestSession.idleFor(200)
        val expired = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(expired.isShowing)
        // Cancelling the expiry dialog is the step that finishes the screen.
        expired.cancel()
        IdentityTestSession.idleFor(100)
        assertTrue(screen.isFinishing)
        // The state is EXPIRED, not APPROVED or DENIED, which shows the screen sent no answer.
        assertEquals("EXPIRED", state(reference))
    }
}
