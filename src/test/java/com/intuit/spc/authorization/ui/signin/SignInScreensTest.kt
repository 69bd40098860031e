package com.intuit.spc.authorization.ui.signin

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.intuit.identity.IdentitySignInScreens
import com.intuit.identity.SignOutReason
import com.intuit.identity.internal.signinup.signin.SignInConfigurationInternal
import com.meltetec.android.mcm.StartDriver
import com.meltetec.standin.StandInServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The identity SDK's classic sign-in screen, started as AuthorizationClient starts it, against the identity stand-in:
 * signing in, a wrong password, signing out (the next sign-in screen offers the name again).
 */
@RunWith(RobolectricTestRunner::class)
class SignInScreensTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var driver: StartDriver
    private lateinit var screens: IdentitySignInScreens

    @Before
    fun setUp() {
        StandInServers.start()
        driver = StartDriver(compose)
        screens = IdentitySignInScreens(driver)
    }

    private fun signIn(user: String, password: String): Activity {
        var activity = screens.start(SignInConfigurationInternal())
        activity = screens.type(activity, user)
        return screens.type(activity, password) { it.last() }
    }

    /** Signed in, the screen asks for a phone number (the user skips it), then offers biometrics; the user declines. */
    private fun signInAndDecline(user: String, password: String): Activity =
        driver.tap(driver.tap(signIn(user, password), "Skip"), "Maybe later")

    @Test
    fun signsInWithNameAndPassword() {
        val activity = signInAndDecline("ida", "stand-in-id-pass-1")
        assertTrue("the sign-in screen closes", activity.isFinishing)
        assertEquals("ida", screens.signedInUser())
    }

    @Test
    fun wrongPasswordShowsTheFailure() {
        val activity = signIn("ida", "not-the-password")
        driver.settle()
        val dialog = driver.dialog(activity) ?: throw AssertionError("no failure dialog")
        assertTrue(texts(dialog.window!!.decorView).toString(), texts(dialog.window!!.decorView).contains(activity.getString(com.intuit.spc.authorization.R.string.intuit_identity_sign_in_failure)))
        assertTrue(!activity.isFinishing)
        assertNull(screens.signedInUser())
    }

    @Test
    fun signOutThenTheScreenOffersTheName() {
        signInAndDecline("ben", "stand-in-id-pass-2")
        assertEquals("ben", screens.signedInUser())
        screens.client.authorizationClient.signOut(SignOutReason.UserInitiated)
        assertNull(screens.signedInUser())
        val again = screens.start(SignInConfigurationInternal())
        assertEquals("ben", screens.editTexts(again.window.decorView).first().text.toString())
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView && view !is EditText -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
