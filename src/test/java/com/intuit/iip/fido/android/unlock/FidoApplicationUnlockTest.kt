/*
 * Runs FidoApplicationUnlockActivity twice with the screen lock authenticator on a signed-in
 * client. The first run forces registration; the second, after the app is marked locked, unlocks
 * it. Each run is driven by answering FIDO prompts until the activity finishes. The checks then
 * read the secure data and the client's internal authorization state. setUp and tearDown prepare
 * and restore the FIDO device and reset the app lock of the client in use.
 */
package com.intuit.iip.fido.android.unlock

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.intuit.identity.IdentityTestSession
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.spc.authorization.handshake.internal.InternalAuthorizationState
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * App unlock with the screen lock through the FIDO SDK's AppSDK2 and the identity stand-in: the unlock screen
 * registers the screen lock when asked to, and later, with the app locked, authenticates with it (the stand-in
 * verifies the assertion with the registered key) and unlocks the app.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FidoApplicationUnlockTest {
    /**
     * Kept so that tearDown can reset the app lock even when the test fails partway.
     */
    private var client: com.intuit.identity.IdentityClient? = null


    @Before
    fun setUp() = IdentityTestSession.fidoDevice()

    @After
    fun tearDown() {
        IdentityTestSession.fidoDeviceTearDown()
        client?.let(IdentityTestSession::resetAppLock)
    }

    /**
     * setup() moves the activity through its lifecycle to resumed before get() returns it.
     */
    private fun unlockScreen(forceRegistration: Boolean) = Robolectric.buildActivity(
        FidoApplicationUnlockActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), FidoApplicationUnlockActivity::class.java)
            .putExtra("FidoAuthenticatorType", FidoAuthenticatorType.SCREEN_LOCK)
            .putExtra("ForceRegistration", forceRegistration),
    ).setup().get()

    @Test
    fun registersTheScreenLockThenUnlocksTheLockedAppWithIt() {
        val client = IdentityTestSession.client("app-unlock-app").also { this.client = it }
        IdentityTestSession.signIn(client)
        val authClient = client.authorizationClient
        val secureData = authClient.secureDataInternal

        val registering = unlockScreen(forceRegistration = true)
        IdentityTestSession.answerFidoPromptsUntil { registering.isFinishing }
        assertTrue(secureData.isFidoScreenLockEnabled)

        // Setting the lock time to now puts the client into APPLICATION_LOCKED, as the next
        // assertion checks.
        secureData.transactionBlocking { fidoLockedDateTime = Date() }
        assertEquals(InternalAuthorizationState.APPLICATION_LOCKED, authClient.internalAuthorizationState)
        val unlocking = unlockScreen(forceRegistration = false)
        // Renders the unlock screen under the name app-unlock before its prompts are answered.
        IdentityTestSession.draw(unlocking.window.decorView, "app-unlock")
        IdentityTestSession.answerFidoPromptsUntil { unlocking.isFinishing }
        assertEquals(InternalAuthorizationState.SIGNED_IN, authClient.internalAuthorizationState)
    }
}
