/*
 * Drives the UAF client end to end under Robolectric. Each test sends request JSON through
 * process, which runs the SDK call on a second thread. Meanwhile the test thread idles the main
 * looper, answers biometric prompts and returns a chosen result to the keyguard activity.
 * Successful replies are unpacked by assertion and tlv, and their signatures are checked with the
 * EC key taken from the registration reply. setUp puts the signature, the trusted facet list and a
 * secure screen lock into process-wide state, and tearDown clears the signature.
 */
package com.dorrotro.android.client.appsdk

import android.app.Activity
import android.app.KeyguardManager
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.dorrotro.android.client.asm.core.uaf.UafAsm
import com.dorrotro.android.client.asm.keyguard.KgActivity
import com.dorrotro.android.uaf.asmcore.AuthenticatorDatabase
import com.dorrotro.android.client.utils.AppUtils
import com.dorrotro.android.client.utils.WorkerActivity
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.meltetec.standin.StandInServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** A UAF registration, authentication and deregistration round through the SDK's client, its authenticator and the keyguard prompt. */
@RunWith(RobolectricTestRunner::class)
class AppSDK2Test {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A getter, so every use builds a new AppSDK2. Registrations still carry from one call to the
     * next, so the state they need lives outside the instance.
     */
    private val sdk get() = AppSDK2(context, ProtocolType.UAF)
    /**
     * One RPData is shared by all calls of a test. setUp gives it the worker's activity proxy,
     * through which the prompts are started.
     */
    private val rpData = AppSDK2.RPData()

    private lateinit var worker: WorkerActivity

    @Before
    fun setUp() {
        // The signature is set before the facet ID is computed from the context. The local
        // server's trusted list then names that ID, so an appID pointing at its facets accepts
        // this app.
        AppUtils.setSignature("30820101")
        StandInServers.trustedFacetIds = listOf(AppUtils.computeUafFacetId(context, context.packageName))
        setScreenLock(true)
        // process watches this worker's started activities for the keyguard activity.
        worker = Robolectric.buildActivity(WorkerActivity::class.java).setup().get()
        rpData.callerActivityProxy = worker.activityProxy
    }

    /**
     * Sets both the keyguard-secure and the device-secure flags. With both off, registration
     * returns USER_NOT_ENROLLED.
     */
    private fun setScreenLock(set: Boolean) = shadowOf(context.getSystemService(KeyguardManager::class.java)).run {
        setIsKeyguardSecure(set)
        setIsDeviceSecure(set)
    }

    /**
     * Runs process off the main thread, answering the keyguard prompt it opens with [answer] and
     * the biometric prompt with a match, or with [biometricError].
     */
    private fun process(message: String, answer: Int = Activity.RESULT_OK, biometricError: Int? = null): AppSDK2.ResponseData {
        // The SDK call runs on its own thread because its prompts need the main looper, and only
        // this thread steps it. result.get() later rethrows any exception from the call, wrapped
        // in ExecutionException.
        val result = Executors.newSingleThreadExecutor().submit(Callable { sdk.process(rpData, message) })
        while (!result.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            // A biometric prompt is answered as soon as it shows. The looper is then idled again
            // so the callback's result reaches the SDK.
            if (ShadowBiometricPrompt.getCurrentPrompt() != null) {
                if (biometricError == null) ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
                else ShadowBiometricPrompt.authenticateCurrentSessionWithError(biometricError, "error")
                shadowOf(Looper.getMainLooper()).idle()
            }
            // nextStartedActivity takes the intent off the queue, so each start is handled once.
            // The keyguard activity is created from that intent, and the credential intent it
            // starts for a result is answered with answer.
            val started = shadowOf(worker).nextStartedActivity
            if (started?.component?.className == KgActivity::class.java.name) {
                val keyguard = Robolectric.buildActivity(KgActivity::class.java, started).create().get()
                shadowOf(keyguard).receiveResult(shadowOf(keyguard).nextStartedActivityForResult.intent, answer, null)
            }
            // Lets the SDK thread advance between polls.
            Thread.sleep(5)
        }
        return result.get()
    }

    /**
     * The signature is process-wide, so it is cleared after every test.
     */
    @After
    fun tearDown() = AppUtils.setSignature(null as String?)

    /**
     * extra is pasted inside the request object right after username, so it must begin with a
     * comma, as in ,"policy":{...}. The appID points at the HTTPS server's facets list.
     */
    private fun request(op: String, extra: String = "") =
        """[{"header":{"upv":{"major":1,"minor":0},"op":"$op","appID":"${StandInServers.startHttps()}/facets","serverData":"s1"},
            "challenge":"Y2hhbGxlbmdl","username":"ann"$extra}]"""

