// Stand-in for the app's sign-in service (/accounts/*, the calls of AccessWebService), which can't be had: it signs
// in the users of StandInUsers and refuses wrong passwords and codes, runs two-factor sign-in, account activation,
// forgot password, forgot username (by email, or by phone with a texted code), sign-up with phone verification
// (the code texted to a new user's phone is SIGN_UP_CODE) and finishing a sign-up started on the web, answering from
// its memory.
package com.meltetec.standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Answers each /accounts/ call from StandInUsers' records and two challenge maps held in memory,
 * so every sign-up and every open challenge is lost when the process ends. Nothing is texted or
 * emailed here: a code is accepted when it equals the phoneCode already stored on the user, and
 * forgot-password only hands the user's address back.
 */
class AccountsStandIn : HttpHandler {

    companion object {
        /**
         * Every user made through signup gets this one fixed code, rather than a code of its own,
         * so any such user can be phone-verified with it.
         */
        const val SIGN_UP_CODE = "246810"
    }

    private class Refused(val status: Int, val detail: String) : Exception(detail)

    /** Two-factor challenge id -> username; phone-text challenge id -> "cc:number". */
    private val twoFactorChallenges = ConcurrentHashMap<String, String>()
    private val smsChallenges = ConcurrentHashMap<String, String>()

