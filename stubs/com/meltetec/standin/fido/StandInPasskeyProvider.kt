// Stand-in for the device's passkey provider (not a real credential provider): the platform credential
// provider is a host that a Robolectric run does not have. androidx.credentials finds this class, as it finds a
// provider library's, through the manifest's CREDENTIAL_PROVIDER_KEY meta-data. It creates WebAuthn passkeys (ES256
// keys, "none" attestation, kept in private shared preferences) and signs assertions with them for the calling
// app's origin (its signing certificate's hash). No user verification prompt is shown.
package com.meltetec.standin.fido

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.NoCredentialException
import androidx.credentials.exceptions.domerrors.InvalidStateError
import androidx.credentials.exceptions.domerrors.NotSupportedError
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import com.dorrotro.android.client.utils.AppUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.Signature
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import java.util.concurrent.Executor

/**
 * Answers Credential Manager's create and get calls, parsing each request's WebAuthn JSON and
 * handing the result or a mapped exception to the callback on the caller's executor. Create stores
 * a new P-256 key in preferences under a random credential id and returns a CBOR "none"
 * attestation object. Get picks a stored key for the relying party, raises and saves its counter,
 * and signs the authenticator data followed by the client-data hash. The cancellation signal is
 * never read, unlike the Play services provider, which drops a result once the call is cancelled.
 */
class StandInPasskeyProvider(context: Context) : CredentialProvider {
    private val context = context.applicationContext
    private val store = this.context.getSharedPreferences("standin_passkeys", Context.MODE_PRIVATE)

    /**
     * Reports availability unconditionally, whereas the Play services provider answers false when
     * Google Play services is missing or too old on the device.
     */
    override fun isAvailableOnDevice() = true

    override fun onCreateCredential(
        context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        val outcome = runCatching {
            if (request !is CreatePublicKeyCredentialRequest) throw CreateCredentialUnsupportedException("passkeys only")
            create(JsonParser.parseString(request.requestJson).asJsonObject)
        }
        executor.execute {
            outcome.fold({ callback.onResult(it) }, { callback.onError(it as? CreateCredentialException ?: CreateCredentialUnknownException(it.toString())) })
        }
    }

    override fun onGetCredential(
        context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val outcome = runCatching {
            val options = request.credentialOptions.filterIsInstance<GetPublicKeyCredentialOption>()
                .map { JsonParser.parseString(it.requestJson).asJsonObject }
            options.firstNotNullOfOrNull { assert(it) } ?: throw NoCredentialException("no passkey for this request")
        }
        executor.execute {
            outcome.fold({ callback.onResult(it) }, { callback.onError(it as? GetCredentialException ?: GetCredentialUnknownException(it.toString())) })
        }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) {
        // Clears nothing: stored passkeys and their counters stay, and success is always reported,
        // whereas a provider library such as Play services signs the user out of its sign-in state
        // here.
        executor.execute { callback.onResult(null) }
    }

    private fun create(options: JsonObject): CreatePublicKeyCredentialResponse {
        val rpId = options.getAsJsonObject("rp")["id"].asString
        if (options.getAsJsonArray("pubKeyCredParams")?.none { it.asJsonObject["alg"].asInt == -7 } != false) {
            throw CreatePublicKeyCredentialDomException(NotSupportedError(), "only ES256 (-7) keys")
        }
        if (options.getAsJsonArray("excludeCredentials")?.any { stored(it.asJsonObject["id"].asString)?.get("rpId")?.asString == rpId } == true) {
            throw CreatePublicKeyCredentialDomException(InvalidStateError(), "a passkey of this account is already here")
        }
        val keys = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
        val credentialId = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val id = b64(credentialId)
        store.edit().putString(id, JsonObject().apply {
            addProperty("rpId", rpId)
            addProperty("userHandle", options.getAsJsonObject("user")["id"].asString)
            addProperty("privateKey", b64(keys.private.encoded))
            addProperty("counter", 0)
        }.toString()).apply()

        val point = (keys.public as ECPublicKey).w
        // COSE_Key: kty EC2 (2), alg ES256 (-7), crv P-256 (1), x, y.
        val coseKey = cborMap(listOf(cborInt(1) to cborInt(2), cborInt(3) to cborInt(-7), cborInt(-1) to cborInt(1),
            cborInt(-2) to cborBytes(unsigned32(point.affineX.toByteArray())), cborInt(-3) to cborBytes(unsigned32(point.affineY.toByteArray()))))
        val authData = sha256(rpId.toByteArray()) + byteArrayOf(0x45) + counter(0) + ByteArray(16) +
            byteArrayOf((credentialId.size shr 8).toByte(), credentialId.size.toByte()) + credentialId + coseKey
        val attestationObject = cborMap(listOf(cborText("fmt") to cborText("none"), cborText("attStmt") to cborMap(emptyList()),
            cborText("authData") to cborBytes(authData)))
        val clientData = clientData("webauthn.create", options["challenge"].asString)
        return CreatePublicKeyCredentialResponse(credential(id, JsonObject().apply {
            addProperty("clientDataJSON", b64(clientData))
            addProperty("attestationObject", b64(attestationObject))
            add("transports", JsonArray().apply { add("internal") })
        }).toString())
    }

