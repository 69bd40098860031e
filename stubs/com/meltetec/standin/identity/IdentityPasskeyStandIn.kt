/*
 * Stand-in for the identity service's passkeys (part of the identity stand-in, not the real service): for the policy
 * WebAuthN_V1 it issues WebAuthn creation options, verifies the "none" attestation (the CBOR attestation object's
 * authData: RP ID hash, flags, AAGUID, credential id, COSE ES256 key; the client data's type and challenge) and keeps
 * the key per user; it issues request options for a user's passkeys and verifies an assertion (the signature over
 * authData || SHA-256(clientDataJSON) with the stored key, the counter rising). Kept in memory.
 */
package com.meltetec.standin.identity

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.cbor.CBORFactory
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.AlgorithmParameters
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class IdentityPasskeyStandIn {

    class Passkey(val user: String, val credentialId: String, val publicKey: PublicKey, val aaguid: String, val created: Long) {
        var counter = 0L
        var lastUsed = created
    }

    /** Registration handle -> passkey. */
    val passkeys = ConcurrentHashMap<String, Passkey>()

    /** serverData of an issued options -> (the user it was issued for, or null for any user; its challenge). */
    private val issued = ConcurrentHashMap<String, Pair<String?, String>>()

    /** Creation options for [user] (pseudonym) named [userName], excluding the passkeys the user has. */
    fun creationOptions(user: String, userName: String): String = issue(user) { challenge ->
        add("rp", JsonObject().apply { addProperty("id", RP_ID); addProperty("name", "Stand-in identity") })
        add("user", JsonObject().apply { addProperty("id", b64(user.toByteArray())); addProperty("name", userName); addProperty("displayName", userName) })
        addProperty("challenge", challenge)
        add("pubKeyCredParams", JsonArray().apply { add(JsonObject().apply { addProperty("type", "public-key"); addProperty("alg", -7) }) })
        add("excludeCredentials", credentials(user))
        add("authenticatorSelection", JsonObject().apply { addProperty("residentKey", "required"); addProperty("authenticatorAttachment", "platform") })
        addProperty("attestation", "none")
    }

    /** Request options for the passkeys of [user] (pseudonym; null: any user's). */
    fun requestOptions(user: String?): String = issue(user) { challenge ->
        addProperty("challenge", challenge)
        addProperty("rpId", RP_ID)
        add("allowCredentials", if (user == null) JsonArray() else credentials(user))
        addProperty("userVerification", "preferred")
    }

    /** Verifies the attestation in the FIDO2 response [message] for [user]; the new registration's handle, or null. */
    fun register(user: String, message: String): String? = runCatching {
        val (credential, response, _) = parse(message, user, "webauthn.create") ?: return null
        val attestation = cbor.readTree(unb64(response["attestationObject"].asString))
        if (attestation["fmt"].asText() != "none") return null
        val authData = attestation["authData"].binaryValue()
        if (!rpIdHashAndFlags(authData, 0x41)) return null
        val aaguid = ByteBuffer.wrap(authData, 37, 16).let { UUID(it.long, it.long).toString() }
        val idLength = ((authData[53].toInt() and 0xff) shl 8) or (authData[54].toInt() and 0xff)
        val credentialId = authData.copyOfRange(55, 55 + idLength)
        if (!credentialId.contentEquals(unb64(credential["rawId"].asString))) return null
        val key = cbor.readTree(authData, 55 + idLength, authData.size - 55 - idLength)
        if (key["1"].asInt() != 2 || key["3"].asInt() != -7 || key["-1"].asInt() != 1) return null
        val point = ECPoint(BigInteger(1, key["-2"].binaryValue()), BigInteger(1, key["-3"].binaryValue()))
        val publicKey = KeyFactory.getInstance("EC").generatePublic(ECPublicKeySpec(point, P256))
        "pk-" + UUID.randomUUID().toString().also {
            passkeys["pk-$it"] = Passkey(user, b64(credentialId), publicKey, aaguid, System.currentTimeMillis())
        }
    }.getOrNull()

    /** Verifies the assertion in the FIDO2 response [message]; the passkey it was made with, or null. */
    fun authenticate(message: String): Passkey? = runCatching {
        val (credential, response, clientData) = parse(message, null, "webauthn.get") ?: return null
        val passkey = passkeys.values.firstOrNull { it.credentialId == credential["id"].asString } ?: return null
        val authData = unb64(response["authenticatorData"].asString)
        if (!rpIdHashAndFlags(authData, 0x01)) return null
        val counter = ByteBuffer.wrap(authData, 33, 4).int.toLong() and 0xffffffffL
        val signed = Signature.getInstance("SHA256withECDSA").run {
            initVerify(passkey.publicKey)
            update(authData + sha256(clientData))
            verify(unb64(response["signature"].asString))
        }
        if (!signed || counter <= passkey.counter) return null
        passkey.counter = counter
        passkey.lastUsed = System.currentTimeMillis()
        passkey
    }.getOrNull()

    /** The user's passkey handles to their passkeys. */
    fun of(user: String) = passkeys.entries.filter { it.value.user == user }

    private fun credentials(user: String) = JsonArray().apply {
        of(user).forEach { add(JsonObject().apply { addProperty("type", "public-key"); addProperty("id", it.value.credentialId) }) }
    }

    private fun issue(user: String?, options: JsonObject.(String) -> Unit): String {
        val serverData = UUID.randomUUID().toString()
        val challenge = b64(ByteArray(32).also { SecureRandom().nextBytes(it) })
        issued[serverData] = user to challenge
        return JsonObject().apply {
            addProperty("serverData", serverData)
            add("options", JsonObject().apply { options(challenge) })
        }.toString()
    }

    /**
     * The credential, its response and client data of a FIDO2 response whose serverData was issued (for [user], when
     * not null) and whose client data has [type] and the issued challenge; each options is answered once.
     */
    private fun parse(message: String, user: String?, type: String): Triple<JsonObject, JsonObject, ByteArray>? {
        val fido2 = JsonParser.parseString(message).asJsonObject
        val (issuedFor, challenge) = issued.remove(fido2["serverData"].asString) ?: return null
        val credential = fido2["publicKeyCredential"].asJsonObject
        val owner = user ?: passkeys.values.firstOrNull { it.credentialId == credential["id"].asString }?.user
        if (issuedFor != null && issuedFor != owner) return null
        val response = credential["response"].asJsonObject
        val clientData = unb64(response["clientDataJSON"].asString)
        val client = JsonParser.parseString(String(clientData)).asJsonObject
        if (client["type"].asString != type || client["challenge"].asString != challenge) return null
        return Triple(credential, response, clientData)
    }

    /** authData starts with the RP ID's hash and its flags have the bits of [flags]. */
    private fun rpIdHashAndFlags(authData: ByteArray, flags: Int) =
        authData.copyOfRange(0, 32).contentEquals(sha256(RP_ID.toByteArray())) && (authData[32].toInt() and flags) == flags

    private companion object {
        const val RP_ID = "identity.standin.example"
        val cbor = ObjectMapper(CBORFactory())
        val P256: ECParameterSpec = AlgorithmParameters.getInstance("EC")
            .apply { init(ECGenParameterSpec("secp256r1")) }.getParameterSpec(ECParameterSpec::class.java)

        fun sha256(bytes: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(bytes)
        fun b64(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
        fun unb64(text: String): ByteArray = Base64.getUrlDecoder().decode(text.trimEnd('='))
    }
}
