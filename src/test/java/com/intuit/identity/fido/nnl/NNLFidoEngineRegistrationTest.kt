package com.intuit.identity.fido.nnl

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.dorrotro.android.client.appsdk.AppSDK2
import com.dorrotro.android.client.appsdk.fido2.Fido2IntentHelperActivity
import com.dorrotro.android.client.asm.keyguard.KgActivity
import com.dorrotro.android.client.utils.AppUtils
import com.dorrotro.android.client.utils.WorkerActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.intuit.identity.fido.FidoClient
import com.intuit.identity.fido.FidoResult
import com.intuit.identity.fido.FidoResultException
import com.intuit.identity.fido.FidoResultType
import com.intuit.identity.fido.FidoService
import com.intuit.identity.fido.FidoServiceDeregTransaction
import com.intuit.identity.fido.FidoServiceLocalDeregTransaction
import com.intuit.identity.fido.FidoServiceRegAuthTransaction
import com.intuit.identity.fido.ProtocolType
import com.intuit.identity.fido.ServiceFinishMessage
import com.intuit.identity.fido.ServiceInitMessage
import com.intuit.identity.telemetry.logging.IntuitIdentityLogger
import com.meltetec.standin.StandInServers
import com.meltetec.standin.identity.IdentityPasskeyStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * A UAF registration and a passkey registration through FidoClient and the NNL engine on the FIDO SDK's AppSDK2, the
 * server's side played here, and a passkey assertion that the identity stand-in's verifier refuses.
 */
