package com.intuit.identity

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.meltetec.standin.StandInServers
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The identity SDK's example of a caller, `mvn -q test -Dtest=IdentityExample`: starts the stand-in servers (whose
 * setting points the SDK's hosts at them), initialises the SDK, makes an IdentityClient, signs in the stand-in's user
 * ida on the web sign-in page that the client's web sign-in request opens, hands the page's answer to the client, and
 * prints the signed-in user and its authorization header. -Didentity.user=NAME -Didentity.password=PASSWORD sign in
 * another user. The SDK answers some calls on the main thread: the calls run on IO while this thread runs the main
 * looper, as an app's main thread would.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityExample {

    @Test
    fun signIn() {
        StandInServers.start()
        val context = ApplicationProvider.getApplicationContext<Application>()
        initializeIntuitIdentity(context, object : MetricEventBroadcasterDelegate {
            override fun eventOccurred(event: IdentityMetricEvent) = Unit
        })
        val client = IdentityClient(
            IdentityConfiguration(
                environment = IdentityEnvironment.Production,
                appToken = AppToken("example-app-token"),
                assetAlias = AssetAlias("Intuit.example.mobile"),
                assetId = AssetId("1000000001"),
                termsOfServiceUrl = URL("https://www.example/terms"),
                intuitAppGroup = IntuitAppGroup.Identity,
                scopes = listOf("openid", "profile")
            )
        )
        val signIn = CoroutineScope(Dispatchers.IO).async { signIn(client) }
        while (!signIn.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        runBlocking { signIn.await() }
    }

    private suspend fun signIn(client: IdentityClient) {
        val request = client.createWebSignInRequest(IdentityProvider.Google)
        // The user's part: the page's form sent back with the name and password.
        val query = URI(request.url).rawQuery.split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
        val form = listOf("client_id", "state", "redirect_uri").joinToString("&") { "$it=${query[it]}" } +
            "&username=" + URLEncoder.encode(System.getProperty("identity.user") ?: "ida", "UTF-8") +
            "&password=" + URLEncoder.encode(System.getProperty("identity.password") ?: "stand-in-id-pass-1", "UTF-8")
        val page = URL(request.url).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        page.doOutput = true
        page.outputStream.use { it.write(form.toByteArray()) }
        val answer = page.getHeaderField("Location") ?: error("Sign-in refused: ${page.responseCode}")
        client.signInWithWebResponse(answer, IdentityProvider.Google)
        val user = client.getCurrentUser() ?: error("No signed-in user")
        println("User: ${user.username} (${user.userIdPseudonym})")
        println("Authorization: ${user.getAuthorizationHeaderValue()}")
    }
}