    /** The TLV items of a UAF assertion: tag to value (nested tags read recursively). */
    private fun tlv(bytes: ByteArray, into: MutableMap<Int, ByteArray> = mutableMapOf()): MutableMap<Int, ByteArray> {
        // Each item has a 4-byte header: a 16-bit tag and a 16-bit length, both little-endian and
        // read as unsigned. For example, bytes 03 3E 02 00 AA BB give tag 0x3E03 with value AA BB.
        // A tag with bit 0x1000 set is also parsed for nested items into the same map, where a
        // repeated tag keeps its last value. A length past the end throws
        // BufferUnderflowException.
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        while (buffer.remaining() >= 4) {
            val tag = buffer.short.toInt() and 0xffff
            val value = ByteArray(buffer.short.toInt() and 0xffff).also { buffer.get(it) }
            into[tag] = value
            if (tag and 0x1000 != 0) tlv(value, into)
        }
        return into
    }

    /**
     * Checks that the reply succeeded and echoes the request's serverData, then returns the first
     * assertion's bytes decoded from base64url.
     */
    private fun assertion(response: AppSDK2.ResponseData): ByteArray {
        assertEquals(ResultType.SUCCESS, response.status)
        val message = JsonParser.parseString(response.message).asJsonArray[0].asJsonObject
        assertEquals("s1", message["header"].asJsonObject["serverData"].asString)
        return Base64.decode(message["assertions"].asJsonArray[0].asJsonObject["assertion"].asString, Base64.URL_SAFE)
    }

    /**
     * Verifies ECDSA over SHA-256 with the registered key and returns false on a mismatch.
     */
    private fun verify(key: PublicKey, signed: ByteArray, signature: ByteArray) =
        Signature.getInstance("SHA256withECDSA").run { initVerify(key); update(signed); verify(signature) }

    /**
     * Puts back the header that tlv strips, because the signature covers the whole item. For
     * example, tag 0x3E03 with a 10-byte value gives 03 3E 0A 00 followed by the value.
     */
    private fun withHeader(tag: Int, value: ByteArray) =
        ByteBuffer.allocate(4 + value.size).order(ByteOrder.LITTLE_ENDIAN).putShort(tag.toShort()).putShort(value.size.toShort()).put(value).array()

    @Test
    fun registerAuthenticateAndDeregister() {
        // initOperation answers at once with a JSON object naming the operation.
        val init = JsonParser.parseString(sdk.initOperation(AppSDK2.Operation.REG, rpData).message).asJsonObject
        assertEquals("Reg", init["op"].asString)

        // This request is wrapped as an escaped string under uafRequest, while later calls pass
        // the bare array, so both shapes are accepted.
        val reg = tlv(assertion(process("""{"uafRequest":${JsonPrimitive(request("Reg"))}}""")))
        // The value under 0x2E0C is parsed as an X.509-encoded EC public key. The signature under
        // 0x2E06 must verify over the whole 0x3E03 item.
        val publicKey = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(reg[0x2E0C]))
        assertTrue(verify(publicKey, withHeader(0x3E03, reg[0x3E03]!!), reg[0x2E06]!!))

        // Registering the same key again is refused when the server disallows it.
        val keyID = Base64.encodeToString(reg[0x2E09], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        // The keyID is sent base64url-encoded without padding or line breaks, in the same form
        // used for deregistration below.
        assertEquals(ResultType.NO_MATCH, process(request("Reg", ""","policy":{"accepted":[[{}]],"disallowed":[{"keyIDs":["$keyID"]}]}""")).status)

        // Cancelling the keyguard prompt gives CANCELED and no assertion.
        assertEquals(ResultType.CANCELED, process(request("Auth"), Activity.RESULT_CANCELED).status)
        val auth = tlv(assertion(process(request("Auth"))))
        assertTrue(verify(publicKey, withHeader(0x3E04, auth[0x3E04]!!), auth[0x2E06]!!))
        // The value under 0x2E0D, read as a little-endian 32-bit int, is 1 after the only
        // successful authentication so far.
        assertEquals(1, ByteBuffer.wrap(auth[0x2E0D]).order(ByteOrder.LITTLE_ENDIAN).int)
        // A server result message is passed to process as well. Status 1200 maps to SUCCESS and
        // 1498 maps to SERVER_VERIFICATION_ERROR.
        assertEquals(ResultType.SUCCESS, process("""{"statusCode":1200}""").status)
        assertEquals(ResultType.SERVER_VERIFICATION_ERROR, process("""{"statusCode":1498}""").status)

        // Deregistration names the first authenticator's aaid and the registered keyID. After it,
        // Auth finds no key and gives NO_MATCH.
        assertEquals(ResultType.SUCCESS, process(request("Dereg", ""","authenticators":[{"aaid":"${UafAsm(context).aaids[0]}","keyID":"$keyID"}]""")).status)
        assertEquals(ResultType.NO_MATCH, process(request("Auth")).status)
    }

