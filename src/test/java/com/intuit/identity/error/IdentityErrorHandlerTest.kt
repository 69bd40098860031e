/*
 * Checks how IdentityErrorHandler maps raw exceptions to the ones the library reports. Network
 * failures become exceptions with fixed or resource messages, and identity exceptions come back as
 * the same instance. A canceled remediation is rethrown, and with no internet capability every
 * error becomes NoInternetConnectionException. Connectivity is faked through Robolectric's shadows
 * before each call, since the outcome depends on it.
 */
package com.intuit.identity.error

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.intuit.identity.IntuitIdentityException
import com.intuit.networking.remediation.RemediationCanceledException
import com.intuit.spc.authorization.handshake.internal.http.exceptions.NoInternetConnectionException
import java.net.SocketTimeoutException
import java.security.cert.CertificateExpiredException
import javax.net.ssl.SSLHandshakeException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class IdentityErrorHandlerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Built on the Robolectric application context, so string resources and the shadowed
     * ConnectivityManager are the ones the tests set up.
     */
    private val handler = IdentityErrorHandler(context)

    /**
     * Gives the active network a capability set that holds NET_CAPABILITY_INTERNET only when
     * internet is true; with false the set is empty.
     */
    private fun online(internet: Boolean) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Test
    fun networkFailuresMapToTheirMessagesAndIdentityErrorsPassThrough() {
        // Internet must be present, or the no-connection case would take over every mapping below.
        online(true)
        assertEquals(
            "The request timed out. Try again.",
            handler.handleError(SocketTimeoutException()).localizedMessage
        )
        // The cause chain is searched for an expired certificate before the handshake type.
        val expired = SSLHandshakeException("handshake").apply { initCause(CertificateExpiredException()) }
        assertEquals(
            context.getString(com.intuit.spc.authorization.R.string.intuit_identity_certificate_expired_exception_message),
            handler.handleError(expired).localizedMessage
        )
        val identityError = IntuitIdentityException(message = "already mapped")
        // assertSame, not assertEquals: an already mapped identity exception must not be wrapped
        // or replaced.
        assertSame(identityError, handler.handleError(identityError))
        // A canceled remediation is thrown, not mapped.
        val thrown = runCatching { handler.handleError(RemediationCanceledException) }.exceptionOrNull()
        assertSame(RemediationCanceledException, thrown)
    }

    @Test
    fun withoutInternetEveryErrorIsNoInternetConnection() {
        online(false)
        // Even an already mapped identity exception is replaced here, so the connectivity check
        // comes before the pass-through.
        val mapped = handler.handleError(IntuitIdentityException(message = "already mapped"))
        assertTrue(mapped is NoInternetConnectionException)
    }
}