    override fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val request = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
            200 to answer(exchange.requestURI.path.removePrefix("/accounts/"), request)
        } catch (refused: Refused) {
            refused.status to JsonObject().apply { addProperty("detail", refused.detail) }
        }
        val bytes = (body?.toString() ?: "").toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun answer(call: String, request: JsonObject): JsonObject? = when (call.substringBefore('/')) {
        "signup-options" -> JsonObject().apply {
            add("countries", JsonArray().apply {
                add(country("US", "United States", 1, 164))
                add(country("GB", "United Kingdom", 44, 163))
            })
        }
        "account-availability" -> JsonObject().apply {
            addProperty("account_available", StandInUsers.find(call.substringAfter('/')) == null)
        }
        "finish-signup" -> finishWebSignUp(request, finish = true)
        // Finishing a web sign-up signs up with the started account's ids in place of new credentials.
        "signup" -> if (request.string("user_id") != null) finishWebSignUp(request, finish = false) else {
            val username = request.string("username")
            if (username.isNullOrBlank() || StandInUsers.find(username) != null) {
                throw Refused(400, "This username is already taken.")
            }
            val id = 3000L + StandInUsers.users.size
            val organization = request.getAsJsonObject("org")?.string("name") ?: username
            val user = StandInUsers.User(id, username, request.string("password").orEmpty(),
                request.string("fname").orEmpty(), request.string("email").orEmpty(),
                request.string("phone_number_cc").orEmpty(), request.string("phone_number").orEmpty(), SIGN_UP_CODE,
                twoFactor = false, accounts = listOf(StandInUsers.Account(id, organization)), phoneVerified = false)
            StandInUsers.users += user
            JsonObject().apply {
                addProperty("dc", user.accounts[0].dataCenter)
                addProperty("account_id", user.accounts[0].userId.toString())
            }
        }
        "resend-phone-verification" -> {
            StandInUsers.find(request.string("username")) ?: throw Refused(400, "Username not found.")
            JsonObject()
        }
        "phone-verification" -> {
            val user = StandInUsers.find(request.string("username")) ?: throw Refused(400, "Username not found.")
            if (request.string("verification_code") != user.phoneCode) {
                throw Refused(400, "Incorrect verification code")
            }
            user.phoneVerified = true
            loginResponse(user, null)
        }
        "login" -> {
            val user = StandInUsers.find(request.string("username"))
            if (user == null || user.password != request.string("password")) {
                throw Refused(400, "Incorrect username or password.")
            }
            if (user.twoFactor) {
                val challenge = UUID.randomUUID().toString()
                twoFactorChallenges[challenge] = user.username
                loginResponse(user, challenge)
            } else {
                loginResponse(user, null)
            }
        }
        "two-factor-verification" -> {
            val user = challengedUser(request)
            if (request.string("passcode") != user.phoneCode) throw Refused(400, "Incorrect verification code")
            twoFactorChallenges.remove(request.string("two_factor_challenge_id"))
            loginResponse(user, null)
        }
        "resend-two-factor-verification" -> {
            // Only checks that the challenge is still open: no new code is made or sent, so the
            // user's stored phoneCode stays the passcode.
            challengedUser(request)
            null
        }
        "activate" -> {
            val account = StandInUsers.account(request.get("account_id")?.asLong ?: -1)
                ?: throw Refused(404, "Account not found.")
            account.activated = true
            null
        }
        "forgot-password" -> {
            val user = StandInUsers.find(request.string("username")) ?: throw Refused(400, "Username not found.")
            JsonObject().apply { addProperty("email", user.email) }
        }
        "forgot-username" -> {
            val email = request.string("email")
            if (email != null) {
                if (StandInUsers.users.none { it.email.equals(email, ignoreCase = true) }) {
                    throw Refused(400, "No account uses this email address.")
                }
                JsonObject().apply { addProperty("email", email) }
            } else {
                val phone = "${request.string("phone_number_cc")}:${request.string("phone_number")}"
                if (usersWithPhone(phone).isEmpty()) throw Refused(400, "No account uses this phone number.")
                val challenge = UUID.randomUUID().toString()
                smsChallenges[challenge] = phone
                JsonObject().apply { addProperty("sms_challenge_id", challenge) }
            }
        }
        "sms-verification" -> {
            val phone = smsChallenges[request.string("sms_challenge_id")]
                ?: throw Refused(400, "two_factor_challenge_id invalid")
            val users = usersWithPhone(phone)
            if (users.none { it.phoneCode == request.string("passcode") }) {
                throw Refused(400, "Incorrect verification code")
            }
            smsChallenges.remove(request.string("sms_challenge_id"))
            JsonObject().apply {
                addProperty("total_items", users.size)
                add("usernames", JsonArray().apply { users.forEach { add(it.username) } })
            }
        }
        else -> throw Refused(404, "No such call: /accounts/$call")
    }

    /** A web sign-up's account, and with [finish] its setup completed with the organization and phone sent. */
    private fun finishWebSignUp(request: JsonObject, finish: Boolean): JsonObject {
        val user = StandInUsers.users.firstOrNull { it.loginId == request.get("login_id")?.asLong }
        val account = user?.accounts?.firstOrNull { it.userId == request["user_id"].asLong && !it.setupComplete }
            ?: throw Refused(400, "This account has no sign-up to finish.")
        if (finish) {
            account.setupComplete = true
            request.getAsJsonObject("org")?.string("name")?.let { account.accountName = it }
            user.phoneNumberCc = request.string("phone_number_cc").orEmpty()
            user.phoneNumber = request.string("phone_number").orEmpty()
        }
        return JsonObject().apply {
            addProperty("dc", account.dataCenter)
            addProperty("account_id", account.userId.toString())
        }
    }

    private fun challengedUser(request: JsonObject): StandInUsers.User =
        StandInUsers.find(twoFactorChallenges[request.string("two_factor_challenge_id")])
            ?: throw Refused(400, "two_factor_challenge_id invalid")

    private fun usersWithPhone(phone: String) =
        StandInUsers.users.filter { "${it.phoneNumberCc}:${it.phoneNumber}" == phone }

    /** The sign-in answer: a two-factor challenge, or a fresh token for each of the user's accounts. */
    private fun loginResponse(user: StandInUsers.User, challenge: String?) = JsonObject().apply {
        add("oauth_tokens", JsonArray().apply {
            if (challenge == null) user.accounts.forEach { account ->
                add(JsonObject().apply {
                    addProperty("unique_id", account.uniqueId)
                    addProperty("user_id", account.userId)
                    addProperty("token", StandInUsers.issueToken(account))
                    addProperty("viewer_token", "viewer-${account.uniqueId}")
                    addProperty("dc", account.dataCenter)
                    addProperty("account_setup_complete", account.setupComplete)
                    addProperty("activated", account.activated)
                    // can_login is always true and pro_enabled always false here, whatever the
                    // account.
                    addProperty("can_login", true)
                    addProperty("account_name", account.accountName)
                    addProperty("role", account.role)
                    addProperty("pro_enabled", false)
                    addProperty("total_subscribers", account.totalSubscribers)
                })
            }
        })
        addProperty("login_id", user.loginId)
        addProperty("two_factor_challenge_id", challenge)
        addProperty("two_factor_auth_type", if (challenge != null) "sms" else null)
        addProperty("first_name", user.firstName)
        addProperty("username", user.username)
        addProperty("email", user.email)
        addProperty("phone_number", user.phoneNumber.ifEmpty { null })
        addProperty("phone_number_cc", user.phoneNumberCc.ifEmpty { null })
        addProperty("is_user_verified", if (challenge != null) null else user.phoneVerified)
    }

    private fun country(code: String, name: String, callingCode: Int, id: Int) = JsonObject().apply {
        addProperty("code", code)
        addProperty("name", name)
        addProperty("calling_code", callingCode)
        addProperty("postal_code_required", true)
        addProperty("state_province_required", code == "US")
        addProperty("country_id", id)
    }

    private fun JsonObject.string(name: String): String? =
        get(name)?.takeUnless { it.isJsonNull }?.asString
}
