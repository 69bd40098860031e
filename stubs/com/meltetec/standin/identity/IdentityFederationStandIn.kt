/*
 * Stand-in for the identity SDK's federation server and the identity provider partner whose id tokens it takes (part
 * of the identity stand-in, not the real services). The partner gives its account, once signed in there, an id token
 * signed with the partner's key ([partnerIdToken]). The federation server exchanges an id token of that key, not
 * expired, for a session of the identity user its partner account is linked to (v1 and v2 federation/tokens/bearer,
 * for an activated client), with the intuit_baggage header naming the partner account and the federation session. An
 * account not linked is refused with NO_LINK_FOUND (v1), or answered with the next step SIGN_IN and a federation token
 * (v2), which federation/link, called by the user who then signed in, turns into a link; a bad token is refused with
 * ACCESS_DENIED.
 */
package com.meltetec.standin.identity

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class IdentityFederationStandIn(private val identity: IdentityStandIn) {

    companion object {
        private val partnerKey = SecretKeySpec(UUID.randomUUID().toString().toByteArray(), "HmacSHA256")
        private val jwt = Base64.getUrlEncoder().withoutPadding()

        private fun sign(data: String) = jwt.encodeToString(Mac.getInstance("HmacSHA256").apply { init(partnerKey) }.doFinal(data.toByteArray()))

        /** The id token the partner gives its account [subject] once it signed in there, good for ten minutes. */
        fun partnerIdToken(subject: String): String {
            val claims = JsonObject().apply {
                addProperty("iss", "partner.example")
                addProperty("sub", subject)
                addProperty("exp", System.currentTimeMillis() / 1000 + 600)
            }
            val data = jwt.encodeToString("{\"alg\":\"HS256\"}".toByteArray()) + "." + jwt.encodeToString(claims.toString().toByteArray())
            return data + "." + sign(data)
        }

        /** The partner account of an id token of the partner's key that has not expired, or null. */
        private fun partnerAccount(idToken: String?): String? {
            val parts = idToken?.split('.')?.takeIf { it.size == 3 } ?: return null
            if (sign(parts[0] + "." + parts[1]) != parts[2]) return null
            val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
            return claims.get("sub")?.asString?.takeIf { claims.get("exp").asLong * 1000 > System.currentTimeMillis() }
        }
    }

    /** Partner account -> pseudonym of the identity user it is linked to. */
    private val links = ConcurrentHashMap<String, String>()

    /** Federation token -> the partner account (not linked) it was given for. */
    private val federationTokens = ConcurrentHashMap<String, String>()

    /** The answer (status, body) to [path], or null when it is none of the federation server's. */
    fun answer(exchange: HttpExchange, path: String, body: String): Pair<Int, JsonObject>? {
        if (path !in listOf("v1/federation/tokens/bearer", "v2/federation/tokens/bearer", "v1/federation/link")) return null
        val request = JsonParser.parseString(body.ifBlank { "{}" }).asJsonObject
        if (path == "v1/federation/link") {
            val user = identity.grant(exchange)?.user ?: return refused(401, "UNAUTHORIZED")
            val account = federationTokens.remove(request.get("federation_token")?.asString.orEmpty()) ?: return refused(400, "INVALID_ARGUMENT")
            links[account] = user.pseudonymId
            return 200 to JsonObject()
        }
        val (id, secret) = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Basic ")
            ?.let { String(Base64.getDecoder().decode(it.trim())).split(':', limit = 2) }?.takeIf { it.size == 2 }
            ?: return refused(401, "ACCESS_DENIED")
        val clientId = identity.clientOfSecret(secret)?.takeIf { it == id } ?: return refused(401, "ACCESS_DENIED")
        val account = partnerAccount(request.get("id_token")?.asString) ?: return refused(401, "ACCESS_DENIED")
        val baggage = JsonObject().apply {
            addProperty("secured_external_user_id", account)
            addProperty("external_session_id", UUID.randomUUID().toString())
        }
        exchange.responseHeaders.add("intuit_baggage", Base64.getEncoder().encodeToString(baggage.toString().toByteArray()))
        val user = links[account]?.let { pseudonym -> identity.users.firstOrNull { it.pseudonymId == pseudonym } }
        val v2 = path.startsWith("v2/")
        if (user == null) {
            if (!v2) return refused(404, "NO_LINK_FOUND")
            val federationToken = UUID.randomUUID().toString()
            federationTokens[federationToken] = account
            return 200 to JsonObject().apply {
                add("next_step", JsonObject().apply {
                    addProperty("action", "SIGN_IN")
                    add("linking", JsonObject().apply { addProperty("required", true) })
                })
                addProperty("federation_token", federationToken)
            }
        }
        val claims = JsonObject().apply { addProperty("sub", user.pseudonymId); addProperty("preferred_username", user.username) }
        return 200 to identity.issue(user, clientId, withRefresh = true).apply {
            addProperty("id_token", jwt.encodeToString("{\"alg\":\"none\"}".toByteArray()) + "." + jwt.encodeToString(claims.toString().toByteArray()) + ".")
            if (v2) {
                add("next_step", JsonObject().apply { addProperty("action", "NONE") })
                addProperty("federation_token", UUID.randomUUID().toString())
            } else {
                addProperty("next_step", "NONE")
            }
        }
    }

    private fun refused(status: Int, code: String) = status to JsonObject().apply {
        addProperty("error_code", code)
        addProperty("error_description", code.lowercase().replace('_', ' '))
    }
}
