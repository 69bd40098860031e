package com.intuit.iip.fido.android

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.intuit.identity.IdentityClient
import com.intuit.identity.IdentitySignInScreens
import com.intuit.identity.IdentityTestSession
import com.intuit.identity.internal.signinup.signin.SignInConfigurationInternal
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.AuthorizationClientInternal.LockDuration
import com.intuit.spc.authorization.handshake.internal.security.deleteFidoPromptDateTimes
import com.meltetec.android.mcm.StartDriver
import com.meltetec.standin.StandInServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The biometric registration suggestion that AuthorizationClientActivity shows after a sign-in: its button
 * registers the biometric app unlock through the FIDO SDK's AppSDK2 against the identity stand-in, sets the
 * default lock duration and ends the sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class FidoSuggestBiometricTest {
    private var client: IdentityClient? = null

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = IdentityTestSession.fidoDevice()

    @After
    fun tearDown() {
        IdentityTestSession.fidoDeviceTearDown()
        client?.let(IdentityTestSession::resetAppLock)
    }

    @Test
    fun suggestedAfterSignInRegistersTheBiometricUnlock() {
        StandInServers.start()
        val driver = StartDriver(compose)
        val screens = IdentitySignInScreens(driver).also { client = it.client }
        // The suggestion shows at most 3 times, 30 days apart; the store outlives a test class.
        screens.client.authorizationClient.secureDataInternal.transactionBlocking { deleteFidoPromptDateTimes() }
        var activity = screens.start(SignInConfigurationInternal())
        driver.settle()
        activity = screens.type(activity, "ida")
        driver.settle()
        activity = screens.type(activity, "stand-in-id-pass-1") { it.last() }
        driver.settle()
        // A user without a phone is asked for one first.
        if (screens.editTexts(activity.window.decorView).isNotEmpty()) activity = driver.tap(activity, "Skip")
        driver.settle()
        activity.findViewById<android.view.View>(R.id.use_biometric_button).performClick()
        IdentityTestSession.answerFidoPromptsUntil { activity.isFinishing }

        val secureData = screens.client.authorizationClient.secureDataInternal
        assertEquals("ida", screens.signedInUser())
        assertNotNull(secureData.transactionBlocking { fidoBiometricRegistrationHandle })
        assertEquals(LockDuration.TWO_MINUTES.seconds, secureData.fidoLockDurationSeconds)
    }
}
