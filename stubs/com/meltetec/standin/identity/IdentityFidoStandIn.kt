/*
 * Stand-in for the identity SDK's FIDO calls (part of the identity stand-in, not the real service): registration
 * (v1/credentials initialize and finish add-fido-credential), authentication (v1/verifier initialize and verify
 * authenticate-fido), deletion and the list of the signed-in user's credentials. The UAF requests and their checks
 * are the FIDO stand-in's (FidoStandIn: final challenge, attestation, assertion signature with the registered key,
 * signature counter), keyed by the user's pseudonym, whose policy accepts the authenticator its name says (the FIDO
 * SDK's fingerprint or screen lock one); a verified authentication gives a verifier token for its user.
 * The policy WebAuthN_V1 (passkeys) goes to IdentityPasskeyStandIn's WebAuthn options and checks.
 */
package com.meltetec.standin.identity

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.meltetec.standin.fido.FidoStandIn
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class IdentityFidoStandIn(private val uaf: FidoStandIn = FidoStandIn(), val passkeys: IdentityPasskeyStandIn = IdentityPasskeyStandIn()) {

    /** Verifier token -> pseudonym of the user whose FIDO authentication it was issued for. */
    private val verifierTokens = ConcurrentHashMap<String, String>()

    /**
     * The answer (status and body) to a FIDO [path], or null when [path] is none of them. [signedInUser] is the
     * pseudonym of the user whose access token the call carries (null on the client-authorized verifier calls).
     */
    fun answer(path: String, body: String, signedInUser: String?): Pair<Int, JsonObject>? {
        if (path !in PATHS) return null
        val request = JsonParser.parseString(body.ifBlank { "{}" }).asJsonObject
        // Only the verifier calls are made before a user signs in.
        if (signedInUser == null && !path.startsWith("v1/verifier/")) return refused(401, "UNAUTHORIZED")
        if (request["policyName"]?.asString == PASSKEY_POLICY || request["protocolFamily"]?.asString == "passkey" ||
            request["authenticatorHandle"]?.takeUnless { it.isJsonNull }?.asString?.let { passkeys.passkeys.containsKey(it) } == true) {
            return passkey(path, request, signedInUser)
        }
        return when (path) {
            "v1/credentials/initialize/add-fido-credential" -> ok(initialized(uaf.uafRequest("Reg", signedInUser!!, aaid = aaid(request))))
            "v1/credentials/finish/add-fido-credential" -> {
                val user = signedInUser!!
                val status = uaf.verify(request["message"].asString)
                if (status != 1200) return refused(400, "INVALID_UAF_REQUEST")
                val handle = uaf.registrations.entries.filter { it.value.userName == user }.maxBy { it.value.created }.key
                ok(JsonObject().apply {
                    addProperty("protocol", "UAF")
                    addProperty("authenticatorHandle", handle)
                    addProperty("message", statusMessage(status))
                })
            }
            "v1/verifier/initialize/authenticate-fido" ->
                ok(initialized(uaf.uafRequest("Auth", request["username"]?.takeUnless { it.isJsonNull }?.asString ?: "", aaid = aaid(request))))
            "v1/verifier/verify/authenticate-fido" -> {
                val user = request["username"]?.takeUnless { it.isJsonNull }?.asString ?: ""
                val status = uaf.verify(request["message"].asString)
                if (status != 1200) return refused(401, "INVALID_UAF_REQUEST")
                val token = verifierToken(user)
                ok(JsonObject().apply {
                    addProperty("protocol", "UAF")
                    addProperty("username", user)
                    addProperty("message", statusMessage(status))
                    addProperty("verifierToken", token)
                })
            }
            "v1/credentials/delete-fido-credential" -> {
                val user = signedInUser!!
                val handle = request["authenticatorHandle"]?.takeUnless { it.isJsonNull }?.asString
                val removed = uaf.registrations.entries.filter { it.value.userName == user && (handle == null || it.key == handle) }
                removed.forEach { uaf.registrations.remove(it.key) }
                ok(JsonObject().apply {
                    addProperty("protocol", "UAF")
                    addProperty("message", JsonObject().apply { addProperty("uafRequest", deregRequest(removed.map { it.value.aaid to it.key }).toString()) }.toString())
                })
            }
            else -> {
                val user = signedInUser!!
                val keys = uaf.registrations.entries.filter { it.value.userName == user }
                if (keys.isEmpty()) return refused(404, "REGISTRATION_NOT_FOUND")
                ok(JsonObject().apply {
                    add("protocolFamily", request["protocolFamily"])
                    add("registrations", JsonArray().apply {
                        add(JsonObject().apply {
                            add("device", JsonObject().apply { addProperty("id", "stand-in-device") })
                            add("app", JsonObject())
                            add("authenticators", JsonArray().apply {
                                keys.forEach { (handle, registration) ->
                                    add(JsonObject().apply {
                                        addProperty("createdTimeStamp", registration.created)
                                        addProperty("handle", handle)
                                        addProperty("status", 1)
                                        addProperty("authCount", registration.counter)
                                        addProperty("lastUsedTimeStamp", registration.lastUsed)
                                    })
                                }
                            })
                        })
                    })
                })
            }
        }
    }

    /** The passkey calls: WebAuthn options and their checks, the user's passkeys listed and deleted. */
    private fun passkey(path: String, request: JsonObject, signedInUser: String?): Pair<Int, JsonObject> = when (path) {
        "v1/credentials/initialize/add-fido-credential" -> {
            val context = JsonParser.parseString(request["message"].asString).asJsonObject["context"]?.asString
            val userName = context?.let { JsonParser.parseString(it).asJsonObject["userName"]?.asString } ?: signedInUser!!
            ok(initialized(passkeys.creationOptions(signedInUser!!, userName), "FIDO2"))
        }
        "v1/credentials/finish/add-fido-credential" -> passkeys.register(signedInUser!!, request["message"].asString)?.let { handle ->
            ok(JsonObject().apply {
                addProperty("protocol", "FIDO2")
                addProperty("authenticatorHandle", handle)
                addProperty("message", statusMessage(1200))
            })
        } ?: refused(400, "INVALID_NNL_REQUEST")
        "v1/verifier/initialize/authenticate-fido" ->
            ok(initialized(passkeys.requestOptions(request["username"]?.takeUnless { it.isJsonNull }?.asString), "FIDO2"))
        "v1/verifier/verify/authenticate-fido" -> passkeys.authenticate(request["message"].asString)?.let { passkey ->
            ok(JsonObject().apply {
                addProperty("protocol", "FIDO2")
                addProperty("username", passkey.user)
                addProperty("message", statusMessage(1200))
                addProperty("verifierToken", verifierToken(passkey.user))
            })
        } ?: refused(401, "INVALID_NNL_REQUEST")
        "v1/credentials/delete-fido-credential" -> {
            val handle = request["authenticatorHandle"].asString
            if (passkeys.passkeys[handle]?.user != signedInUser) refused(404, "REGISTRATION_NOT_FOUND")
            else ok(JsonObject().apply {
                passkeys.passkeys.remove(handle)
                addProperty("protocol", "FIDO2")
                addProperty("message", statusMessage(1200))
            })
        }
        else -> passkeys.of(signedInUser!!).takeUnless { it.isEmpty() }?.let { keys ->
            ok(JsonObject().apply {
                addProperty("protocolFamily", "passkey")
                add("registrations", JsonArray().apply {
                    add(JsonObject().apply {
                        add("device", JsonObject().apply { addProperty("id", "stand-in-passkey-provider") })
                        add("app", JsonObject())
                        add("authenticators", JsonArray().apply {
                            keys.forEach { (handle, passkey) ->
                                add(JsonObject().apply {
                                    addProperty("createdTimeStamp", passkey.created)
                                    addProperty("handle", handle)
                                    addProperty("status", 1)
                                    addProperty("aaguid", passkey.aaguid)
                                    addProperty("credentialId", passkey.credentialId)
                                    addProperty("authCount", passkey.counter)
                                    addProperty("lastUsedTimeStamp", passkey.lastUsed)
                                })
                            }
                        })
                    })
                })
            })
        } ?: refused(404, "REGISTRATION_NOT_FOUND")
    }

    /** The authenticator that the request's policy accepts: the client's fingerprint or screen lock authenticator. */
    private fun aaid(request: JsonObject) = POLICY_AAIDS[request["policyName"]?.asString]

    /** A verifier token for [user] (pseudonym), taken once by sign-in with a verifier token. */
    fun verifierToken(user: String) = ("vt-" + UUID.randomUUID()).also { verifierTokens[it] = user }

    /** The pseudonym of the user a verifier token was issued for; each token is taken once. */
    fun takeVerifierToken(token: String): String? = verifierTokens.remove(token)

    /** When the user [pseudonym]'s UAF credentials were last used (registered or authenticated with), or null without one. */
    fun lastUafUse(pseudonym: String): Long? = uaf.registrations.values.filter { it.userName == pseudonym }.maxOfOrNull { it.lastUsed }

    private fun initialized(message: Any, protocol: String = "UAF") = JsonObject().apply {
        addProperty("protocol", protocol)
        addProperty("expiresInSecs", 300)
        addProperty("message", message.toString())
    }

    private fun statusMessage(status: Int) = JsonObject().apply { addProperty("statusCode", status) }.toString()

    /** A UAF deregistration request for the removed keys (aaid to key id). */
    private fun deregRequest(keys: List<Pair<String, String>>) = JsonArray().apply {
        add(JsonObject().apply {
            add("header", JsonObject().apply {
                add("upv", JsonObject().apply { addProperty("major", 1); addProperty("minor", 1) })
                addProperty("op", "Dereg")
                addProperty("appID", "")
            })
            add("authenticators", JsonArray().apply {
                keys.forEach { (aaid, keyID) -> add(JsonObject().apply { addProperty("aaid", aaid); addProperty("keyID", keyID) }) }
            })
        })
    }

    private fun ok(body: JsonObject) = 200 to body

    /** An error body as the SDK's FIDO calls read it: a list of errors with a code and message. */
    private fun refused(status: Int, code: String) = status to JsonObject().apply {
        add("error", JsonArray().apply { add(JsonObject().apply { addProperty("code", code); addProperty("message", code) }) })
    }

    private companion object {
        const val PASSKEY_POLICY = "WebAuthN_V1"
        val POLICY_AAIDS = mapOf("AndroidFingerprint" to "4e4e#4013", "AndroidLockScreen" to "4e4e#4021")
        val PATHS = setOf(
            "v1/credentials/initialize/add-fido-credential", "v1/credentials/finish/add-fido-credential",
            "v1/verifier/initialize/authenticate-fido", "v1/verifier/verify/authenticate-fido",
            "v1/credentials/delete-fido-credential", "v1/credentials/list-fido-credentials",
        )
    }
}
