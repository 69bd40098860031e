package com.intuit.identity.fido.settings

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.intuit.authz.StepUpAuthorizationPolicy
import com.intuit.identity.IdentityAuthorizationState
import com.intuit.identity.IdentityTestSession
import com.intuit.identity.http.remediation.handlers.RecentUafCredentialRemediationException
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.settings.ui.SignInSettingsActivity
import com.intuit.identity.fido.settings.ui.SignInSettingsFragment
import com.intuit.iip.fido.android.unlock.FidoApplicationUnlockActivity
import com.intuit.spc.authorization.handshake.internal.AuthorizationClientInternal.LockDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import com.meltetec.standin.identity.IdentityStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowServiceManager

/**
 * Sign-in settings, started with the app's token: biometric app unlock registered through the FIDO SDK's AppSDK2
 * against the identity stand-in (which checks the UAF registration), the lock duration that it makes available,
 * and the biometric unlock deregistered again, or by the recent-UAF remediation of a step-up once the registration is no
 * longer recent (the user signed out); a passkey added with the device's passkey provider (the stand-in), listed
 * and deleted.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignInSettingsTest {
    /**
     * Set by each test so tearDown can reset that client's app lock; it stays null if a test fails
     * before creating one.
     */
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
        // Read from the one SignInSettingsFragment the activity holds; single fails the test if
        // there is not exactly one.
        val viewModel = screen.supportFragmentManager.fragments.filterIsInstance<SignInSettingsFragment>().single().viewModel
        // The screen first asks for the biometric check.
        IdentityTestSession.answerFidoPromptsUntil { viewModel.completedLocalBiometricCheck }

        compose.onNodeWithText("Biometrics").performClick()
        // Waits until the view model shows the biometric registration, then checks that a handle
        // was stored.
        IdentityTestSession.answerFidoPromptsUntil { viewModel.isFidoUafBiometricRegistered.value }
        assertNull(viewModel.error.value)
        assertNotNull(runBlocking { secureData.transactionAsync { fidoBiometricRegistrationHandle }.await() })

        compose.onNodeWithText("Lock the app").performClick()
        compose.onNodeWithText("After 15 minutes").performClick()
        // The duration is saved after the UI settles, so the test waits for idle and then 200 ms
        // more before reading secure data.
        compose.waitForIdle()
        IdentityTestSession.idleFor(200)
        assertEquals(LockDuration.FIFTEEN_MINUTES.seconds, secureData.fidoLockDurationSeconds)
        IdentityTestSession.draw(screen.window.decorView, "sign-in-settings")

        // A second tap on the same row deregisters, and both the view model and the secure data
        // must show it off.
        compose.onNodeWithText("Biometrics").performClick()
        IdentityTestSession.answerFidoPromptsUntil { !viewModel.isFidoUafBiometricRegistered.value }
        assertNull(viewModel.error.value)
        assertFalse(secureData.isFidoBiometricEnabled)
    }

    @Test
    fun screenLockUnlockIsTurnedOffAfterConfirmation() {
        val client = IdentityTestSession.client("sign-in-settings-app").also { this.client = it }
        IdentityTestSession.signIn(client)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The screen lock registered as the app unlock screen registers it (FidoApplicationUnlockTest).
        val unlock = Robolectric.buildActivity(FidoApplicationUnlockActivity::class.java, Intent(context, FidoApplicationUnlockActivity::class.java)
            .putExtra("FidoAuthenticatorType", FidoAuthenticatorType.SCREEN_LOCK).putExtra("ForceRegistration", true)).setup().get()
        // The unlock activity finishes once its forced screen lock registration completes, so the
        // settings screen then finds screen lock registered.
        IdentityTestSession.answerFidoPromptsUntil { unlock.isFinishing }
        val intent = Intent(context, SignInSettingsActivity::class.java).putExtra(SignInSettingsActivity.ARG_APP_TOKEN, "sign-in-settings-app")
        val screen = Robolectric.buildActivity(SignInSettingsActivity::class.java, intent).setup().get()
        val viewModel = screen.supportFragmentManager.fragments.filterIsInstance<SignInSettingsFragment>().single().viewModel
        IdentityTestSession.answerFidoPromptsUntil { viewModel.completedLocalBiometricCheck }
        IdentityTestSession.draw(screen.window.decorView, "sign-in-settings-screen-lock")

        // Cancel on the confirmation keeps the registration; only Continue deregisters.
        compose.onNodeWithText("Screen lock").performClick()
        compose.onNodeWithText("Cancel").performClick()
        assertTrue(viewModel.isFidoUafScreenLockRegistered.value)
        compose.onNodeWithText("Screen lock").performClick()
        compose.onNodeWithText("Continue").performClick()
        IdentityTestSession.answerFidoPromptsUntil { !viewModel.isFidoUafScreenLockRegistered.value }
        assertNull(viewModel.error.value)
        assertFalse(client.authorizationClient.secureDataInternal.isFidoScreenLockEnabled)
        compose.onNodeWithText("Screen lock").assertDoesNotExist()
    }

    @Test
    fun aStepUpWithoutARecentUafCredentialDeregistersTheUnlockAndSignsOut() {
        val client = IdentityTestSession.client("sign-in-settings-app").also { this.client = it }
        IdentityTestSession.signIn(client)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SignInSettingsActivity::class.java)
            .putExtra(SignInSettingsActivity.ARG_APP_TOKEN, "sign-in-settings-app")
        val screen = Robolectric.buildActivity(SignInSettingsActivity::class.java, intent).setup().get()
        val viewModel = screen.supportFragmentManager.fragments.filterIsInstance<SignInSettingsFragment>().single().viewModel
        IdentityTestSession.answerFidoPromptsUntil { viewModel.completedLocalBiometricCheck }
        compose.onNodeWithText("Biometrics").performClick()
        IdentityTestSession.answerFidoPromptsUntil { viewModel.isFidoUafBiometricRegistered.value }
        // The stand-in no longer counts the registration as recent: the step-up is denied with the recent-UAF remediation.
        val recent = IdentityStandIn.RECENT_UAF_SECONDS
        IdentityStandIn.RECENT_UAF_SECONDS = -1
        try {
            // The step-up runs on the IO dispatcher so the test thread stays free to answer the
            // FIDO prompts it causes; runCatching keeps its exception as the result.
            val stepUp = CoroutineScope(Dispatchers.IO).async {
                runCatching { client.getCurrentUser()!!.authorize(listOf(StepUpAuthorizationPolicy.NativeAccountManagerAccess)) }
            }
            IdentityTestSession.answerFidoPromptsUntil { stepUp.isCompleted }
            val error = runBlocking { stepUp.await() }.exceptionOrNull()
            // error.toString() is the failure message, showing what was thrown instead.
            assertTrue(error.toString(), error is RecentUafCredentialRemediationException)
        } finally {
            IdentityStandIn.RECENT_UAF_SECONDS = recent
        }
        // Besides failing the step-up, the remediation deregisters the biometric unlock and signs
        // the user out.
        assertFalse(client.authorizationClient.secureDataInternal.isFidoBiometricEnabled)
        assertEquals(IdentityAuthorizationState.SignedOut, IdentityTestSession.onIo { client.getCurrentUser() }!!.authorizationState)
    }

    @Test
    fun passkeyIsAddedListedAndDeleted() {
        // The device: Play services new enough for passkeys, its passkey provider a library (as in NNLFidoEngineRegistrationTest).
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gms"; longVersionCode = 225014044 })
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        val client = IdentityTestSession.client("sign-in-settings-app").also { this.client = it }
        IdentityTestSession.signIn(client, "ben", "stand-in-id-pass-2")
        // As the identifier-first sign-in does: the remote configuration, and the sign-in that stores whether the
        // user name was generated.
        IdentityTestSession.onIo { client.updateConfigurationIfNeeded(); client.signInWithAccessToken() }
        val intent = Intent(context, SignInSettingsActivity::class.java).putExtra(SignInSettingsActivity.ARG_APP_TOKEN, "sign-in-settings-app")
        val screen = Robolectric.buildActivity(SignInSettingsActivity::class.java, intent).setup().get()
        val viewModel = screen.supportFragmentManager.fragments.filterIsInstance<SignInSettingsFragment>().single().viewModel
        IdentityTestSession.answerFidoPromptsUntil { viewModel.completedLocalBiometricCheck }

        compose.onNodeWithText("Manage passkeys").performClick()
        // Waits in Compose, bounded by TIMEOUT_MS, until the passkey list shows its Add a passkey
        // entry.
        compose.waitUntil(IdentityTestSession.TIMEOUT_MS) { compose.onAllNodesWithText("Add a passkey").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Add a passkey").performClick()
        // A node with the text Passkey marks the new entry in the list, and the stored flag must
        // follow it.
        IdentityTestSession.answerFidoPromptsUntil { compose.onAllNodesWithText("Passkey").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(client.authorizationClient.secureDataInternal.isFidoPasskeyAuthEnabled)
        IdentityTestSession.draw(screen.window.decorView, "passkeys-settings")

        // Delete appears twice, first in the overflow menu and then as the dialog's confirmation,
        // after which both the entry and the flag go.
        compose.onNodeWithContentDescription("More options").performClick()
        compose.onNodeWithText("Delete").performClick()
        compose.onNodeWithText("Delete passkey?").assertExists()
        compose.onNodeWithText("Delete").performClick()
        IdentityTestSession.answerFidoPromptsUntil { compose.onAllNodesWithText("Passkey").fetchSemanticsNodes().isEmpty() }
        assertFalse(client.authorizationClient.secureDataInternal.isFidoPasskeyAuthEnabled)
    }
}
