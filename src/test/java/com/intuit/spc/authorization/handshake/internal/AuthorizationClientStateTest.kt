/*
 * Builds AuthorizationClientInternal directly under Robolectric with an EndToEnd configuration and
 * a shared MutableStateFlow. It then checks how stored tokens and secure-data fields drive the
 * client's authorization states. One test walks from signed out through signed in, an app lock and
 * unlock, to sign-out. The other writes an expired access token with one client and reads it back
 * with a second, showing that the store persists across instances.
 */
package com.intuit.spc.authorization.handshake.internal

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.intuit.identity.AppToken
import com.intuit.identity.AssetAlias
import com.intuit.identity.AssetId
import com.intuit.identity.AuthorizationState
import com.intuit.identity.IdentityAuthorizationState
import com.intuit.identity.IdentityConfiguration
import com.intuit.identity.IdentityEnvironment
import com.intuit.identity.InternalSignOutReason
import com.intuit.identity.IntuitAppGroup
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOAuth2AccessToken
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOAuth2RefreshToken
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOAuth2Session
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOAuth2SessionBoundDigitalIdentity
import com.intuit.identity.telemetry.data.AndroidBuildInfo
import com.intuit.identity.telemetry.data.DeviceIdentifier
import com.intuit.identity.telemetry.data.UniqueIdentifier
import java.net.URL
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthorizationClientStateTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Every client built here receives this flow and publishes its public state into it, so tests
     * read flow.value to see what observers would get.
     */
    private val flow = MutableStateFlow<IdentityAuthorizationState>(IdentityAuthorizationState.SignedOut)

    private fun client(): AuthorizationClientInternal {
        val configuration = IdentityConfiguration(
            IdentityEnvironment.EndToEnd, AppToken("app-token"), AssetAlias("Intuit.test.app"),
            AssetId("123"), URL("http://127.0.0.1/terms"), IntuitAppGroup.QuickBooksOnline
        )
        // One object serves as both the device and the unique identifier and returns the same
        // value for each.
        val id = object : DeviceIdentifier, UniqueIdentifier { override suspend fun get() = "device-1" }
        // Each call builds a new client on the same application context, which is what lets a
        // second client read what a first one stored.
        return object : AuthorizationClientInternal(
            context, IdentityEnvironment.EndToEnd, "app-token", "Intuit.test.app", "123", 0, null,
            configuration.testingConfiguration, id, id, AndroidBuildInfo(context, "com.intuit.spc.authorization", "3.2.48", false),
            configuration, flow, false
        ) {}
    }

    /**
     * accessSeconds sets the access token's lifetime: 3600 keeps it valid during a test, while 0
     * leaves it already expired. The refresh token always gets 3600.
     */
    private fun session(accessSeconds: Int) = SignInOAuth2Session(
        SignInOAuth2SessionBoundDigitalIdentity("pseudonym-1", "freddie", false),
        SignInOAuth2AccessToken("access", accessSeconds), SignInOAuth2RefreshToken("refresh", 3600), emptyList()
    )

    @Test
    fun tokensSignInTheLockLocksAndUnlocksAndSignOutDropsTheSession() {
        val client = client()
        assertEquals(AuthorizationState.SIGNED_OUT, client.authorizationStateInternal)

        // Storing with isSignInUpFlow true moves the client to SIGNED_IN, publishes SignedIn to
        // the flow and records a last sign-in time.
        client.storeAccessAndRefreshTokensInternal(session(3600), isSignInUpFlow = true)
        assertEquals(InternalAuthorizationState.SIGNED_IN, client.internalAuthorizationState)
        assertEquals(IdentityAuthorizationState.SignedIn, flow.value)
        assertNotNull(client.lastSignInDateTimeInternal)

        // An app lock with the app in the background longer than the lock duration locks it.
        client.secureDataInternal.transactionBlocking {
            isFidoBiometricEnabled = true
            // A backgrounding time of Date(0) is the epoch, so any lock duration has long passed.
            // With FIDO biometrics enabled, that puts the client in APPLICATION_LOCKED.
            sessionBackgroundedDateTime = Date(0)
        }
        assertEquals(AuthorizationState.APPLICATION_LOCKED, client.authorizationStateInternal)
        // Unlocking returns the public state to SIGNED_IN without storing new tokens.
        client.unlockApplicationInternal()
        assertEquals(AuthorizationState.SIGNED_IN, client.authorizationStateInternal)

        client._signOutInternal(InternalSignOutReason.UserInitiated)
        assertEquals(AuthorizationState.SIGNED_OUT, client.authorizationStateInternal)
        assertEquals(IdentityAuthorizationState.SignedOut, flow.value)
        // Sign-out also clears the stored refresh token, not just the reported state.
        assertEquals(null, client.secureDataInternal.refreshToken)
    }

    @Test
    fun anExpiredAccessTokenNeedsARefreshAndTheStoreIsReadBackByANewClient() {
        // session(0) stores an access token with zero lifetime, so it is already expired when read
        // back.
        client().storeAccessAndRefreshTokensInternal(session(0), isSignInUpFlow = false)

        // A second client reads the encrypted store the first one wrote.
        val again = client()
        // The client reports internally that a refresh is required, while the public state on the
        // next line still reads SIGNED_IN, with the refresh token still held.
        assertEquals(InternalAuthorizationState.REFRESH_ACCESS_TOKEN_REQUIRED, again.internalAuthorizationState)
        assertEquals(AuthorizationState.SIGNED_IN, again.authorizationStateInternal)
        assertEquals("refresh", again.secureDataInternal.refreshToken)
    }
}
