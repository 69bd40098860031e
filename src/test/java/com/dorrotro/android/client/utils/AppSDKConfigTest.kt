/*
 * Checks AppSDKConfig and AppUtils: the defaults read through the app context, mergePinConfig
 * laying the second object's keys over the first's, and the UAF facet ID computed from a fixed
 * signature.
 */
package com.dorrotro.android.client.utils

import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The SDK's settings: the bundled defaults, the app's mfac_config over them, and the facet ID they choose. */
@RunWith(RobolectricTestRunner::class)
class AppSDKConfigTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun readsDefaultsAndMergesPinConfig() {
        val config = AppSDKConfig(context)
        assertFalse(config.get(AppSDKConfig.Key.useSHA256FacetID).asBoolean)
        assertEquals(60, config.get(AppSDKConfig.Key.inactivityTimeout).asInt)
        // Worked case: merging {"a":1,"b":2} with {"b":3} gives {"a":1,"b":3}, so the second
        // argument wins on b and a is kept from the first.
        assertEquals(JsonParser.parseString("""{"a":1,"b":3}"""),
            AppSDKConfig.mergePinConfig(JsonParser.parseString("""{"a":1,"b":2}"""), JsonParser.parseString("""{"b":3}""")))
    }

    @Test
    fun uafFacetIdHashesTheAppSignatureWithSha1() {
        AppUtils.setSignature("30820101")
        // The finally block clears the signature even when an assertion fails, so later tests
        // never see it.
        try {
            val facetId = AppUtils.computeUafFacetId(context, context.packageName)
            assertTrue(facetId.startsWith("android:apk-key-hash:"))
            // A 20-byte SHA-1 digest in Base64 takes 28 characters with its single '=' pad, and 27
            // without it, which is the length asserted here.
            assertEquals(27, facetId.removePrefix("android:apk-key-hash:").length)
        } finally {
            AppUtils.setSignature(null as String?)
        }
    }
}