    /** The assertion of the first stored passkey of the request's relying party that its allow list names (any, when empty). */
    private fun assert(options: JsonObject): GetCredentialResponse? {
        val rpId = options["rpId"].asString
        val allowed = options.getAsJsonArray("allowCredentials")?.map { it.asJsonObject["id"].asString }.orEmpty()
        val id = store.all.keys.firstOrNull { stored(it)?.get("rpId")?.asString == rpId && (allowed.isEmpty() || it in allowed) } ?: return null
        val passkey = stored(id)!!
        val counter = passkey["counter"].asInt + 1
        passkey.addProperty("counter", counter)
        store.edit().putString(id, passkey.toString()).apply()

        val authData = sha256(rpId.toByteArray()) + byteArrayOf(0x05) + counter(counter)
        val clientData = clientData("webauthn.get", options["challenge"].asString)
        val signature = Signature.getInstance("SHA256withECDSA").run {
            initSign(KeyFactory.getInstance("EC").generatePrivate(PKCS8EncodedKeySpec(unb64(passkey["privateKey"].asString))))
            update(authData + sha256(clientData))
            sign()
        }
        return GetCredentialResponse(PublicKeyCredential(credential(id, JsonObject().apply {
            addProperty("clientDataJSON", b64(clientData))
            addProperty("authenticatorData", b64(authData))
            addProperty("signature", b64(signature))
            addProperty("userHandle", passkey["userHandle"].asString)
        }).toString()))
    }

    private fun credential(id: String, response: JsonObject) = JsonObject().apply {
        addProperty("id", id)
        addProperty("rawId", id)
        addProperty("type", "public-key")
        addProperty("authenticatorAttachment", "platform")
        add("response", response)
        add("clientExtensionResults", JsonObject())
    }

    /** The client data of the calling app: its origin is the hash of its signing certificate. */
    private fun clientData(type: String, challenge: String): ByteArray {
        val certificate = AppUtils.getSignature(context, context.packageName)
            ?: throw IllegalStateException("the app has no signing certificate")
        return JsonObject().apply {
            addProperty("type", type)
            addProperty("challenge", challenge)
            addProperty("origin", "android:apk-key-hash:" + b64(sha256(certificate.toByteArray())))
            addProperty("androidPackageName", context.packageName)
        }.toString().toByteArray()
    }

    private fun stored(id: String) = store.getString(id, null)?.let { JsonParser.parseString(it).asJsonObject }

    private fun counter(value: Int) = byteArrayOf((value shr 24).toByte(), (value shr 16).toByte(), (value shr 8).toByte(), value.toByte())
    private fun unsigned32(bytes: ByteArray) = ByteArray(32).also { bytes.takeLast(32).toByteArray().copyInto(it, 32 - minOf(32, bytes.size)) }
    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes)
    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    private fun unb64(text: String) = Base64.getUrlDecoder().decode(text)

    // CBOR (RFC 8949): the major types the attestation object uses.
    private fun cborHead(major: Int, value: Long) = ByteArrayOutputStream().apply {
        when {
            value < 24 -> write((major shl 5) or value.toInt())
            value < 256 -> { write((major shl 5) or 24); write(value.toInt()) }
            else -> { write((major shl 5) or 25); write((value shr 8).toInt()); write(value.toInt()) }
        }
    }.toByteArray()
    private fun cborInt(value: Int) = if (value >= 0) cborHead(0, value.toLong()) else cborHead(1, (-1 - value).toLong())
    private fun cborBytes(bytes: ByteArray) = cborHead(2, bytes.size.toLong()) + bytes
    private fun cborText(text: String) = text.toByteArray().let { cborHead(3, it.size.toLong()) + it }
    private fun cborMap(entries: List<Pair<ByteArray, ByteArray>>) =
        entries.fold(cborHead(5, entries.size.toLong())) { out, (key, value) -> out + key + value }
}
