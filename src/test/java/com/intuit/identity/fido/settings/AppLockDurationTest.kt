/*
 * Drives the app lock state through the signed-in client's secure data: the test writes the
 * backgrounded time directly and reads internalAuthorizationState back. Each check therefore
 * depends on the FIDO flags and lock duration written before it. The duration options are checked
 * through SignInSettingsViewModel's filter alone.
 */
package com.intuit.identity.fido.settings

import com.intuit.identity.IdentityTestSession
import com.intuit.spc.authorization.handshake.internal.AuthorizationClientInternal.LockDuration
import com.intuit.spc.authorization.handshake.internal.InternalAuthorizationState
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app lock's rules: an app with a FIDO unlock registered locks once it has been in the background for its lock
 * duration (the user's choice, else the app's default of two minutes), and never without one; the settings offer
 * the durations up to the longest allowed.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockDurationTest {
    /**
     * Kept so tearDown can reset the app lock of the client the test created.
     */
    private var client: com.intuit.identity.IdentityClient? = null


    @After
    fun tearDown() {
        client?.let(IdentityTestSession::resetAppLock)
    }

    @Test
    fun theAppLocksAfterItsLockDurationInTheBackgroundOnlyWithAFidoUnlock() {
        val client = IdentityTestSession.client("app-lock-app").also { this.client = it }
        IdentityTestSession.signIn(client)
        val authClient = client.authorizationClient
        val secureData = authClient.secureDataInternal
        // Writes a backgrounded time the given number of seconds in the past and reads the
        // resulting state; for example, 130 s passes the two-minute default and 100 s does not.
        fun backgroundedSecondsAgo(seconds: Long): InternalAuthorizationState {
            secureData.transactionBlocking { sessionBackgroundedDateTime = Date(System.currentTimeMillis() - seconds * 1000) }
            return authClient.internalAuthorizationState
        }

        secureData.transactionBlocking { isFidoScreenLockEnabled = false; isFidoBiometricEnabled = false; isFidoPasskeyAuthEnabled = false }
        // With every FIDO unlock off, even an hour in the background leaves the user signed in.
        assertEquals(InternalAuthorizationState.SIGNED_IN, backgroundedSecondsAgo(3600))

        // A registered screen lock with no stored duration, so the two-minute default applies.
        secureData.transactionBlocking { isFidoScreenLockEnabled = true; fidoScreenLockRegistrationHandle = "handle-lock"; fidoLockDurationSeconds = null }
        assertEquals(InternalAuthorizationState.SIGNED_IN, backgroundedSecondsAgo(100))
        assertEquals(InternalAuthorizationState.APPLICATION_LOCKED, backgroundedSecondsAgo(130))

        // The user's choice overrides the default: 130 s no longer locks, while 905 s does.
        authClient.lockDurationInternal = LockDuration.FIFTEEN_MINUTES
        assertEquals(InternalAuthorizationState.SIGNED_IN, backgroundedSecondsAgo(130))
        assertEquals(InternalAuthorizationState.APPLICATION_LOCKED, backgroundedSecondsAgo(15 * 60 + 5))
        // Unlocking returns the state to signed in even though the backgrounded time still lies
        // 905 s in the past.
        authClient.unlockApplicationInternal()
        assertEquals(InternalAuthorizationState.SIGNED_IN, authClient.internalAuthorizationState)
    }

    @Test
    fun theSettingsOfferTheDurationsUpToTheLongestAllowed() {
        val all = LockDuration.values().toList()
        // A maximum equal to the longest duration keeps every option, in order.
        assertEquals(all, SignInSettingsViewModel.filterLockDurationOptions(all, LockDuration.INFREQUENTLY.seconds))
        assertEquals(listOf(LockDuration.IMMEDIATE, LockDuration.TWO_MINUTES, LockDuration.FIFTEEN_MINUTES),
            SignInSettingsViewModel.filterLockDurationOptions(all, 15 * 60))
        // A maximum of -1 still leaves IMMEDIATE.
        assertEquals(listOf(LockDuration.IMMEDIATE), SignInSettingsViewModel.filterLockDurationOptions(all, -1))
    }
}
