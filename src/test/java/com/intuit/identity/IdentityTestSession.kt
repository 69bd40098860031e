package com.intuit.identity

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.intuit.identity.internal.IdentityLibrary
import com.meltetec.standin.StandInServers
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder
import android.app.Activity
import android.app.KeyguardManager
import com.dorrotro.android.client.appsdk.fido2.Fido2IntentHelperActivity
import com.dorrotro.android.client.asm.keyguard.KgActivity
import com.dorrotro.android.client.utils.AppUtils
import com.dorrotro.android.client.utils.WorkerActivity
import org.robolectric.Robolectric
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/**
 * For the identity tests: the SDK initialised once per JVM (as an app does), a client made as IdentityExample makes
 * it, and a stand-in user signed in through the client's web sign-in. Calls run on IO while the test's thread runs
 * the main looper, for at most [TIMEOUT_MS].
 */
object IdentityTestSession {
    const val TIMEOUT_MS = 30_000L

    fun client(appToken: String): IdentityClient {
        StandInServers.start()
        if (!IdentityLibrary.isInitialized) {
            initializeIntuitIdentity(ApplicationProvider.getApplicationContext<Application>(), object : MetricEventBroadcasterDelegate {
                override fun eventOccurred(event: IdentityMetricEvent) = Unit
            })
        } else {
            // Each test's application is new: it tracks the activity in front, as an app's one application does.
            ApplicationProvider.getApplicationContext<Application>().registerActivityLifecycleCallbacks(IdentityLibrary.activityTrackerHack)
        }
        return IdentityClient(
            IdentityConfiguration(
                environment = IdentityEnvironment.Production,
                appToken = AppToken(appToken),
                assetAlias = AssetAlias("Intuit.example.mobile"),
                assetId = AssetId("1000000001"),
                termsOfServiceUrl = URL("https://www.example/terms"),
                intuitAppGroup = IntuitAppGroup.Identity,
                scopes = listOf("openid", "profile")
            )
        )
    }

    /** Runs [block] off the main thread while this thread runs the main looper; fails after [TIMEOUT_MS]. */
    fun <T> onIo(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        val end = System.currentTimeMillis() + TIMEOUT_MS
        while (!call.isCompleted) {
            check(System.currentTimeMillis() < end) { "identity call did not finish" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { call.await() }
    }

    /** Signs [user] in on the stand-in's web sign-in page, as IdentityExample does; returns the signed-in user. */
    fun signIn(client: IdentityClient, user: String = "ida", password: String = "stand-in-id-pass-1"): IdentityUser = onIo {
        val request = client.createWebSignInRequest(IdentityProvider.Google)
        val query = URI(request.url).rawQuery.split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
        val form = listOf("client_id", "state", "redirect_uri").joinToString("&") { "$it=${query[it]}" } +
            "&username=" + URLEncoder.encode(user, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")
        val page = URL(request.url).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        page.doOutput = true
        page.outputStream.use { it.write(form.toByteArray()) }
        client.signInWithWebResponse(page.getHeaderField("Location") ?: error("refused: ${page.responseCode}"), IdentityProvider.Google)
        client.getCurrentUser() ?: error("no signed-in user")
    }

    /** Draws [view] (an activity's or a dialog's decor view) to target/start/[name].png, as the start command draws. */
    fun draw(view: android.view.View, name: String) {
        val bitmap = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
        view.draw(android.graphics.Canvas(bitmap))
        java.io.File("target/start").apply { mkdirs() }.resolve("$name.png").outputStream()
            .use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Makes the device able to run the FIDO SDK's authenticators (a screen lock, a biometric sensor, a signing
     * certificate for the facet ID, which a Robolectric run lacks). [tearDown][fidoDeviceTearDown] takes it back.
     */
    fun fidoDevice() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        AppUtils.setSignature("30820101")
        shadowOf(context.getSystemService(KeyguardManager::class.java)).run { setIsKeyguardSecure(true); setIsDeviceSecure(true) }
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
            .setCanAuthenticate(true)
    }

    fun fidoDeviceTearDown() = AppUtils.setSignature(null as String?)

    /**
     * One step of a FIDO operation's prompts, as the user answers them: builds the worker activity the FIDO SDK
     * starts, confirms its screen lock prompt and the biometric prompt; its FIDO2 activity asks the passkey provider.
     */
    fun answerFidoPrompts() {
        shadowOf(Looper.getMainLooper()).idle()
        if (ShadowBiometricPrompt.getCurrentPrompt() != null) {
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity ?: return
        when (started.component?.className) {
            WorkerActivity::class.java.name -> Robolectric.buildActivity(WorkerActivity::class.java, started).setup()
            Fido2IntentHelperActivity::class.java.name -> Robolectric.buildActivity(Fido2IntentHelperActivity::class.java, started).setup()
            KgActivity::class.java.name -> Robolectric.buildActivity(KgActivity::class.java, started).create().get().let {
                shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
            }
        }
    }

    /** Answers the FIDO prompts until [done], for at most [TIMEOUT_MS]. */
    fun answerFidoPromptsUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + TIMEOUT_MS
        while (!done()) {
            check(System.currentTimeMillis() < end) {
                "FIDO operation did not finish; dialog: " + ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                    ?.findViewById<android.widget.TextView>(android.R.id.message)?.text
            }
            answerFidoPrompts()
            Thread.sleep(10)
        }
    }

    /** Puts the app lock and FIDO registrations of [client]'s store back (the store outlives a test class). */
    fun resetAppLock(client: IdentityClient) = client.authorizationClient.secureDataInternal.transactionBlocking {
        isFidoScreenLockEnabled = false; isFidoBiometricEnabled = false; isFidoPasskeyAuthEnabled = false
        fidoScreenLockRegistrationHandle = null; fidoBiometricRegistrationHandle = null
        fidoLockedDateTime = null; sessionBackgroundedDateTime = null; fidoLockDurationSeconds = null
    }

    /** Runs the main looper for [ms] of real time (for work that other threads post to it). */
    fun idleFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