    @Test
    fun registersAuthenticatesAndDeregistersWithTheFingerprintAuthenticator() {
        // The fingerprint authenticator can be used only once the shadow reports that biometrics
        // can authenticate.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val fingerprint = UafAsm(context).aaids[1]
        val policy = ""","policy":{"accepted":[[{"aaid":["$fingerprint"]}]]}"""

        val reg = tlv(assertion(process(request("Reg", policy))))
        // The registration carries the chosen authenticator's aaid as text under 0x2E0B.
        assertEquals(fingerprint, String(reg[0x2E0B]!!))
        val publicKey = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(reg[0x2E0C]))
        assertTrue(verify(publicKey, withHeader(0x3E03, reg[0x3E03]!!), reg[0x2E06]!!))
        // The keyguard authenticator holds no registration of this app.
        val keyguard = ""","policy":{"accepted":[[{"aaid":["${UafAsm(context).aaids[0]}"]}]]}"""
        assertEquals(ResultType.NO_MATCH, process(request("Auth", keyguard)).status)

        // The biometric error decides the result: a user cancel gives CANCELED and a lockout gives
        // USER_LOCKOUT.
        assertEquals(ResultType.CANCELED, process(request("Auth", policy), biometricError = BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED).status)
        assertEquals(ResultType.USER_LOCKOUT, process(request("Auth", policy), biometricError = BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT).status)
        val auth = tlv(assertion(process(request("Auth", policy))))
        assertTrue(verify(publicKey, withHeader(0x3E04, auth[0x3E04]!!), auth[0x2E06]!!))

        // Deregistering all keys of the fingerprint authenticator leaves the keyguard's.
        assertEquals(ResultType.SUCCESS, process(request("Reg", keyguard)).status)
        // An empty keyID is what selects every key of that aaid.
        assertEquals(ResultType.SUCCESS, process(request("Dereg", ""","authenticators":[{"aaid":"$fingerprint","keyID":""}]""")).status)
        assertEquals(ResultType.NO_MATCH, process(request("Auth", policy)).status)
        assertEquals(ResultType.SUCCESS, process(request("Auth", keyguard)).status)
    }

    /** Failed fingerprint matches count; the fifth locks verification out until the lockout period has passed. */
    @Test
    fun failedMatchesLockOutUntilTheLockoutPeriodEnds() {
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val policy = ""","policy":{"accepted":[[{"aaid":["${UafAsm(context).aaids[1]}"]}]]}"""
        assertEquals(ResultType.SUCCESS, process(request("Reg", policy)).status)
        val database = AuthenticatorDatabase(context)
        // Each HW_UNAVAILABLE error is answered with AUTHENTICATOR_ACCESS_DENIED and counts as one
        // failed attempt.
        val failed = BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE
        repeat(2) { assertEquals(ResultType.AUTHENTICATOR_ACCESS_DENIED, process(request("Auth", policy), biometricError = failed).status) }
        // A match resets the count.
        assertEquals(ResultType.SUCCESS, process(request("Auth", policy)).status)
        // The failed-attempt count is stored as a decimal string.
        assertEquals("0", database.antiHammeringFailedAttempts)
        repeat(4) { assertEquals(ResultType.AUTHENTICATOR_ACCESS_DENIED, process(request("Auth", policy), biometricError = failed).status) }
        // Four denied failures followed by this fifth one reach the limit, so this call already
        // returns USER_LOCKOUT.
        assertEquals(ResultType.USER_LOCKOUT, process(request("Auth", policy), biometricError = failed).status)
        // Locked out, even a match is not asked for.
        assertEquals(ResultType.USER_LOCKOUT, process(request("Auth", policy)).status)
        // 30 seconds after the lockout began, verification runs again from a count of 0.
        database.storeAntiHammeringFailedTime((System.currentTimeMillis() / 1000 - 31).toString())
        assertEquals(ResultType.SUCCESS, process(request("Auth", policy)).status)
        assertEquals("0", database.antiHammeringFailedAttempts)
    }

    @Test
    fun refusesAnAppIDWhoseTrustedFacetsDoNotNameTheApp() {
        StandInServers.trustedFacetIds = listOf("android:apk-key-hash:another-app")
        // With the trusted list naming only another facet, registration fails with FAILURE.
        assertEquals(ResultType.FAILURE, process(request("Reg")).status)
    }

    @Test
    fun refusesWithoutScreenLockOrWithBadMessages() {
        setScreenLock(false)
        assertEquals(ResultType.USER_NOT_ENROLLED, process(request("Reg")).status)
        assertEquals(ResultType.PROTOCOL_ERROR, process("{not json").status)
        // Changing the protocol version's minor from 0 to 9 gives NOT_COMPATIBLE.
        assertEquals(ResultType.NOT_COMPATIBLE, process(request("Reg").replace("\"minor\":0", "\"minor\":9")).status)
        // Without the app's signing certificate there is no facet ID to answer for.
        AppUtils.setSignature(null as String?)
        // The screen lock is still off here, yet the result is FAILURE rather than
        // USER_NOT_ENROLLED, so the missing signature is caught first.
        assertEquals(ResultType.FAILURE, process(request("Reg")).status)
    }
}