@RunWith(RobolectricTestRunner::class)
class NNLFidoEngineRegistrationTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var worker: WorkerActivity

    /** The server: sends a Reg request, then checks the registration's signature with the key it carries. */
    private inner class Server : FidoService<Unit, Unit, Unit>, FidoServiceRegAuthTransaction {
        /**
         * The engine's init message, parsed so the test can check which operation it asked for.
         */
        var engineInit: JsonObject? = null
        var signatureVerified = false

        override suspend fun init(message: String): ServiceInitMessage {
            engineInit = JsonParser.parseString(message).asJsonObject
            val request = """[{"header":{"upv":{"major":1,"minor":0},"op":"Reg","appID":"${StandInServers.startHttps()}/facets","serverData":"s1"},
                "challenge":"Y2hhbGxlbmdl","username":"ann"}]"""
            // The request array is embedded as a JSON string value, and JsonPrimitive quotes and
            // escapes it.
            return ServiceInitMessage("""{"uafRequest":${JsonPrimitive(request)}}""")
        }

        override suspend fun finish(message: String): ServiceFinishMessage {
            val response = JsonParser.parseString(message).asJsonArray[0].asJsonObject
            // Takes the first response's first assertion and decodes it from URL-safe Base64 into
            // a TLV byte stream.
            val assertion = Base64.decode(response["assertions"].asJsonArray[0].asJsonObject["assertion"].asString, Base64.URL_SAFE)
            val items = tlv(assertion)
            // The value under tag 0x2E0C is read as an X.509-encoded EC public key, so the
            // registration is checked with the key it carries itself.
            val key = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(items[0x2E0C]))
            val signedData = items[0x3E03]!!
            // The signed bytes are the 0x3E03 element with its own header, tag and length as
            // little-endian shorts before the value, since tlv returns values without headers.
            val signed = ByteBuffer.allocate(4 + signedData.size).order(ByteOrder.LITTLE_ENDIAN)
                .putShort(0x3E03.toShort()).putShort(signedData.size.toShort()).put(signedData).array()
            // Verified with SHA256withECDSA against the value under tag 0x2E06; the flag is kept
            // for the test to assert.
            signatureVerified = Signature.getInstance("SHA256withECDSA").run { initVerify(key); update(signed); verify(items[0x2E06]) }
            // 1200 when the signature verifies, 1498 otherwise; the test expects Success only with
            // 1200.
            return ServiceFinishMessage("""{"statusCode":${if (signatureVerified) 1200 else 1498}}""")
        }

        /**
         * Serves as its own transaction for both registration and authentication; deregistration
         * is not exercised.
         */
        override suspend fun createAuthTransaction(input: Unit) = this
        override suspend fun createRegTransaction(input: Unit) = this
        override suspend fun createDeregTransaction(input: Unit): FidoServiceDeregTransaction = error("not used")
        override suspend fun createLocalDeregTransaction(): FidoServiceLocalDeregTransaction? = null
    }

    /** The WebAuthn server: sends creation options, then checks the attestation's client data and server data. */
    private inner class PasskeyServer : FidoService<Unit, Unit, Unit>, FidoServiceRegAuthTransaction {
        /**
         * The client data decoded from the attestation, kept so the test can check its type.
         */
        var clientData: JsonObject? = null

        /**
         * Options for a platform authenticator with a required resident key; the finish check
         * expects serverData p1 back.
         */
        override suspend fun init(message: String) = ServiceInitMessage("""{"serverData":"p1","options":{"rp":{"id":"rp.example","name":"RP"},
            "user":{"id":"dXNlcjE","name":"ann","displayName":"Ann"},"challenge":"cGFzc2tleQ","pubKeyCredParams":[{"type":"public-key","alg":-7}],
            "authenticatorSelection":{"residentKey":"required","authenticatorAttachment":"platform"}}}""")

        override suspend fun finish(message: String): ServiceFinishMessage {
            val response = JsonParser.parseString(message).asJsonObject
            val credential = response["publicKeyCredential"].asJsonObject["response"].asJsonObject
            clientData = JsonParser.parseString(String(Base64.decode(credential["clientDataJSON"].asString, Base64.URL_SAFE))).asJsonObject
            // Passes only when the finish message returns serverData p1 and the client data holds
            // the same challenge the options sent.
            val verified = response["serverData"].asString == "p1" && clientData!!["challenge"].asString == "cGFzc2tleQ"
            return ServiceFinishMessage("""{"statusCode":${if (verified) 1200 else 1498}}""")
        }

        override suspend fun createAuthTransaction(input: Unit) = this
        override suspend fun createRegTransaction(input: Unit) = this
        override suspend fun createDeregTransaction(input: Unit): FidoServiceDeregTransaction = error("not used")
        override suspend fun createLocalDeregTransaction(): FidoServiceLocalDeregTransaction? = null
    }

    /** The identity stand-in's passkey verifier as the WebAuthn server of the user u1 (ann): its status ends each operation. */
    private inner class StandInPasskeyServer(val passkeys: IdentityPasskeyStandIn) : FidoService<Unit, Unit, Unit> {
        private fun transaction(options: () -> String, verify: (String) -> Any?) = object : FidoServiceRegAuthTransaction {
            override suspend fun init(message: String) = ServiceInitMessage(options())
            override suspend fun finish(message: String) = ServiceFinishMessage("""{"statusCode":${if (verify(message) != null) 1200 else 1498}}""")
        }

        /**
         * Registration and authentication both use user u1, so a later assertion is checked
         * against the passkey registered here.
         */
        override suspend fun createRegTransaction(input: Unit) = transaction({ passkeys.creationOptions("u1", "ann") }) { passkeys.register("u1", it) }
        override suspend fun createAuthTransaction(input: Unit) = transaction({ passkeys.requestOptions("u1") }) { passkeys.authenticate(it) }
        override suspend fun createDeregTransaction(input: Unit): FidoServiceDeregTransaction = error("not used")
        override suspend fun createLocalDeregTransaction(): FidoServiceLocalDeregTransaction? = null
    }

    /**
     * Parses little-endian tag-length-value records into a flat map keyed by tag. A tag with bit
     * 0x1000 set holds nested records, which are parsed into the same map, so a later duplicate
     * tag overwrites an earlier one. Parsing stops once fewer than four bytes, one header, remain.
     */
    private fun tlv(bytes: ByteArray, into: MutableMap<Int, ByteArray> = mutableMapOf()): MutableMap<Int, ByteArray> {
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        while (buffer.remaining() >= 4) {
            // Masking with 0xffff reads both shorts as unsigned, so a length of 0x8000 stays 32768
            // rather than turning negative.
            val tag = buffer.short.toInt() and 0xffff
            val value = ByteArray(buffer.short.toInt() and 0xffff).also { buffer.get(it) }
            into[tag] = value
            if (tag and 0x1000 != 0) tlv(value, into)
        }
        return into
    }

    @Before
    fun setUp() {
        // As on a device whose passkey provider comes as a library: androidx.credentials asks the manifest's provider (the stand-in).
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        // Set before the facet ID is computed below, so the trusted facet ID matches the one the
        // SDK derives for this app; tearDown clears it.
        AppUtils.setSignature("30820101")
        StandInServers.trustedFacetIds = listOf(AppUtils.computeUafFacetId(context, context.packageName))
        // A secure keyguard, so the screen lock authenticator can be used.
        shadowOf(context.getSystemService(KeyguardManager::class.java)).run {
            setIsKeyguardSecure(true)
            setIsDeviceSecure(true)
        }
        // The engines use this activity's proxy, and the SDK starts its keyguard and FIDO2
        // activities from it, which register watches for.
        worker = Robolectric.buildActivity(WorkerActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = AppUtils.setSignature(null as String?)

    /** Registers (or, with [signIn], authenticates) off the main thread, answering the screen lock prompt with [answer]. */
    private fun register(server: FidoService<Unit, Unit, Unit>, answer: Int, passkeys: Boolean = false, signIn: Boolean = false): FidoResult {
        // Passkeys use AppSDK2's FIDO2 protocol and everything else uses UAF; both share the
        // worker's activity proxy.
        val engine = if (passkeys) NNLFidoEngine(ProtocolType.Passkeys, IntuitIdentityLogger, AppSDK2(context, com.dorrotro.android.client.appsdk.ProtocolType.FIDO2), worker.activityProxy)
            else NNLFidoEngine(ProtocolType.UAF, IntuitIdentityLogger, AppSDK2(context, com.dorrotro.android.client.appsdk.ProtocolType.UAF), worker.activityProxy)
        val client = FidoClient(engine, server, IntuitIdentityLogger)
        // Runs on its own thread because the operation waits on activities and main-looper work
        // that the test thread has to drive in the loop below.
        val result = Executors.newSingleThreadExecutor().submit(Callable {
            runBlocking { if (signIn) client.authenticate(Unit, null, true) else client.register(Unit, null, "ann", "Ann") }
        })
        var fido2: Activity? = null
        // Polls every 5 ms until the operation ends; each pass idles the main looper, then
        // launches whichever activity the SDK has started since.
        while (!result.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            // The FIDO2 activity's integrity step works through a worker activity that it starts.
            val fromFido2 = fido2?.let { shadowOf(it).nextStartedActivity }
            if (fromFido2?.component?.className == WorkerActivity::class.java.name) Robolectric.buildActivity(WorkerActivity::class.java, fromFido2).setup()
            // A started keyguard activity is created and given answer as the result of the prompt
            // it starts, which is how RESULT_CANCELED becomes a cancel.
            val started = shadowOf(worker).nextStartedActivity
            if (started?.component?.className == KgActivity::class.java.name) {
                val keyguard = Robolectric.buildActivity(KgActivity::class.java, started).create().get()
                shadowOf(keyguard).receiveResult(shadowOf(keyguard).nextStartedActivityForResult.intent, answer, null)
            } else if (started?.component?.className == Fido2IntentHelperActivity::class.java.name) {
                // Kept so the activities it starts can be picked up on later passes.
                fido2 = Robolectric.buildActivity(Fido2IntentHelperActivity::class.java, started).setup().get()
            }
            Thread.sleep(5)
        }
        // Future.get rethrows, wrapped in an ExecutionException, any exception the operation
        // threw.
        return result.get()
    }

    @Test
    fun registersWithTheScreenLockAuthenticator() {
        val server = Server()
        // Success needs the server's 1200 status, which in turn needs a verified signature.
        assertTrue(register(server, Activity.RESULT_OK) is FidoResult.Success)
        assertEquals("Reg", server.engineInit!!["op"].asString)
        assertTrue(server.signatureVerified)
    }

    @Test
    fun registersAPasskeyWithTheDevicesPasskeyProvider() {
        val server = PasskeyServer()
        assertTrue(register(server, Activity.RESULT_OK, passkeys = true) is FidoResult.Success)
        // The client data type shows that the platform answered a creation request rather than an
        // assertion request.
        assertEquals("webauthn.create", server.clientData!!["type"].asString)
    }

    @Test
    fun aPasskeyAssertionTheServerRefusesEndsInAVerificationError() {
        val passkeys = IdentityPasskeyStandIn()
        assertTrue(register(StandInPasskeyServer(passkeys), Activity.RESULT_OK, passkeys = true) is FidoResult.Success)
        // The server holds another key for the credential: the assertion's signature does not verify, and it refuses.
        val (handle, passkey) = passkeys.of("u1").single().let { it.key to it.value }
        // A fresh P-256 key replaces the stored one while handle, credential ID and the other
        // fields stay, so only the signature check can fail.
        val otherKey = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair().public
        passkeys.passkeys[handle] = IdentityPasskeyStandIn.Passkey(passkey.user, passkey.credentialId, otherKey, passkey.aaguid, passkey.created)
        val refused = register(StandInPasskeyServer(passkeys), Activity.RESULT_OK, passkeys = true, signIn = true)
        // The server's refusal surfaces as a Failure holding a FidoResultException of type
        // ServerVerificationError.
        assertEquals(FidoResultType.ServerVerificationError, ((refused as FidoResult.Failure).exception as FidoResultException).resultType)
    }

    @Test
    fun aDeclinedScreenLockPromptCancels() {
        // Answering the keyguard prompt with RESULT_CANCELED yields FidoResult.Cancel.
        assertEquals(FidoResult.Cancel, register(Server(), Activity.RESULT_CANCELED))
    }
}
