package com.intuit.iip.installreferrer

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.intuit.identity.IdentityTestSession
import com.intuit.iip.sso.SignInFromWebAuthorizationClient
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The install referrer of a sign-in from the web: read from the Play Store's referrer service (here a client that
 * answers as the service does; a Robolectric device has no Play Store, where the read gives nothing), parsed into
 * the web user's pseudonym and click time, which the app may continue for 30 minutes.
 */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun playStore(referrer: String) = object : InstallReferrerClient() {
        override fun isReady() = true
        override fun startConnection(listener: InstallReferrerStateListener) =
            listener.onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK)
        override fun endConnection() = Unit
        override fun getInstallReferrer() = ReferrerDetails(Bundle().apply { putString("install_referrer", referrer) })
    }

    @Test
    fun aSignInFromWebReferrerIsReadAndContinuedWithinItsSession() {
        val clicked = System.currentTimeMillis() - 60_000
        val referrer = """{"identity_command":"sign-in-from-web","user_id_pseudonym":"ps-5002","referrer_click_timestamp":"$clicked"}"""
        val details = runBlocking { InstallReferrerManager.obtainReferrerDetails(context, playStore(referrer)) }!!
        val payload = InstallReferrerManager.parsePlayInstallReferrer(details.installReferrer) as SignInFromWebInstallReferrerPayload
        assertEquals("ps-5002", payload.userIdPseudonym)
        assertNull(InstallReferrerManager.parsePlayInstallReferrer("""{"identity_command":"sign-in-from-web-2","user_id_pseudonym":"x"}"""))
        assertNull(InstallReferrerManager.parsePlayInstallReferrer("utm_source=sign-in-from-web"))
        assertNull(runBlocking { InstallReferrerManager.obtainReferrerDetails(context) })

        // Read again only when the last click is more than 90 days old.
        assertFalse(InstallReferrerManager.shouldCheckPlayInstallReferrer(Date(clicked)))
        assertTrue(InstallReferrerManager.shouldCheckPlayInstallReferrer(Date(clicked - 91L * 24 * 3600 * 1000)))

        val client = IdentityTestSession.client("install-referrer-app").authorizationClient
        fun clickedMinutesAgo(minutes: Long): Boolean {
            client.secureDataInternal.transactionBlocking {
                signInFromWebUserIdPseudonym = payload.userIdPseudonym
                signInFromWebAttemptDateTime = Date(System.currentTimeMillis() - minutes * 60_000)
            }
            return SignInFromWebAuthorizationClient.isValidSession(client)
        }
        assertTrue(clickedMinutesAgo(29))
        assertFalse(clickedMinutesAgo(31))
        client.secureDataInternal.transactionBlocking { signInFromWebUserIdPseudonym = null; signInFromWebAttemptDateTime = null }
    }
}
