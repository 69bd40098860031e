/*
 * Stand-in for the identity SDK's remote sign-in approval calls (part of the identity stand-in, not the real service):
 * a sign-in on another device asks the signed-in user to approve it (factors/v1/oob/start, as the other device's page
 * does, gives its polling reference and expiry time), the app approves (factors/v1/oob/finalize) or denies it
 * (factors/v1/oob/cancel) as that user, and the other device polls its state (factors/v1/oob/status). A request is
 * answered once, by its own user, before it expires.
 */
package com.meltetec.standin.identity

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class IdentityPartnerStandIn(private val pseudonymOf: (username: String) -> String?) {

    /** A remote sign-in waiting for its user's answer: PENDING, then APPROVED or DENIED. */
    class Request(val pseudonymId: String, val expiresAt: Long, @Volatile var state: String = "PENDING")

    private val requests = ConcurrentHashMap<String, Request>()

    /** The answer (status and body) to [path], or null when it is none of these; [signedInUser] is the caller's pseudonym. */
    fun answer(path: String, body: String, signedInUser: String?): Pair<Int, JsonObject>? {
        if (!path.startsWith("factors/v1/oob/")) return null
        val input = JsonParser.parseString(body.ifBlank { "{}" }).asJsonObject
        fun field(name: String) = input.get(name)?.takeIf { it.isJsonPrimitive }?.asString
        val now = System.currentTimeMillis()
        if (path == "factors/v1/oob/start") {
            val pseudonym = field("username")?.let(pseudonymOf) ?: return refused(404, "USER_NOT_FOUND")
            val reference = "pr-" + UUID.randomUUID()
            val request = Request(pseudonym, now + (field("expiresInSeconds")?.toLong() ?: 120L) * 1000)
            requests[reference] = request
            return 200 to JsonObject().apply {
                addProperty("pollingReference", reference)
                addProperty("expireTime", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT)
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(request.expiresAt)))
            }
        }
        val request = field("pollingReference")?.let { requests[it] } ?: return refused(404, "NOT_FOUND")
        if (request.state == "PENDING" && request.expiresAt < now) request.state = "EXPIRED"
        return when (path) {
            "factors/v1/oob/status" -> 200 to JsonObject().apply { addProperty("state", request.state) }
            "factors/v1/oob/finalize", "factors/v1/oob/cancel" -> when {
                signedInUser == null -> refused(401, "UNAUTHORIZED")
                signedInUser != request.pseudonymId -> refused(403, "ACCESS_DENIED")
                request.state != "PENDING" -> refused(400, "REQUEST_" + request.state)
                else -> {
                    request.state = if (path.endsWith("finalize")) "APPROVED" else "DENIED"
                    200 to JsonObject()
                }
            }
            else -> refused(404, "NOT_FOUND")
        }
    }

    private fun refused(status: Int, code: String) = status to JsonObject().apply {
        add("error", JsonArray().apply { add(JsonObject().apply { addProperty("code", code); addProperty("message", code) }) })
    }
}
