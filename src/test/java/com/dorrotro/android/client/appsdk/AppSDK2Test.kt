package com.dorrotro.android.client.appsdk

import android.app.KeyguardManager
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.dorrotro.android.client.utils.AppUtils
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/** A UAF registration, authentication and deregistration round through the SDK's client and authenticator. */
@RunWith(RobolectricTestRunner::class)
class AppSDK2Test {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val sdk get() = AppSDK2(context, ProtocolType.UAF)
    private val rpData = AppSDK2.RPData()

    @Before
    fun setUp() {
        AppUtils.setSignature("30820101")
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
    }

    @After
    fun tearDown() = AppUtils.setSignature(null as String?)

    private fun request(op: String, extra: String = "") =
        """[{"header":{"upv":{"major":1,"minor":0},"op":"$op","appID":"https://rp.example/facets","serverData":"s1"},
            "challenge":"Y2hhbGxlbmdl","username":"ann"$extra}]"""

    /** The TLV items of a UAF assertion: tag to value (nested tags read recursively). */
    private fun tlv(bytes: ByteArray, into: MutableMap<Int, ByteArray> = mutableMapOf()): MutableMap<Int, ByteArray> {
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        while (buffer.remaining() >= 4) {
            val tag = buffer.short.toInt() and 0xffff
            val value = ByteArray(buffer.short.toInt() and 0xffff).also { buffer.get(it) }
            into[tag] = value
            if (tag and 0x1000 != 0) tlv(value, into)
        }
        return into
    }

    private fun assertion(response: AppSDK2.ResponseData): ByteArray {
        assertEquals(ResultType.SUCCESS, response.status)
        val message = JsonParser.parseString(response.message).asJsonArray[0].asJsonObject
        assertEquals("s1", message["header"].asJsonObject["serverData"].asString)
        return Base64.decode(message["assertions"].asJsonArray[0].asJsonObject["assertion"].asString, Base64.URL_SAFE)
    }

    private fun verify(key: PublicKey, signed: ByteArray, signature: ByteArray) =
        Signature.getInstance("SHA256withECDSA").run { initVerify(key); update(signed); verify(signature) }

    private fun withHeader(tag: Int, value: ByteArray) =
        ByteBuffer.allocate(4 + value.size).order(ByteOrder.LITTLE_ENDIAN).putShort(tag.toShort()).putShort(value.size.toShort()).put(value).array()

    @Test
    fun registerAuthenticateAndDeregister() {
        val init = JsonParser.parseString(sdk.initOperation(AppSDK2.Operation.REG, rpData).message).asJsonObject
        assertEquals("Reg", init["op"].asString)

        val reg = tlv(assertion(sdk.process(rpData, """{"uafRequest":${JsonPrimitive(request("Reg"))}}""")))
        val publicKey = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(reg[0x2E0C]))
        assertTrue(verify(publicKey, withHeader(0x3E03, reg[0x3E03]!!), reg[0x2E06]!!))

        // Registering the same key again is refused when the server disallows it.
        val keyID = Base64.encodeToString(reg[0x2E09], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        assertEquals(ResultType.NO_MATCH, sdk.process(rpData, request("Reg", ""","policy":{"accepted":[[{}]],"disallowed":[{"keyIDs":["$keyID"]}]}""")).status)

        val auth = tlv(assertion(sdk.process(rpData, request("Auth"))))
        assertTrue(verify(publicKey, withHeader(0x3E04, auth[0x3E04]!!), auth[0x2E06]!!))
        assertEquals(1, ByteBuffer.wrap(auth[0x2E0D]).order(ByteOrder.LITTLE_ENDIAN).int)
        assertEquals(ResultType.SUCCESS, sdk.process(rpData, """{"statusCode":1200}""").status)
        assertEquals(ResultType.SERVER_VERIFICATION_ERROR, sdk.process(rpData, """{"statusCode":1498}""").status)

        assertEquals(ResultType.SUCCESS, sdk.process(rpData, request("Dereg", ""","authenticators":[{"aaid":"${AppSDK2.AAID}","keyID":"$keyID"}]""")).status)
        assertEquals(ResultType.NO_MATCH, sdk.process(rpData, request("Auth")).status)
    }

    @Test
    fun refusesWithoutScreenLockOrWithBadMessages() {
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(false)
        assertEquals(ResultType.USER_NOT_ENROLLED, sdk.process(rpData, request("Reg")).status)
        assertEquals(ResultType.PROTOCOL_ERROR, sdk.process(rpData, "{not json").status)
        assertEquals(ResultType.NOT_COMPATIBLE, sdk.process(rpData, request("Reg").replace("\"minor\":0", "\"minor\":9")).status)
        assertEquals(ResultType.AUTHENTICATOR_UNAVAILABLE, AppSDK2(context, ProtocolType.FIDO2).process(rpData, request("Auth")).status)
    }
}
