/*
 * Drives Fido2IntentHelperActivity under Robolectric with JSON registration and authentication
 * requests given as intent extras, and reads status, response and error params from the result
 * intent. run publishes the intent through ActivityInOutParams, builds the activity, then pumps
 * the main looper until the published result is set, building any WorkerActivity started on the
 * way. The tests register a passkey and sign in with its id. They also map a missing operation, an
 * unknown allowed id and an excluded credential to error statuses, decline a transaction prompt,
 * and request an integrity token on a setup without Play Store.
 */
package com.dorrotro.android.client.appsdk.fido2

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dorrotro.android.client.utils.ActivityInOutParams
import com.dorrotro.android.common.R
import com.dorrotro.android.client.utils.AppUtils
import com.dorrotro.android.client.utils.WorkerActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowServiceManager

/** FIDO2 requests through the activity's intent, answered by the device's passkey provider (the stand-in). */
@RunWith(RobolectricTestRunner::class)
class Fido2IntentHelperActivityTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        // setSignature is called on AppUtils itself, not on an instance, so the value outlives a
        // test; tearDown sets it back to null.
        AppUtils.setSignature("30820101")
        // Robolectric's platform credential service takes requests and never answers: without it, androidx.credentials
        // turns to the provider that the manifest names, as on a device whose provider comes as a library.
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
    }

    @After
    fun tearDown() = AppUtils.setSignature(null as String?)

    /** Starts the activity as a caller's proxy does and returns the result intent it hands back. */
    private fun run(operation: String?, request: String, extras: Intent.() -> Unit = {}, onStep: () -> Unit = {}): Intent {
        // The extras lambda runs after the request is put, so a test can add options such as
        // preferImmediatelyAvailableCredentials.
        val intent = Intent(context, Fido2IntentHelperActivity::class.java).putExtra("FIDO2_Request", request).apply(extras)
        // With a null operation the extra is left out entirely; the protocol error case relies on
        // this.
        if (operation != null) intent.putExtra("FIDO2_Operation", operation)
        // params.result is what the loop below polls, and it stays null until the activity
        // answers.
        val params = ActivityInOutParams.publish(null, intent)
        val activity = Robolectric.buildActivity(Fido2IntentHelperActivity::class.java, intent).setup().get()
        var waited = 0
        // At most 2000 rounds with 5 ms sleeps, about 10 seconds plus idle time. If the result is
        // still null after that, the cast on return throws.
        while (params.result == null && waited++ < 2000) {
            shadowOf(Looper.getMainLooper()).idle()
            // The integrity step works through a worker activity that it starts.
            val started = shadowOf(activity).nextStartedActivity
            // The started intent is matched by the class name of its component.
            if (started?.component?.className == WorkerActivity::class.java.name) {
                // The started intent is passed on so the worker activity gets the extras the
                // helper put in it.
                Robolectric.buildActivity(WorkerActivity::class.java, started).setup()
            }
            // onStep runs after each idle, so a test can act on a dialog the activity has just
            // shown.
            onStep()
            // The sleep gives background work time to post its next step before the looper is
            // idled again.
            Thread.sleep(5)
        }
        return params.result as Intent
    }

    /**
     * exclude is inserted raw into the excludeCredentials array and extensions as raw JSON. An
     * empty exclude gives an empty array, and the default "{}" gives no extensions.
     */
    private fun registration(exclude: String = "", extensions: String = "{}") = """{"serverData":"sd1","options":{"rp":{"id":"rp.example","name":"RP"},
        "user":{"id":"dXNlcjE","name":"ann","displayName":"Ann"},"challenge":"cmVmMUMpVSkyAW3jTM",
        "pubKeyCredParams":[{"type":"public-key","alg":-7}],"excludeCredentials":[$exclude],
        "authenticatorSelection":{"residentKey":"required","authenticatorAttachment":"platform"},"extensions":$extensions}}"""

    /**
     * A single allowed credential, given by its base64url id, for relying party rp.example.
     */
    private fun authentication(allow: String) = """{"serverData":"sd2","options":{"rpId":"rp.example",
        "challenge":"YXB3gC4nxPUygNHuB0E","allowCredentials":[{"type":"public-key","id":"$allow"}]}}"""

    private fun response(result: Intent) = JsonParser.parseString(result.getStringExtra("FIDO2_Response")).asJsonObject

    /**
     * clientDataJSON is base64url text; it is decoded with URL_SAFE and parsed so type and
     * challenge can be checked.
     */
    private fun clientData(credential: JsonObject) = JsonParser.parseString(String(Base64.decode(
        credential["response"].asJsonObject["clientDataJSON"].asString, Base64.URL_SAFE))).asJsonObject

    @Test
    fun registersAPasskeyAndSignsInWithIt() {
        // This registration must succeed first, because its credential id is the one the sign-in
        // below allows.
        val registered = run("INIT_REG", registration())
        assertEquals("SUCCESS", registered.getStringExtra("FIDO2_Status"))
        val created = response(registered)
        assertEquals("sd1", created["serverData"].asString)
        val credential = created["publicKeyCredential"].asJsonObject
        // The client data must carry the create type and echo the request's challenge unchanged.
        assertEquals("webauthn.create", clientData(credential)["type"].asString)
        assertEquals("cmVmMUMpVSkyAW3jTM", clientData(credential)["challenge"].asString)
        val id = credential["id"].asString

        val signedIn = run("INIT_AUTH", authentication(id), extras = { putExtra("preferImmediatelyAvailableCredentials", true) })
        assertEquals("SUCCESS", signedIn.getStringExtra("FIDO2_Status"))
        val assertion = response(signedIn)
        assertEquals("sd2", assertion["serverData"].asString)
        // The same id proves the sign-in used the passkey just registered.
        assertEquals(id, assertion["publicKeyCredential"].asJsonObject["id"].asString)
        assertEquals("YXB3gC4nxPUygNHuB0E", clientData(assertion["publicKeyCredential"].asJsonObject)["challenge"].asString)
    }

    @Test
    fun mapsMalformedRequestsAndProviderErrorsToResults() {
        // No FIDO2_Operation extra at all gives PROTOCOL_ERROR.
        assertEquals("PROTOCOL_ERROR", run(null, registration()).getStringExtra("FIDO2_Status"))
        // No passkey that the allow list names: no match, and no fallback when the caller forbids it.
        assertEquals("NO_MATCH", run("INIT_AUTH", authentication("dW5rbm93bg"),
            extras = { putExtra("preferImmediatelyAvailableCredentials", true) }).getStringExtra("FIDO2_Status"))
        // A second registration of an account whose passkey the server excludes.
        val id = response(run("INIT_REG", registration()))["publicKeyCredential"].asJsonObject["id"].asString
        // The exclude list names the credential just created for the same account.
        val again = run("INIT_REG", registration("""{"type":"public-key","id":"$id"}"""))
        assertEquals("INVALID_STATE", again.getStringExtra("FIDO2_Status"))
        // The error params hold an exts array whose first entry has this id.
        assertEquals("dorrotro.exception", JsonParser.parseString(again.getStringExtra("FIDO2_Response_Params"))
            .asJsonObject["exts"].asJsonArray[0].asJsonObject["id"].asString)
    }

    @Test
    fun aDeclinedTransactionEndsCanceled() {
        val id = response(run("INIT_REG", registration()))["publicKeyCredential"].asJsonObject["id"].asString
        // txAuthSimple carries the text the prompt must show; the test reads it back from the
        // dialog title.
        val request = """{"serverData":"sd3","options":{"rpId":"rp.example","challenge":"dHg",
            "allowCredentials":[{"type":"public-key","id":"$id"}],"extensions":{"txAuthSimple":"Pay 20 EUR"}}}"""
        var shown: String? = null
        val result = run("INIT_AUTH", request, extras = {
            putExtra("preferImmediatelyAvailableCredentials", true)
            putExtra("extensions", "[]")
        }) {
            // Only a dialog that is showing is acted on. Its title is captured before decline is
            // clicked.
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog?.isShowing == true) {
                shown = dialog.findViewById<TextView>(R.id.title).text.toString()
                dialog.findViewById<View>(R.id.decline_button).performClick()
            }
        }
        assertEquals("Pay 20 EUR", shown)
        assertEquals("CANCELED", result.getStringExtra("FIDO2_Status"))
    }

    @Test
    fun anIntegrityRequestWithoutPlayStoreCarriesNoToken() {
        // The request asks for the integrity extension with cloud project number 1.
        val result = run("INIT_REG", registration(extensions = """{"dorrotro.play.integrity":{"cloudProjectNumber":1}}"""))
        assertEquals("SUCCESS", result.getStringExtra("FIDO2_Status"))
        val integrity = response(result)["publicKeyCredential"].asJsonObject["clientExtensionResults"].asJsonObject["dorrotro.play.integrity"]
        // data is a JSON string nested inside the result, so it is parsed a second time. Its error
        // key shows that no token was produced.
        assertTrue(JsonParser.parseString(integrity.asJsonObject["data"].asString).asJsonObject.has("error"))
    }
}
