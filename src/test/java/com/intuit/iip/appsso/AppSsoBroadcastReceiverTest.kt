/*
 * Plays the other app's side of app-to-app SSO against this app's receiver. After a sign-in it
 * asks for the users, then for an authorization code for a client registered on the server from
 * StandInServers.start. It exchanges that code at the token endpoint and checks the access token's
 * subject. The ask helper sends a broadcast and waits for a new broadcast addressed to the other
 * package; post sends form bodies to the OAuth server. A last request that names a different user
 * is expected to fail with a user mismatch error.
 */
package com.intuit.iip.appsso

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.intuit.identity.IdentityTestSession
import com.intuit.identity.IntuitAppReference
import com.meltetec.standin.StandInServers
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * App-to-App SSO: another Intuit app asks this one (through the manifest's receiver) for its signed-in user, then
 * for an authorization code for its own client, which it exchanges on the stand-in for the same user's tokens.
 */
@RunWith(RobolectricTestRunner::class)
class AppSsoBroadcastReceiverTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val other = IntuitAppReference.ExampleApp.packageName

    private fun post(path: String, form: String, basic: String? = null): String {
        // The base URL comes from StandInServers.start(), which is called on every post.
        val connection = URL(StandInServers.start() + "/oauth.platform.example/oauth2/v1/$path").openConnection() as HttpURLConnection
        connection.doOutput = true
        // Client credentials are sent as HTTP Basic, the Base64 of "id:secret", and only when
        // basic is given.
        basic?.let { connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(it.toByteArray())) }
        connection.outputStream.use { it.write(form.toByteArray()) }
        return connection.inputStream.reader().readText()
    }

    /** Sends [action] to this app and returns the answer broadcast to the other app. */
    private fun ask(action: String, vararg extras: Pair<String, String>): Intent {
        // Counting the broadcasts first lets the wait look only at those sent after this request,
        // so earlier answers in the same test are ignored.
        val before = shadowOf(app).broadcastIntents.size
        app.sendBroadcast(Intent(action).setPackage(app.packageName).putExtra("com.intuit.iip.appsso.EXTRA_DEST_PACKAGE_NAME", other)
            .putExtra("com.intuit.iip.appsso.UUID", "request-1").apply { extras.forEach { (key, value) -> putExtra(key, value) } })
        // The auth code is answered off the main thread, once its request is done.
        val end = System.currentTimeMillis() + IdentityTestSession.TIMEOUT_MS
        // Polls until an answer to the other package appears or the timeout passes. single() below
        // then fails if no answer or more than one arrived.
        while (shadowOf(app).broadcastIntents.toList().drop(before).none { it.`package` == other } && System.currentTimeMillis() < end) {
            IdentityTestSession.idleFor(100)
        }
        return shadowOf(app).broadcastIntents.toList().drop(before).single { it.`package` == other }
    }

    @Test
    fun answersTheSignedInUserAndAnAuthCodeForTheOtherApp() {
        IdentityTestSession.signIn(IdentityTestSession.client("app-sso-app"))

        val users = ask("com.intuit.iip.appsso.FETCH_USERS_ACTION")
        assertEquals("com.intuit.iip.appsso.FETCH_USERS_SUCCESS_ACTION", users.action)
        val user = users.getParcelableExtra("com.intuit.iip.appsso.SSO_USER_DATA", AppSsoUser::class.java)!!
        assertEquals("ida", user.username)
        assertTrue(user.isSignedIn)

        // The other app's client, activated on the stand-in.
        val client = JsonParser.parseString(post("clients", "x_app_token=other-app")).asJsonObject
        // The client_id and client_secret from this response are used for the code exchange below.
        val clientId = client["client_id"].asString
        val code = ask(
            "com.intuit.iip.appsso.AUTH_CODE_ACTION",
            "com.intuit.iip.appsso.EXTRA_DEST_CLIENT_ID" to clientId,
            "com.intuit.iip.appsso.EXTRA_TARGETED_USERNAME" to "ida",
        )
        assertEquals("com.intuit.iip.appsso.AUTH_CODE_SUCCESS_RESPONSE_ACTION", code.action)
        val tokens = JsonParser.parseString(post("tokens/bearer", "grant_type=authorization_code&code=" +
            code.getStringExtra("com.intuit.iip.appsso.SSO_AUTH_CODE"), "$clientId:${client["client_secret"].asString}")).asJsonObject
        // A JWT's payload is its second dot-separated part, Base64url-encoded. Its sub claim names
        // the user the tokens were issued for.
        val claims = String(Base64.getUrlDecoder().decode(tokens["access_token"].asString.split('.')[1]))
        assertEquals("ps-5001", JsonParser.parseString(claims).asJsonObject["sub"].asString)

        val otherUser = ask(
            "com.intuit.iip.appsso.AUTH_CODE_ACTION",
            "com.intuit.iip.appsso.EXTRA_DEST_CLIENT_ID" to clientId,
            "com.intuit.iip.appsso.EXTRA_TARGETED_USERNAME" to "ben",
        )
        assertEquals("Users do not match.", otherUser.getStringExtra("com.intuit.iip.appsso.AUTH_CODE_ERR"))
    }
}
