/*
 * Checks that ConfigurationUtil, built for Production with the given asset alias, picks the
 * sign-in help URL's language path from the default locale at call time. Locale.CANADA gives
 * "/en-ca/" and Locale.CANADA_FRENCH gives "/fr-ca/".
 */
package com.intuit.spc.authorization.handshake.internal.configuration

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.intuit.identity.AssetAlias
import com.intuit.identity.IdentityEnvironment
import com.intuit.identity.telemetry.data.AndroidBuildInfo
import com.intuit.identity.telemetry.data.DeviceIdentifier
import java.util.Locale
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigurationUtilTest {
    @Test
    fun theCanadianTaxAppsHelpArticleFollowsTheLocale() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val util = ConfigurationUtil(
            context, IdentityEnvironment.Production, AssetAlias("Intuit.filing.turbotaxcanadaandroid"), "1", null,
            object : DeviceIdentifier { override suspend fun get() = "device-1" },
            AndroidBuildInfo(context, "com.intuit.spc.authorization", "3.2.48", false), null
        )
        // The default locale is JVM-wide, so it is saved here and restored in finally to keep
        // later tests off the Canadian locales.
        val locale = Locale.getDefault()
        try {
            Locale.setDefault(Locale.CANADA)
            // The same util serves both locales, which shows the URL is worked out on each call
            // rather than fixed at construction.
            assertTrue(util.getSignInHelpUrl().contains("/en-ca/"))
            Locale.setDefault(Locale.CANADA_FRENCH)
            assertTrue(util.getSignInHelpUrl().contains("/fr-ca/"))
        } finally {
            Locale.setDefault(locale)
        }
    }
}
