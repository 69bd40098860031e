package com.intuit.iip.sso

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.intuit.identity.IdentitySignInScreens
import com.intuit.identity.IdentityTestSession
import com.intuit.identity.SignOutReason
import com.intuit.identity.internal.signinup.signin.SignInConfigurationInternal
import com.intuit.spc.authorization.R
import com.meltetec.android.mcm.StartDriver
import com.meltetec.standin.StandInServers
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Sign in from web's screen, from a sign-in that allows it while a web sign-in (as its install referrer leaves it)
 * is under 30 minutes old: Continue opens the identity stand-in's sign-in page in the browser for the app's
 * client; a different account falls back to the sign-in form.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SignInFromWebScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun continuesOnTheWebSignInPageOrFallsBackToSignIn() {
        StandInServers.start()
        val driver = StartDriver(compose)
        val screens = IdentitySignInScreens(driver)
        val auth = screens.client.authorizationClient
        // The store outlives a test class: no one is signed in here.
        IdentityTestSession.onIo { auth.signOut(SignOutReason.UserInitiated) }
        auth.secureDataInternal.transactionBlocking {
            signInFromWebUserIdPseudonym = "ps-web-1"; signInFromWebAttemptDateTime = Date()
        }
        val activity = screens.start(SignInConfigurationInternal().apply { allowSignInFromWeb = true })
        driver.settle()

        activity.findViewById<View>(R.id.continueToSignInFromWebButton).performClick()
        val browser = driver.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(auth.secureDataInternal.clientId, browser.data!!.getQueryParameter("client_id"))
        val page = URL(browser.dataString).openConnection() as HttpURLConnection
        assertEquals(200, page.responseCode)
        assertTrue(page.inputStream.bufferedReader().readText().contains("name=\"password\""))

        activity.findViewById<View>(R.id.signInFromWebSignInWithDifferentAccountTextView).performClick()
        driver.settle()
        assertTrue(screens.editTexts(activity.window.decorView).isNotEmpty())
        auth.secureDataInternal.transactionBlocking { signInFromWebUserIdPseudonym = null; signInFromWebAttemptDateTime = null }
    }
}
