// Stand-in for the FIDO client SDK's servers (not the real service): a UAF relying-party server that issues
// registration and authentication requests, verifies the answers (final challenge, surrogate attestation and
// assertion signatures with the registered public key, signature counter) and keeps its users' keys, and an
// out-of-band server whose operations (started by a web page as a QR code) this device answers, and the
// registration and authentication servers of the SDK's JSON API (/fido/plus/reg, /fido/plus/auth: the session's
// user, transactions, registrations listed, removed and renamed), and the adaptive server's paths (AdaptiveStandIn;
// its registration path also takes the JSON API's registrations).
// All in memory, under /fido of StandInServers.
package com.meltetec.standin.fido

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class FidoStandIn : HttpHandler {

    /** A registered key: its user, authenticator, public key and last signature counter. */
    class Registration(val userName: String, val aaid: String, val publicKey: PublicKey, var counter: Int, var regData: String = "",
                       val created: Long = System.currentTimeMillis(), var lastUsed: Long = created)

    /** An out-of-band operation: its user, the payload shown once it is approved, and its state. */
    class OobOperation(val userName: String, val payload: String, var status: String = "pending",
                       val started: Long = System.currentTimeMillis())

    private class Refused(val status: Int) : Exception()

    val registrations = ConcurrentHashMap<String, Registration>()
    val oobOperations = ConcurrentHashMap<String, OobOperation>()
    val adaptive = AdaptiveStandIn(this)

    /** Issued challenge -> (operation, user name, hash of the transaction content or null). */
    private val challenges = ConcurrentHashMap<String, Triple<String, String, ByteArray?>>()

    override fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val request = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
            200 to answer(exchange.requestURI.path.removePrefix("/fido/"), request, "http://${exchange.requestHeaders.getFirst("Host")}/fido")
        } catch (refused: Refused) {
            refused.status to JsonObject()
        } catch (malformed: RuntimeException) {
            400 to JsonObject()
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** [base]: this server's address as the caller reached it. */
    private fun answer(call: String, request: JsonObject, base: String): JsonObject = when (call) {
        "uaf/request" -> uafRequest(request["op"].asString, request["userName"].asString)
        "plus/reg", "plus/auth" -> plus(request, base)
        // The adaptive registration server also registers FIDO keys with the SDK's JSON API (AppSDKPlus.register).
        "adaptive/auth", "adaptive/reg" -> if (request["operation"]?.asString == "Reg") plus(request, base) else adaptive.answer(request, base)
        "uaf/response" -> status(verify(request["uafResponse"].asString))
        // The web page starts an operation and shows its QR code, which names this server.
        "oob/start" -> {
            val refId = UUID.randomUUID().toString()
            oobOperations[refId] = OobOperation(request["userName"].asString, request["payload"]?.asString ?: "")
            JsonObject().apply {
                addProperty("refId", refId)
                addProperty("qr", qr(refId, base))
            }
        }
        "oob/status" -> JsonObject().apply { addProperty("status", oob(request)?.status ?: throw Refused(404)) }
        "oob/request" -> {
            val operation = oob(request)?.takeIf { it.status == "pending" } ?: throw Refused(404)
            uafRequest("Auth", operation.userName).apply { addProperty("payload", operation.payload) }
        }
        "oob/reject" -> {
            (oob(request)?.takeIf { it.status == "pending" } ?: throw Refused(404)).status = "rejected"
            status(1200)
        }
        "oob/respond" -> {
            val operation = oob(request)?.takeIf { it.status == "pending" } ?: throw Refused(404)
            val result = verify(request["uafResponse"].asString)
            if (result == 1200) {
                operation.status = "approved"
            }
            status(result)
        }
        else -> throw Refused(404)
    }

    /** A call of the SDK's JSON API, for the user of the session. */
    private fun plus(request: JsonObject, base: String): JsonObject {
        val userName = request.getAsJsonObject("sessionData")?.get("userName")?.asString ?: throw Refused(401)
        val handle = request["handle"]?.asString
        val transaction = request["transactionID"]?.asString?.let { "Approve transaction $it" }
        return when (request["operation"].asString) {
            // The user's pending out-of-band operations, each with the message that answers it; 5 minutes to answer.
            "GetPendingAuths" -> JsonObject().apply {
                add("pendingAuths", JsonArray().apply {
                    oobOperations.filter { it.value.userName == userName && it.value.status == "pending" }.forEach { (refId, operation) ->
                        add(JsonObject().apply {
                            if (operation.payload.isNotEmpty()) addProperty("title", operation.payload)
                            addProperty("remainingTime", maxOf(0, operation.started + 300_000 - System.currentTimeMillis()).toString())
                            addProperty("rawData", qr(refId, base))
                        })
                    }
                })
            }
            // The user's registrations, named as the user last renamed them ("Authenticator" until then).
            "GetRegs" -> JsonObject().apply {
                add("registrations", JsonArray().apply {
                    registrations.filterValues { it.userName == userName }.forEach { (keyID, registration) ->
                        add(JsonObject().apply {
                            addProperty("handle", keyID)
                            addProperty("aaid", registration.aaid)
                            val name = registration.regData.takeIf { it.isNotEmpty() }
                                ?.let { JsonParser.parseString(it).asJsonObject["authenticatorName"]?.asString }
                            addProperty("authenticatorName", name ?: "Authenticator")
                            addProperty("createdTimeStamp", registration.created)
                            addProperty("lastUsedTimeStamp", registration.lastUsed.toString())
                        })
                    }
                })
            }
            "CheckReg" -> JsonObject().apply {
                add("additionalInfo", JsonObject().apply { addProperty("registrations", registrations.values.count { it.userName == userName }) })
            }
            "Dereg" -> {
                val registration = registrations[handle]?.takeIf { it.userName == userName } ?: return status(1481)
                registrations.remove(handle)
                val message = header("Dereg", "").apply {
                    add("authenticators", JsonArray().apply {
                        add(JsonObject().apply { addProperty("aaid", registration.aaid); addProperty("keyID", handle) })
                    })
                }
                JsonObject().apply { addProperty("uafRequest", JsonArray().apply { add(message) }.toString()) }
            }
            "Update" -> {
                val registration = registrations[handle]?.takeIf { it.userName == userName } ?: return status(1481)
                registration.regData = request["regData"].asString
                status(1200)
            }
            else -> if (!request.has("uafResponse")) {
                // A registration may name the authenticator to register with (the extra "aaid").
                uafRequest(request["operation"].asString, userName, transaction, request.getAsJsonObject("extras")?.get("aaid")?.asString)
            } else {
                status(verify(request["uafResponse"].asString)).apply {
                    add("sessionData", JsonObject().apply { addProperty("session", UUID.randomUUID().toString()) })
                    add("profileData", JsonObject().apply { addProperty("userName", userName) })
                }
            }
        }
    }

    internal fun qr(refId: String, base: String) =
        JsonObject().apply { addProperty("refId", refId); addProperty("serverURL", base) }.toString()

    private fun oob(request: JsonObject) = request["refId"]?.asString?.let { oobOperations[it] }

    private fun status(code: Int) = JsonObject().apply { addProperty("statusCode", code) }

    /** A UAF request of this user: authentication accepts the user's keys only, and may carry a transaction. */
    internal fun uafRequest(op: String, userName: String, transaction: String? = null, aaid: String? = null): JsonObject {
        val challenge = b64(UUID.randomUUID().toString().toByteArray())
        challenges[challenge] = Triple(op, userName, transaction?.let { sha256(it.toByteArray()) })
        val criteria = JsonObject()
        if (aaid != null) criteria.add("aaid", JsonArray().apply { add(aaid) })
        if (op == "Auth") {
            criteria.add("keyIDs", JsonArray().apply {
                registrations.filterValues { it.userName == userName }.keys.forEach { add(it) }
            })
        }
        val message = header(op, challenge).apply {
            addProperty("challenge", challenge)
            if (transaction != null) add("transaction", JsonArray().apply {
                add(JsonObject().apply { addProperty("contentType", "text/plain"); addProperty("content", b64(transaction.toByteArray())) })
            })
            if (op == "Reg") addProperty("username", userName)
            add("policy", JsonObject().apply { add("accepted", JsonArray().apply { add(JsonArray().apply { add(criteria) }) }) })
        }
        return JsonObject().apply { addProperty("uafRequest", JsonArray().apply { add(message) }.toString()) }
    }

    private fun header(op: String, serverData: String) = JsonObject().apply {
        add("header", JsonObject().apply {
            add("upv", JsonObject().apply { addProperty("major", 1); addProperty("minor", 1) })
            addProperty("op", op)
            addProperty("appID", "")
            addProperty("serverData", serverData)
        })
    }

    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes)

    /** Checks a UAF response against the challenge it answers; gives the UAF status code. */
    internal fun verify(uafResponse: String): Int {
        val response = JsonParser.parseString(uafResponse).asJsonArray[0].asJsonObject
        val fcParams = response["fcParams"].asString
        val challenge = JsonParser.parseString(String(unb64(fcParams))).asJsonObject["challenge"].asString
        val (op, userName, transactionHash) = challenges.remove(challenge) ?: return 1491
        val assertion = unb64(response["assertions"].asJsonArray[0].asJsonObject["assertion"].asString)
        val items = tlv(assertion)
        if (!sha256(fcParams.toByteArray()).contentEquals(items[TAG_FC_HASH])) {
            return 1498
        }
        val keyID = b64(items[TAG_KEYID] ?: return 1498)
        return if (op == "Reg") {
            val krd = items[TAG_KRD] ?: return 1498
            val publicKey = KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(items[TAG_PUB_KEY]))
            // Surrogate basic attestation: the registration data signed by the new key itself.
            if (!verifySignature(publicKey, withHeader(TAG_KRD, krd), items[TAG_SIGNATURE])) return 1498
            registrations[keyID] = Registration(userName, String(items[TAG_AAID]!!), publicKey, 0)
            1200
        } else {
            val registration = registrations[keyID]?.takeIf { it.userName == userName } ?: return 1481
            val signed = items[TAG_SIGNED_DATA] ?: return 1498
            if (transactionHash != null && !transactionHash.contentEquals(items[TAG_TRANSACTION_HASH])) return 1498
            if (!verifySignature(registration.publicKey, withHeader(TAG_SIGNED_DATA, signed), items[TAG_SIGNATURE])) return 1498
            val counter = ByteBuffer.wrap(items[TAG_COUNTERS]).order(ByteOrder.LITTLE_ENDIAN).int
            if (counter <= registration.counter) return 1498
            registration.counter = counter
            registration.lastUsed = System.currentTimeMillis()
            1200
        }
    }

    private fun verifySignature(key: PublicKey, data: ByteArray, signature: ByteArray?) = signature != null &&
        Signature.getInstance("SHA256withECDSA").run { initVerify(key); update(data); verify(signature) }

    /** The TLV items of an assertion, tag to value; composite tags (0x1000 set) are read into too. */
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

    private fun withHeader(tag: Int, value: ByteArray): ByteArray =
        ByteBuffer.allocate(4 + value.size).order(ByteOrder.LITTLE_ENDIAN).putShort(tag.toShort())
            .putShort(value.size.toShort()).put(value).array()

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun unb64(text: String) = Base64.getUrlDecoder().decode(text)

    private companion object {
        const val TAG_KRD = 0x3E03
        const val TAG_SIGNED_DATA = 0x3E04
        const val TAG_SIGNATURE = 0x2E06
        const val TAG_KEYID = 0x2E09
        const val TAG_FC_HASH = 0x2E0A
        const val TAG_AAID = 0x2E0B
        const val TAG_PUB_KEY = 0x2E0C
        const val TAG_COUNTERS = 0x2E0D
        const val TAG_TRANSACTION_HASH = 0x2E10
    }
}
