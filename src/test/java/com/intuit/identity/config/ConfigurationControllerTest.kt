/*
 * Checks that fetching the remote configuration replaces the configuration held by
 * ConfigurationController with the fetched base file plus only the overrides whose match rules fit
 * this app. It also checks that a repeat fetch sends the stored ETag and keeps the configuration
 * when the server answers 304. The controller is initialized with build info, asset alias and
 * environment before its remote service is pointed at a local MockWebServer. retrieveConfiguration
 * is then called twice, and the server's queued replies are consumed in that same order.
 */
package com.intuit.identity.config

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.intuit.identity.AssetAlias
import com.intuit.identity.IdentityEnvironment
import com.intuit.identity.config.http.okhttp.OkHttpRemoteConfigService
import com.intuit.identity.error.IdentityErrorHandler
import com.intuit.identity.http.okhttp.OkHttpService
import com.intuit.identity.telemetry.data.AndroidBuildInfo
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigurationControllerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Started on construction so server.url can be read while the service is built; JUnit makes a
     * new instance, and so a new server, for each test, and stop shuts it down.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun stop() = server.shutdown()

    /**
     * The base file has version 7, with the FIDO fallback and problem reports both off, so each
     * assertion below shows whether an override was applied.
     */
    private val base = """
        {"remoteConfigurationFileVersion": 7, "minimumRequiredLibraryVersion": "3.0",
         "authMetrics": {"maxStoredByteCount": 100, "maxByteCountPerSend": 10,
                         "sendWhenStorageExceedsPercentage": 0.5, "sendingEnabled": true},
         "fido": {"nnlSignatureFallbackEnabled": false},
         "privacyStatementAnnouncement": {"isEnabled": false},
         "quickbase": {"problemReportsEnabled": false},
         "passkeys": {"capability": "authOnly", "percentageInSuggestRegGroup": 0,
                      "allowRegistrationAfterSignUp": false, "allowAutomaticBiometricRegistration": false,
                      "disableForProblematicDevices": true}}
    """

    @Test
    fun theFetchedFileWithItsMatchingOverridesReplacesTheConfigurationUntilItChanges() = runBlocking {
        // The first rule asks for library version 3.2 or later and the build info gives 3.2.48, so
        // it matches and turns the FIDO fallback on. The second rule's package name is not met by
        // this app, so problem reports stay off.
        val overrides = """[
            {"matchRules": {"identityLibraryVersion": {"operator": ">=", "value": "3.2"}},
             "config": {"fido": {"nnlSignatureFallbackEnabled": true}}},
            {"matchRules": {"packageName": "some.other.app"},
             "config": {"quickbase": {"problemReportsEnabled": true}}}]"""
        // The first reply carries ETag v7, which the controller must keep and send back; the
        // second reply is a bare 304 Not Modified.
        server.enqueue(MockResponse().setBody("""{"config": $base, "overrides": $overrides}""").addHeader("ETag", "v7"))
        server.enqueue(MockResponse().setResponseCode(304))

        ConfigurationController.initialize(
            context,
            AndroidBuildInfo(context, "com.intuit.spc.authorization", "3.2.48", false),
            AssetAlias("Intuit.test.app"),
            IdentityEnvironment.EndToEnd
        )
        val format = Json { ignoreUnknownKeys = true }
        // Routes fetches to the mock server; the lenient Json format lets the response carry
        // fields the configuration classes do not declare.
        ConfigurationController.setRemoteConfigService(
            OkHttpRemoteConfigService(OkHttpService(context, OkHttpClient(), server.url("/").toString(), format, IdentityErrorHandler(context)))
        )

        ConfigurationController.retrieveConfiguration()
        val config = ConfigurationController.config
        assertEquals(7, config.remoteConfigurationFileVersion)
        assertTrue(config.fido.nnlSignatureFallbackEnabled)
        assertEquals(false, config.quickbase.problemReportsEnabled)
        assertEquals(PasskeysConfiguration.Capability.AuthOnly, config.passkeys.capability)
        // The request path is the controller's targeted file name under the server root.
        assertEquals("/" + ConfigurationController.targetedRemoteConfigurationFile, server.takeRequest().path)

        // The second fetch must be conditional on the stored ETag, and the 304 leaves the
        // configuration equal to the one read above.
        ConfigurationController.retrieveConfiguration()
        assertEquals("v7", server.takeRequest().getHeader("If-None-Match"))
        assertEquals(config, ConfigurationController.config)
    }
}
