package com.intuit.identity.fido.settings

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.intuit.identity.IdentityTestSession
import com.intuit.identity.fido.settings.ui.SignInSettingsActivity
import com.intuit.identity.fido.settings.ui.SignInSettingsFragment
import com.intuit.spc.authorization.handshake.internal.AuthorizationClientInternal.LockDuration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Sign-in settings, started with the app's token: biometric app unlock registered through the FIDO SDK's AppSDK2
 * against the identity stand-in (which checks the UAF registration), the lock duration that it makes available,
 * and the biometric unlock deregistered again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInSettingsTest {
    private var client: com.intuit.identity.IdentityClient? = null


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
    fun biometricUnlockRegistersSetsTheLockDurationAndDeregisters() {
        val client = IdentityTestSession.client("sign-in-settings-app").also { this.client = it }
        IdentityTestSession.signIn(client)
        val secureData = client.authorizationClient.secureDataInternal
        val intent = Intent(ApplicationProvider.getApplicationContext(), SignInSettingsActivity::class.java)
            .putExtra(SignInSettingsActivity.ARG_APP_TOKEN, "sign-in-settings-app")
        val screen = Robolectric.buildActivity(SignInSettingsActivity::class.java, intent).setup().get()
        val viewModel = screen.supportFragmentManager.fragments.filterIsInstance<SignInSettingsFragment>().single().viewModel
        // The screen first asks for the biometric check.
        IdentityTestSession.answerFidoPromptsUntil { viewModel.completedLocalBiometricCheck }

        compose.onNodeWithText("Biometrics").performClick()
        IdentityTestSession.answerFidoPromptsUntil { viewModel.isFidoUafBiometricRegistered.value }
        assertNull(viewModel.error.value)
        assertNotNull(runBlocking { secureData.transactionAsync { fidoBiometricRegistrationHandle }.await() })

        compose.onNodeWithText("Lock the app").performClick()
        compose.onNodeWithText("After 15 minutes").performClick()
        compose.waitForIdle()
        IdentityTestSession.idleFor(200)
        assertEquals(LockDuration.FIFTEEN_MINUTES.seconds, secureData.fidoLockDurationSeconds)
        IdentityTestSession.draw(screen.window.decorView, "sign-in-settings")

        compose.onNodeWithText("Biometrics").performClick()
        IdentityTestSession.answerFidoPromptsUntil { !viewModel.isFidoUafBiometricRegistered.value }
        assertNull(viewModel.error.value)
        assertFalse(secureData.isFidoBiometricEnabled)
    }
}
