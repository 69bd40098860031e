/*
 * Checks the risk-profiling header from IntuitIdentityManager. The header decodes as URL-safe
 * Base64 JSON, and its profiling field holds the app id and a session id joined by "&". Each call
 * makes a new session id.
 */
package com.meltetec.android.mcm.identity

import android.util.Base64
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntuitIdentityManagerTest {

    @Test
    fun riskProfilingHeaderCarriesAppIdAndANewProfileSessionEachCall() = runBlocking {
        val manager = IntuitIdentityManager(
            IdentityConfigSettings("client-1", "app-1", IntuitEnvironment.Production, "http://terms.example", "token")
        )

        val first = decode(manager.getRiskProfilingInfoHeader())
        val second = decode(manager.getRiskProfilingInfoHeader())

        // Splitting on "&" gives the app id first and the session id second.
        val (appId, sessionId) = first.getString("intuit_risk_profiling_data").split("&")
        assertEquals("app-1", appId)
        assertFalse(first.has("intuit_errorcontext"))
        assertNotEquals(sessionId, second.getString("intuit_risk_profiling_data").split("&")[1])
    }

    /**
     * The flags must match how the header was encoded: URL-safe alphabet, no line breaks.
     */
    private fun decode(header: String) = JSONObject(String(Base64.decode(header, Base64.URL_SAFE or Base64.NO_WRAP)))
}
