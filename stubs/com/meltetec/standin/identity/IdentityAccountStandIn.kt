/*
 * Stand-in for the identity SDK's account servers (part of the identity stand-in, not the real service): the one-time
 * passwords of sign-in (the second factor that a two-step user's password sign-in asks for, the verifier that texts a
 * code to the user's phone, reads it out in a call or emails it, the factors service that checks it and gives a verifier token, sign-in with a time-based
 * one-time password), identity proofing (the second factor of a user whose password sign-in asks him to verify his
 * identity: his claimed details checked against his record, then questions from his record whose answers give a verifier
 * token), sign-in with the user's access token,
 * sign-up (a new user with an authorization code for the client), the user's contact info status (what it still has
 * to give: a recovery phone, a full name) and its recording, the phone and email credentials' creation, AuthZ decisions (a
 * step-up of a user in IdentityStandIn.phonesDue without a phone denied with the phone remediation, of one without a
 * password (oli's, who signs in by a texted code) with the password remediation, of one in emailsDue
 * without an email with the email remediation, of one in phoneConfirmationsDue with
 * the verified-phone remediation until a code texted to his phone is verified, of one in emailConfirmationsDue with the
 * verified-email remediation until a code sent to her email is verified, of one in recentAuthenticationsDue with the
 * recent-authentication remediation until he verifies a code, of one whose session's security category is below ORANGE
 * with the session-can-access-orange remediation, of one whose UAF credentials were not used within
 * IdentityStandIn.RECENT_UAF_SECONDS with the recent-UAF-credential remediation; sign-in with the access token for ORANGE asks such a session for a
 * texted code, whose verifier token signs in a session of both factors), the remote logging of auth metrics
 * (kept in [loggedEvents]), email validation against its users' email domains, the profile's digital identity of the
 * signed-in user, its account info (name, an address's country) and their update, and the SDK's configuration file (its ETag answered with "not modified"). It works on IdentityStandIn's
 * users, clients and tokens, kept in memory; a code texted or emailed is kept in [texts] (the user's phone or email) and is the code
 * checked. A refused request comes back as the SDK's services read it: a GraphQL result of the refusal's type, a
 * factors error list, a GraphQL error.
 */
package com.meltetec.standin.identity

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class IdentityAccountStandIn(private val identity: IdentityStandIn) {

    companion object {
        /** Codes sent by the stand-in: phone number (or email) -> the last code texted (or emailed) to it. */
        val texts = ConcurrentHashMap<String, String>()

        /** The auth metrics events the SDK's remote logging sent, newest last. */
        val loggedEvents: MutableList<JsonObject> = java.util.Collections.synchronizedList(mutableListOf())

        /** Web sessions made by hydration: cookie value -> pseudonym of the user signed in. */
        val webSessions = ConcurrentHashMap<String, String>()

        /** The SDK's configuration file, as the configuration host serves it for each environment. */
        const val CONFIGURATION = """{"config": {"remoteConfigurationFileVersion": 3, "minimumRequiredLibraryVersion": "3.0",
            "authMetrics": {"maxStoredByteCount": 100000, "maxByteCountPerSend": 20000, "sendWhenStorageExceedsPercentage": 0.5,
                            "sendingEnabled": true},
            "fido": {"nnlSignatureFallbackEnabled": false}, "privacyStatementAnnouncement": {"isEnabled": false},
            "quickbase": {"problemReportsEnabled": false},
            "passkeys": {"capability": "authAndReg", "percentageInSuggestRegGroup": 0, "allowRegistrationAfterSignUp": false,
                         "allowAutomaticBiometricRegistration": false, "disableForProblematicDevices": true}},
            "overrides": []}"""

        /** The authenticator app's secret of the user cal (RFC 6238: HMAC-SHA1 over its bytes, 30 s, 6 digits). */
        const val TOTP_SECRET = "stand-in-totp-secret-cal"

        /** The time-based one-time password of [secret] for the 30-second step [step]. */
        fun totp(secret: String, step: Long): String {
            val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA1")) }
            val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array())
            val offset = hash.last().toInt() and 0xf
            val value = ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff
            return "%06d".format(value % 1_000_000)
        }
    }

    /** A user's second factors: the phone that codes are texted to, the time-based one-time password secret. */
    private class Factors(val phone: String?, val totpSecret: String?)

    private val factors = ConcurrentHashMap<String, Factors>()

    /** Option id -> (user, option type) of the one-time password options offered at sign-in. */
    private val options = ConcurrentHashMap<String, Pair<IdentityStandIn.User, String>>()

    /** Verifier session id -> (user, code texted). */
    private val sessions = ConcurrentHashMap<String, Pair<IdentityStandIn.User, String>>()

    /** Verifier token -> pseudonym of the user whose one-time password it was given for, and the factors it proves. */
    private val verifierTokens = ConcurrentHashMap<String, Pair<String, Set<String>>>()

    private val random = SecureRandom()

    /** The users whose sign-in by password asks for a second factor (two-step verification on). */
    private val twoStepUsers = ConcurrentHashMap.newKeySet<String>()

    /** A user's record for identity proofing: the details he must claim, and facts (question -> right answer, other choices). */
    class Proofing(val firstName: String, val lastName: String, val ssn: String, val dateOfBirth: String, val postalCode: String,
                   val facts: Map<String, Pair<String, List<String>>>)

    /** Username -> the record of a user whose password sign-in asks him to verify his identity (hal's). */
    val proofings = ConcurrentHashMap<String, Proofing>()

    /** Identity proofing verifier session id -> its user, and once the details are checked the questions asked (id -> fact). */
    private val proofingSessions = ConcurrentHashMap<String, Pair<IdentityStandIn.User, Map<String, String>>>()

    /** The users whose password sign-in asks for a phone first while they have none (rae's). */
    private val phonesAsked: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Username -> (given name, surname) recorded for the contact info status or by a profile update. */
    private val fullNames = ConcurrentHashMap<String, Pair<String?, String?>>()

    /** Username -> the ISO 3166 alpha-3 country of the user's one address (USA until a profile update changes it). */
    private val countries = ConcurrentHashMap<String, String>()

    init {
        val cal = IdentityStandIn.User("cal", "stand-in-id-pass-3", "ps-5003", "9130350000000003", "cal@example.com")
        identity.users.add(cal)
        factors[cal.username] = Factors("+16505550103", TOTP_SECRET)
        twoStepUsers.add(cal.username)
        val kit = IdentityStandIn.User("kit", "stand-in-id-pass-11", "ps-5012", "9130350000000012", "kit@example.com")
        identity.users.add(kit)
        factors[kit.username] = Factors("+16505550112", null)
        // Signs in by a texted code alone: he has no password until his step-up asks him for one.
        val oli = IdentityStandIn.User("oli", "", "ps-5016", "9130350000000016", "oli@example.com")
        identity.users.add(oli)
        factors[oli.username] = Factors("+16505550116", null)
        // Her password alone makes a GREEN session (IdentityStandIn.twoFactorCategories).
        val pia = IdentityStandIn.User("pia", "stand-in-id-pass-17", "ps-5017", "9130350000000017", "pia@example.com")
        identity.users.add(pia)
        factors[pia.username] = Factors("+16505550117", null)
        val rae = IdentityStandIn.User("rae", "stand-in-id-pass-18", "ps-5018", "9130350000000018", "rae@example.com")
        identity.users.add(rae)
        phonesAsked.add(rae.username)
        val hal = IdentityStandIn.User("hal", "stand-in-id-pass-8", "ps-5009", "9130350000000009", "hal@example.com")
        identity.users.add(hal)
        proofings[hal.username] = Proofing("Hal", "Moss", "123456789", "1980-04-02", "94040", mapOf(
            "Which of these streets have you lived on?" to ("Alder Street" to listOf("Birch Road", "Cedar Lane", "None of these")),
            "Which of these lenders holds your car loan?" to ("Harbor Credit Union" to listOf("Summit Bank", "Valley Auto Finance", "None of these")),
        ))
    }

    /** The identity proofing option that [user]'s password sign-in asks for, or null. */
    fun proofingOption(user: IdentityStandIn.User): JsonObject? = user.takeIf { proofings.containsKey(it.username) }?.let {
        option(it, "KnowledgeBasedIdentityProofingOption").apply { addProperty("governmentIdType", "SOCIAL_SECURITY_NUMBER") }
    }

    /** The option to give a phone that [user]'s password sign-in asks for while the user has none, or null. */
    fun collectPhoneOption(user: IdentityStandIn.User): JsonObject? =
        user.takeIf { it.username in phonesAsked && factors[it.username]?.phone == null }?.let {
            JsonObject().apply {
                addProperty("__typename", "Identity_NativeSignInCollectPhoneCredentialOption")
                addProperty("optionType", "CollectPhoneCredentialOption")
                addProperty("verificationRequired", false)
            }
        }

    /** The second factors [user] must answer after the password, or null when its password alone signs in. */
    fun secondFactorOptions(user: IdentityStandIn.User): List<JsonObject>? =
        options(user).takeIf { user.username in twoStepUsers && it.isNotEmpty() }

    /** The one-time password options that signing in with identifiers offers [user] besides the password: its phone's text and call, its email, its authenticator app. */
    fun options(user: IdentityStandIn.User): List<JsonObject> {
        val its = factors[user.username] ?: return emptyList()
        val format = JsonObject().apply { addProperty("type", "NUMERIC"); addProperty("length", 6) }
        return listOfNotNull(
            its.phone?.let { phone ->
                option(user, "TextMessageOneTimePasswordOption").apply {
                    addProperty("displayPhoneNumber", "***-***-" + phone.takeLast(4))
                    add("otpFormat", format)
                }
            },
            its.phone?.let { phone ->
                option(user, "VoiceCallOneTimePasswordOption").apply {
                    addProperty("displayPhoneNumber", "***-***-" + phone.takeLast(4))
                    add("otpFormat", format)
                }
            },
            user.email.takeIf { it.isNotBlank() }?.let { email ->
                option(user, "EmailOneTimePasswordOption").apply {
                    addProperty("displayEmailAddress", email.take(1) + "***@" + email.substringAfter('@'))
                    add("otpFormat", format)
                }
            },
            its.totpSecret?.let {
                option(user, "TimeBasedOneTimePasswordOption").apply {
                    add("otpFormat", format)
                }
            },
        )
    }

    /** The passkey option that signing in with identifiers offers [user] when the user has a passkey, or null. */
    fun passkeyOption(user: IdentityStandIn.User): JsonObject? = user.takeIf { identity.fido.passkeys.of(it.pseudonymId).isNotEmpty() }?.let {
        option(it, "Fido2Option").apply { remove("optionType") }
    }

    private fun option(user: IdentityStandIn.User, type: String) = JsonObject().apply {
        addProperty("__typename", "Identity_NativeSignIn$type")
        val id = UUID.randomUUID().toString()
        options[id] = user to type
        addProperty("optionType", type)
        addProperty("id", id)
    }

    /** The pseudonym of the user a one-time password's verifier token was given for, and its factors; each token signs in once. */
    fun takeVerifierToken(token: String): Pair<String, Set<String>>? = verifierTokens.remove(token)

    /** The answer (status, type, body) to [path], or null when it is none of this stand-in's. */
    fun answer(exchange: HttpExchange, path: String, body: String): Triple<Int, String, String>? {
        val answer: Pair<Int, JsonObject> = when (path) {
            "signin/graphql" -> {
                val request = JsonParser.parseString(body).asJsonObject
                val query = request.get("query")?.asString.orEmpty()
                val input = request.getAsJsonObject("variables")?.getAsJsonObject("input") ?: JsonObject()
                val operation = listOf(
                    "identityNativeInitializeVerifierWithCredential", "identityNativeSignInWithTimeBasedOneTimePassword",
                    "identityNativeSignInWithAccessToken",
                ).firstOrNull { it in query } ?: return null
                val grant = identity.grant(exchange) ?: return refused(401, "UNAUTHORIZED")
                val result = when (operation) {
                    "identityNativeInitializeVerifierWithCredential" -> initializeVerifier(input, grant.user)
                    "identityNativeSignInWithTimeBasedOneTimePassword" -> signInWithTimeBasedOneTimePassword(input)
                    else -> signInWithAccessToken(grant, input)
                }
                200 to JsonObject().apply { add("data", JsonObject().apply { add(operation, result) }) }
            }
            "idproofing/v1/verifier/generate-questions/knowledge-based-proofing" -> {
                identity.grant(exchange) ?: return refused(401, "UNAUTHORIZED")
                proofingQuestions(JsonParser.parseString(body).asJsonObject)
            }
            "idproofing/v1/verifier/verify/knowledge-based-proofing" -> {
                identity.grant(exchange) ?: return refused(401, "UNAUTHORIZED")
                proofingAnswers(JsonParser.parseString(body).asJsonObject)
            }
            "factors/v1/verifier/verify/sms", "factors/v1/verifier/verify/voice", "factors/v1/verifier/verify/email" -> {
                val grant = identity.grant(exchange) ?: return refused(401, "UNAUTHORIZED")
                verify(JsonParser.parseString(body).asJsonObject,
                    if (path.endsWith("email")) identity.emailConfirmationsDue else identity.phoneConfirmationsDue, grant.factors)
            }
            "factors/v1/verifier/resend/sms", "factors/v1/verifier/resend/voice" -> {
                identity.grant(exchange) ?: return refused(401, "UNAUTHORIZED")
                val id = JsonParser.parseString(body).asJsonObject.get("verifierSessionId")?.asString.orEmpty()
                val session = sessions[id] ?: return refused(400, "AUTHENTICATION_SESSION_NOT_FOUND")
                sessions[id] = session.first to text(session.first)
                200 to JsonObject()
            }
            "graphql" -> {
                val request = JsonParser.parseString(body).asJsonObject
                val query = request.get("query")?.asString.orEmpty()
                val grant = identity.grant(exchange) ?: return refused(401, "UNAUTHORIZED")
                when {
                    "identityNativeSignUpPersonAccountAndDigitalIdentity" in query -> signUp(request)
                    "identityNativeCreateHydrationCookies" in query -> hydrationCookies(exchange, grant, request)
                    else -> return null
                }
            }
            "v2/graphql" -> {
                val request = JsonParser.parseString(body).asJsonObject
                val query = request.get("query")?.asString.orEmpty()
                val operation = listOf("identityValidateEmail", "identityDigitalIdentity", "myAccount", "updatePersonInfo")
                    .firstOrNull { it in query } ?: return null
                val grant = identity.grant(exchange) ?: return refused(401, "UNAUTHORIZED")
                val result = when (operation) {
                    "identityValidateEmail" ->
                        validateEmail(request.getAsJsonObject("variables")?.getAsJsonObject("input")?.get("email")?.asString.orEmpty())
                    "myAccount" -> myAccount(grant.user ?: return refused(401, "UNAUTHORIZED"))
                    "updatePersonInfo" -> return Triple(200, "application/json", updatePersonInfo(grant.user ?: return refused(401, "UNAUTHORIZED"),
                        request.getAsJsonObject("variables")?.getAsJsonObject("request") ?: JsonObject()).toString())
                    else -> digitalIdentity(grant.user ?: return refused(401, "UNAUTHORIZED"))
                }
                200 to JsonObject().apply { add("data", JsonObject().apply { add(operation, result) }) }
            }
            "v1/digital-identity/check_contact_info_status" -> {
                val user = identity.grant(exchange)?.user ?: return refused(401, "UNAUTHORIZED")
                200 to contactInfoStatus(user)
            }
            "v1/digital-identity/record_contact_info_status" -> {
                val user = identity.grant(exchange)?.user ?: return refused(401, "UNAUTHORIZED")
                val given = JsonParser.parseString(body).asJsonObject.takeIf { it.get("action")?.asString == "CONTINUE" }
                    ?.getAsJsonObject("user")
                given?.getAsJsonArray("phone")?.firstOrNull()?.asJsonObject?.get("phoneNumber")?.asString?.let { phone ->
                    factors[user.username] = Factors(phone, factors[user.username]?.totpSecret)
                }
                given?.getAsJsonArray("fullName")?.firstOrNull()?.asJsonObject?.let { name ->
                    fullNames[user.username] = name.get("givenName")?.asString to name.get("surName")?.asString
                }
                200 to JsonObject()
            }
            "v1/digital-identity/graphql" -> {
                val request = JsonParser.parseString(body).asJsonObject
                val kind = listOf("Phone", "Email").firstOrNull { "identityCreateOrReplace${it}Credential" in request.get("query")?.asString.orEmpty() }
                    ?: return null
                val user = identity.grant(exchange)?.user
                val given = request.getAsJsonObject("variables")?.getAsJsonObject("input")
                    ?.get(if (kind == "Phone") "newPhoneNumber" else "newEmailAddress")?.takeIf { it.isJsonPrimitive }?.asString
                val existing = user?.let { if (kind == "Phone") factors[it.username]?.phone else it.email.takeIf { e -> e.isNotBlank() } }
                val result = JsonObject().apply {
                    when {
                        user == null -> { addProperty("__typename", "Identity_CredentialUnauthorizedError"); addProperty("message", "A user's access token is needed.") }
                        given.isNullOrBlank() -> { addProperty("__typename", "Identity_CredentialInvalidInputError"); addProperty("message", "A ${kind.lowercase()} is needed.") }
                        given == existing -> { addProperty("__typename", "Identity_${kind}CredentialMatchesExistingError"); addProperty("message", "This is the ${kind.lowercase()} the user has.") }
                        else -> {
                            addProperty("__typename", "Identity_CreateOrReplace${kind}CredentialSuccess")
                            addProperty("status", if (existing == null) "NEW_CREDENTIAL" else "REPLACED_CREDENTIAL")
                            if (kind == "Phone") factors[user.username] = Factors(given, factors[user.username]?.totpSecret) else user.email = given
                        }
                    }
                }
                200 to JsonObject().apply { add("data", JsonObject().apply { add("identityCreateOrReplace${kind}Credential", result) }) }
            }
            "v2/authorize/batch" -> {
                val grant = identity.grant(exchange)?.takeIf { it.user != null } ?: return refused(401, "UNAUTHORIZED")
                200 to decisions(grant, JsonParser.parseString(body).asJsonObject)
            }
            "android-production.json", "android-endtoend.json", "android-productiontax.json", "android-endtoendtax.json" -> {
                val eTag = "\"" + CONFIGURATION.hashCode() + "\""
                exchange.responseHeaders.add("ETag", eTag)
                if (exchange.requestHeaders.getFirst("If-None-Match") == eTag) return Triple(304, "application/json", "")
                200 to JsonParser.parseString(CONFIGURATION).asJsonObject
            }
            "v1/auth_metrics" -> {
                identity.grant(exchange) ?: return refused(401, "UNAUTHORIZED")
                JsonParser.parseString(body).let { if (it.isJsonArray) it.asJsonArray else JsonArray().apply { add(it) } }
                    .forEach { loggedEvents += it.asJsonObject }
                200 to JsonObject()
            }
            else -> return null
        }
        return Triple(answer.first, "application/json", answer.second.toString())
    }

    /** A refusal as the factors and AuthZ services read it: a list of errors with their codes. */
    private fun refused(status: Int, code: String) = Triple(status, "application/json", errors(code).toString())

    private fun errors(code: String): JsonObject {
        val error = JsonObject().apply { addProperty("code", code); addProperty("message", code.lowercase().replace('_', ' ')) }
        return JsonObject().apply { add("error", JsonArray().apply { add(error) }); addProperty("detail", code) }
    }

    private fun result(typename: String, errorCode: String) = JsonObject().apply {
        addProperty("__typename", typename)
        addProperty("errorCode", errorCode)
    }

    /** A new code for [user], texted to the user's phone. */
    private fun text(user: IdentityStandIn.User): String {
        val code = "%06d".format(random.nextInt(1_000_000))
        texts[factors[user.username]?.phone ?: user.email] = code
        return code
    }

    /**
     * Starts a one-time password verifier for the option the user picked, or without an option for the phone of the
     * signed-in user (verifying it after sign-up), or for his email when the protocol is the email's: the code is sent now. A passkey option gets the request options
     * for the user's passkeys.
     */
    private fun initializeVerifier(input: JsonObject, signedIn: IdentityStandIn.User?): JsonObject {
        val (user, type) = input.get("optionId")?.takeIf { it.isJsonPrimitive }?.let { options[it.asString] }
            ?: signedIn?.takeIf { input.get("optionId")?.isJsonPrimitive != true }?.let {
                if (input.get("protocol")?.asString == "EMAIL_ONE_TIME_PASSWORD") it to "EmailOneTimePasswordOption"
                else it.takeIf { factors[it.username]?.phone != null }?.let {
                    it to if (input.get("protocol")?.asString == "VOICE_CALL_ONE_TIME_PASSWORD") "VoiceCallOneTimePasswordOption" else "TextMessageOneTimePasswordOption"
                }
            }
            ?: return result("Identity_NativeInitializeVerifierWithCredentialExpiredOption", "EXPIRED_OPTION")
        if (type == "Fido2Option" && input.get("protocol")?.asString == "FIDO2") {
            return JsonObject().apply {
                addProperty("__typename", "Identity_NativeInitializeFido2WithCredentialSuccess")
                addProperty("verifierSessionId", UUID.randomUUID().toString())
                addProperty("message", identity.fido.passkeys.requestOptions(user.pseudonymId))
            }
        }
        if (type == "KnowledgeBasedIdentityProofingOption" && input.get("protocol")?.asString == "KNOWLEDGE_BASED_IDENTITY_PROOFING") {
            val id = UUID.randomUUID().toString()
            proofingSessions[id] = user to emptyMap()
            return JsonObject().apply {
                addProperty("__typename", "Identity_NativeInitializeKnowledgeBasedIdentityProofingWithCredentialSuccess")
                addProperty("successCode", "KNOWLEDGE_BASED_IDENTITY_PROOFING_SUCCESS")
                addProperty("verifierSessionId", id)
            }
        }
        val email = type == "EmailOneTimePasswordOption"
        // The protocol that sends the code of each kind of option: a text, a voice call (its code kept in texts too).
        val protocol = mapOf("TextMessageOneTimePasswordOption" to "TEXT_MESSAGE", "VoiceCallOneTimePasswordOption" to "VOICE_CALL")[type]
        if (!email && (protocol == null || input.get("protocol")?.asString != "${protocol}_ONE_TIME_PASSWORD")) {
            return result("Identity_NativeInitializeVerifierWithCredentialAccessDenied", "ACCESS_DENIED").apply { add("code", null) }
        }
        val id = UUID.randomUUID().toString()
        sessions[id] = user to if (email) "%06d".format(random.nextInt(1_000_000)).also { texts[user.email] = it } else text(user)
        val kind = if (email) "EMAIL" else protocol!!.removeSuffix("_CALL")
        return JsonObject().apply {
            addProperty("__typename", "Identity_NativeInitialize${type.removeSuffix("Option")}WithCredentialSuccess")
            addProperty("successCode", "${kind}_ONE_TIME_PASSWORD_SUCCESS")
            add("otpFormat", JsonObject().apply { addProperty("type", "NUMERIC"); addProperty("length", 6) })
            addProperty("verifierSessionId", id)
        }
    }

    /** The session's user's claimed details, checked against his record, get the questions of his facts (choices shuffled). */
    private fun proofingQuestions(request: JsonObject): Pair<Int, JsonObject> {
        val id = request.get("verifierSessionId")?.asString.orEmpty()
        val user = proofingSessions[id]?.first ?: return 400 to errors("AUTHENTICATION_SESSION_NOT_FOUND")
        val record = proofings[user.username] ?: return 400 to errors("ACCESS_DENIED")
        val pii = request.getAsJsonObject("claimedPii") ?: JsonObject()
        fun text(obj: JsonObject?, name: String) = obj?.get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        when {
            !text(pii, "firstName").equals(record.firstName, true) -> return 400 to errors("INVALID_FIRST_NAME")
            !text(pii, "lastName").equals(record.lastName, true) -> return 400 to errors("INVALID_LAST_NAME")
            text(pii.getAsJsonObject("governmentIdentifier"), "identifier").filter(Char::isDigit) != record.ssn -> return 400 to errors("INVALID_GOVERNMENT_ID_IDENTIFIER")
            !text(pii, "dateOfBirth").startsWith(record.dateOfBirth) -> return 400 to errors("INVALID_DATE_OF_BIRTH")
            text(pii.getAsJsonObject("address"), "postalCode") != record.postalCode -> return 400 to errors("INVALID_POSTAL_CODE")
        }
        val asked = record.facts.keys.associateBy { UUID.randomUUID().toString() }
        proofingSessions[id] = user to asked
        return 200 to JsonObject().apply {
            add("questions", JsonArray().apply {
                asked.forEach { (questionId, question) ->
                    val (right, others) = record.facts.getValue(question)
                    add(JsonObject().apply {
                        addProperty("id", questionId)
                        addProperty("answerType", "SINGLE")
                        addProperty("text", question)
                        add("hint", null)
                        add("choices", JsonArray().apply {
                            (others + right).shuffled(random).forEach { choice ->
                                add(JsonObject().apply { addProperty("id", choice); addProperty("text", choice) })
                            }
                        })
                    })
                }
            })
        }
    }

    /** Every question answered with its fact gives a verifier token for the session's user; a wrong answer ends the session. */
    private fun proofingAnswers(request: JsonObject): Pair<Int, JsonObject> {
        val (user, asked) = proofingSessions.remove(request.get("verifierSessionId")?.asString.orEmpty())
            ?.takeIf { it.second.isNotEmpty() } ?: return 400 to errors("AUTHENTICATION_SESSION_NOT_FOUND")
        val facts = proofings[user.username]?.facts.orEmpty()
        val answers = request.getAsJsonArray("answers")?.associate {
            it.asJsonObject.get("questionId")?.asString to it.asJsonObject.getAsJsonArray("choiceId")?.map { c -> c.asString }
        }.orEmpty()
        if (asked.any { (questionId, question) -> answers[questionId] != listOf(facts[question]?.first) }) return 400 to errors("AUTHENTICATION_FAILED")
        val token = UUID.randomUUID().toString()
        verifierTokens[token] = user.pseudonymId to setOf("proofing")
        return 200 to JsonObject().apply { addProperty("grade", "PASSED"); addProperty("verifierToken", token); add("questions", null) }
    }

    /**
     * The code sent for the session gives a verifier token for its user, whose phone or email ([confirmationsDue]) is
     * confirmed by it; the token proves the code besides the [factors] of the session that asked; a wrong code leaves the session open.
     */
    private fun verify(request: JsonObject, confirmationsDue: MutableSet<String>, factors: Set<String>): Pair<Int, JsonObject> {
        val id = request.get("verifierSessionId")?.asString.orEmpty()
        val session = sessions[id] ?: return 400 to errors("AUTHENTICATION_SESSION_NOT_FOUND")
        if (session.second != request.get("otp")?.asString) return 400 to errors("VERIFICATION_FAILED")
        sessions.remove(id)
        confirmationsDue.remove(session.first.username)
        identity.recentAuthenticationsDue.remove(session.first.username)
        val token = UUID.randomUUID().toString()
        verifierTokens[token] = session.first.pseudonymId to factors + "code"
        return 200 to JsonObject().apply { addProperty("verifierToken", token) }
    }

    /** The code of the option's user's authenticator app, in this 30-second step or the one before, signs in. */
    private fun signInWithTimeBasedOneTimePassword(input: JsonObject): JsonObject {
        val clientId = identity.clientOfSecret(input.get("clientSecret")?.asString)
            ?: return result("Identity_NativeSignInWithTimeBasedOneTimePasswordAccessDenied", "ACCESS_DENIED").apply { add("code", null) }
        val (user, type) = input.get("optionId")?.takeIf { it.isJsonPrimitive }?.let { options[it.asString] }
            ?.takeIf { it.second == "TimeBasedOneTimePasswordOption" }
            ?: return result("Identity_NativeSignInWithTimeBasedOneTimePasswordExpiredOption", "EXPIRED_OPTION")
        val secret = factors[user.username]?.totpSecret.orEmpty()
        val step = System.currentTimeMillis() / 30_000
        if (input.get("timeBasedOneTimePassword")?.asString.orEmpty() !in listOf(totp(secret, step), totp(secret, step - 1))) {
            return result("Identity_NativeSignInIncorrectTimeBasedOneTimePassword", "INCORRECT_TIME_BASED_ONE_TIME_PASSWORD")
        }
        return identity.signedIn("Identity_NativeSignInWithTimeBasedOneTimePasswordNothingElseRequired", user, clientId)
    }

    /**
     * The user whose access token the request carries gets a new session for the client; one whose session is below
     * the ORANGE security category that the intent asks for is asked for a code texted to its phone first.
     */
    private fun signInWithAccessToken(grant: IdentityStandIn.Grant, input: JsonObject): JsonObject {
        val clientId = identity.clientOfSecret(input.get("clientSecret")?.asString)
        val user = grant.user
        if (clientId == null || user == null) {
            return result("Identity_NativeSignInWithAccessTokenAccessDenied", "ACCESS_DENIED").apply { add("code", null) }
        }
        // The SDK leaves out the intent's category when it is its default, ORANGE.
        val intended = input.getAsJsonObject("intent")?.get("securityCategory")?.takeIf { it.isJsonPrimitive }?.asString ?: "ORANGE"
        if (intended == "ORANGE" && identity.category(grant) != "ORANGE") {
            return JsonObject().apply {
                addProperty("__typename", "Identity_NativeSignInWithAccessTokenSomethingElseRequired")
                addProperty("successCode", "SOMETHING_ELSE_REQUIRED")
                add("options", JsonArray().apply { options(user).forEach(::add) })
                addProperty("automaticOptionSelection", 0)
                add("intermediateOAuth2Session", null)
                add("federationNextStep", null)
            }
        }
        return identity.signedIn("Identity_NativeSignInWithAccessTokenNothingElseRequired", user, clientId, grant.factors)
    }

    /**
     * Sign-up: a new user with the username (or one made from the email), the password, email and phone given,
     * and an authorization code for the client. A username already taken is refused with a GraphQL error.
     */
    private fun signUp(request: JsonObject): Pair<Int, JsonObject> {
        val input = request.getAsJsonObject("variables")?.getAsJsonObject("input") ?: JsonObject()
        val digitalIdentity = input.getAsJsonObject("digitalIdentityWithCredentials") ?: JsonObject()
        val credentials = digitalIdentity.getAsJsonArray("credentials")?.map { it.asJsonObject }.orEmpty()
        fun credential(type: String, field: String, value: String) = credentials.firstOrNull { it.get("credentialType")?.asString == type }
            ?.getAsJsonObject(field)?.get(value)?.asString
        val email = credential("EMAIL", "emailCredential", "emailAddress")
        val username = digitalIdentity.get("username")?.takeIf { it.isJsonPrimitive }?.asString ?: email
        val password = credential("PASSWORD", "passwordCredential", "password")
        val oauth = input.getAsJsonObject("oauthCredentials") ?: JsonObject()
        val clientId = oauth.get("clientId")?.asString
        if (username.isNullOrBlank() || password.isNullOrBlank() || clientId == null || identity.users.any { it.username.equals(username, true) }) {
            val error = JsonObject().apply {
                addProperty("message", "The username can't be used.")
                add("path", JsonArray().apply { add("identityNativeSignUpPersonAccountAndDigitalIdentity") })
                add("extensions", JsonObject().apply { addProperty("errorCode", "INVALID_USERNAME") })
            }
            return 200 to JsonObject().apply { add("data", null); add("errors", JsonArray().apply { add(error) }) }
        }
        val number = identity.users.size + 1
        val user = IdentityStandIn.User(username, password, "ps-5%03d".format(number), "91303500000%05d".format(number), email.orEmpty())
        identity.users.add(user)
        credential("PHONE", "phoneCredential", "phoneNumber")?.let { factors[user.username] = Factors(it, null) }
        val code = identity.issueCode(user, clientId, oauth.get("redirectUri")?.asString)
        val result = JsonObject().apply {
            add("digitalIdentityInfo", JsonObject().apply { addProperty("pseudonymId", user.pseudonymId); addProperty("username", user.username) })
            add("oAuthInfo", JsonObject().apply { addProperty("authorizationCode", code) })
        }
        return 200 to JsonObject().apply { add("data", JsonObject().apply { add("identityNativeSignUpPersonAccountAndDigitalIdentity", result) }) }
    }

    /**
     * The web session cookie of the signed-in user for the target URL's host (the session the web pages there
     * would read), kept in [webSessions].
     */
    private fun hydrationCookies(exchange: HttpExchange, grant: IdentityStandIn.Grant, request: JsonObject): Pair<Int, JsonObject> {
        val user = grant.user ?: return 200 to JsonParser.parseString(
            """{"data": null, "errors": [{"message": "A user's access token is needed.", "extensions": {"errorCode": "UNAUTHORIZED"}}]}"""
        ).asJsonObject
        val target = request.getAsJsonObject("variables")?.getAsJsonObject("input")?.get("targetUrl")?.asString.orEmpty()
        val session = UUID.randomUUID().toString()
        webSessions[session] = user.pseudonymId
        // Secure only for an https page: a page served over http (this stand-in's) would not be sent it.
        val secure = if (target.startsWith("https:")) "; Secure" else ""
        exchange.responseHeaders.add("Set-Cookie", "stand_in_web_session=$session; Domain=${java.net.URI(target).host}; Path=/$secure")
        return 200 to JsonParser.parseString("""{"data": {"identityNativeCreateHydrationCookies": {"void": null}}}""").asJsonObject
    }

    /**
     * Email validation: an address that is not one is an error; one whose domain is a slip (one letter changed, added,
     * dropped or swapped) from the domain of a user's email is a warning that suggests that domain; else valid.
     */
    private fun validateEmail(email: String): JsonObject {
        fun typed(typename: String) = JsonObject().apply { addProperty("__typename", typename) }
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) {
            return typed("Identity_ValidateEmailError").apply { addProperty("code", "INVALID_FORMAT"); add("suggestedEmail", null) }
        }
        val domain = email.substringAfter('@').lowercase()
        val known = identity.users.map { it.email.substringAfter('@').lowercase() }.toSet()
        val suggested = known.takeUnless { domain in it }?.firstOrNull { slip(domain, it) }
            ?: return typed("Identity_ValidateEmailSuccess").apply { addProperty("status", "VALID") }
        return typed("Identity_ValidateEmailWarning").apply {
            addProperty("code", "POSSIBLE_TYPO")
            addProperty("suggestedEmail", email.substringBefore('@') + "@" + suggested)
        }
    }

    /** The profile's digital identity of [user]: its name, pseudonym and credentials (email, phone, password). */
    private fun digitalIdentity(user: IdentityStandIn.User) = JsonObject().apply {
        addProperty("username", user.username)
        addProperty("pseudonymId", user.pseudonymId)
        val nodes = listOfNotNull(
            user.email.takeIf { it.isNotBlank() }?.let { "Identity_EmailCredential" to ("emailAddress" to it) },
            factors[user.username]?.phone?.let { "Identity_PhoneCredential" to ("phoneNumber" to it) },
            ("Identity_PasswordCredential" to null).takeIf { user.password.isNotEmpty() },
        )
        add("credentials", JsonObject().apply {
            add("edges", JsonArray().apply {
                nodes.forEach { (typename, field) ->
                    add(JsonObject().apply {
                        add("node", JsonObject().apply { addProperty("__typename", typename); field?.let { addProperty(it.first, it.second) } })
                    })
                }
            })
        })
    }

    /** [user]'s account: its id (the realm), its profile (the pseudonym) with the name and the one address kept here. */
    private fun myAccount(user: IdentityStandIn.User) = JsonObject().apply {
        addProperty("id", user.realmId)
        add("accountProfile", JsonObject().apply {
            addProperty("id", user.pseudonymId)
            add("personInfo", personInfo(user))
            addProperty("pseudonymId", user.pseudonymId)
            addProperty("profileStatus", "ACTIVE")
        })
        addProperty("accountType", "PERSON")
    }

    private fun personInfo(user: IdentityStandIn.User) = JsonObject().apply {
        add("contactInfo", JsonObject().apply {
            add("addresses", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("id", "address-" + user.pseudonymId)
                    add("displayAddress", JsonObject().apply { addProperty("country", countries[user.username] ?: "USA") })
                })
            })
        })
        val name = fullNames[user.username]
        add("name", JsonObject().apply { addProperty("familyName", name?.second); addProperty("givenName", name?.first) })
    }

    /**
     * Updates [user]'s name and its address's country from the request and answers the updated person info; a GraphQL
     * error when the account or profile is not the user's, the address is not his, a name is blank or the country no
     * ISO 3166 alpha-3 code (the fields the server refuses).
     */
    private fun updatePersonInfo(user: IdentityStandIn.User, request: JsonObject): JsonObject {
        fun refuse(code: String, message: String) = JsonObject().apply {
            add("data", null)
            add("errors", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("message", message)
                    add("path", JsonArray().apply { add("updatePersonInfo") })
                    add("extensions", JsonObject().apply { addProperty("errorCode", code) })
                })
            })
        }
        if (request.get("accountId")?.asString != user.realmId || request.get("profileId")?.asString != user.pseudonymId) {
            return refuse("NOT_FOUND", "No such profile.")
        }
        val name = request.get("name")?.takeIf { it.isJsonObject }?.asJsonObject
        val given = name?.get("givenName")?.takeIf { !it.isJsonNull }?.asString
        val family = name?.get("familyName")?.takeIf { !it.isJsonNull }?.asString
        if (given?.isBlank() == true || family?.isBlank() == true) return refuse("INVALID_NAME", "A name can't be blank.")
        val address = request.get("contactInfo")?.takeIf { it.isJsonObject }?.asJsonObject
            ?.getAsJsonArray("addressesToUpdate")?.firstOrNull()?.asJsonObject
        val country = address?.getAsJsonObject("postalAddress")?.getAsJsonObject("displayAddress")?.get("country")?.asString
        if (address != null) {
            if (address.get("id")?.asString != "address-" + user.pseudonymId) return refuse("NOT_FOUND", "No such address.")
            if (country !in java.util.Locale.getISOCountries().map { java.util.Locale("", it).isO3Country }) {
                return refuse("INVALID_COUNTRY", "The country must be an ISO 3166 alpha-3 code.")
            }
        }
        if (name != null) {
            val old = fullNames[user.username]
            fullNames[user.username] = (given ?: old?.first) to (family ?: old?.second)
        }
        country?.let { countries[user.username] = it }
        val result = JsonObject().apply { add("personInfo", personInfo(user)) }
        return JsonObject().apply { add("data", JsonObject().apply { add("updatePersonInfo", result) }) }
    }

    /** Whether [typed] is [meant] with one letter changed, added, dropped, or two neighbours swapped. */
    private fun slip(typed: String, meant: String): Boolean {
        val start = typed.zip(meant).takeWhile { (a, b) -> a == b }.size
        val a = typed.drop(start)
        val b = meant.drop(start)
        return a.drop(1) == b.drop(1) || a.drop(1) == b || a == b.drop(1) ||
            (a.length >= 2 && b.length >= 2 && a[0] == b[1] && a[1] == b[0] && a.drop(2) == b.drop(2))
    }

    /** What [user] still has to give (a recovery phone, a full name), with what it has. */
    private fun contactInfoStatus(user: IdentityStandIn.User): JsonObject {
        val phone = factors[user.username]?.phone
        val name = fullNames[user.username]
        return JsonObject().apply {
            addProperty("emailUpdateRequired", user.email.isBlank())
            addProperty("emailConfirmationRequired", false)
            addProperty("emailResponseRequired", false)
            addProperty("phoneUpdateRequired", phone == null)
            addProperty("phoneConfirmationRequired", false)
            addProperty("fullNameUpdateRequired", name == null)
            addProperty("securityContentRequired", false)
            add("user", JsonObject().apply {
                addProperty("username", user.username)
                if (user.email.isNotBlank()) add("email", JsonObject().apply { addProperty("address", user.email); addProperty("primary", true) })
                phone?.let { add("phone", JsonArray().apply { add(JsonObject().apply { addProperty("phoneNumber", it); addProperty("type", "RECOVERY"); addProperty("primary", true) }) }) }
                name?.let { add("fullName", JsonArray().apply { add(JsonObject().apply { addProperty("givenName", it.first); addProperty("surName", it.second) }) }) }
            })
        }
    }

    /**
     * AuthZ decisions: a user may use the resources of its own realm (the realm id, or a path under it), and meets the
     * step-up policies (resources irn:intuit:authentication:verifyAuth...) by its sign-in, which must be of the ORANGE
     * security category; anything else is denied with its cause.
     */
    private fun decisions(grant: IdentityStandIn.Grant, request: JsonObject): JsonObject {
        val user = grant.user!!
        val responses = JsonArray()
        request.getAsJsonArray("requests")?.forEach { item ->
            val resource = item.asJsonObject.getAsJsonObject("resource")?.get("id")?.asString.orEmpty()
            val action = item.asJsonObject.getAsJsonObject("action")?.get("id")?.takeIf { it.isJsonPrimitive }?.asString ?: "read"
            val stepUp = resource.startsWith("irn:intuit:authentication:verifyAuth")
            val remediation = when {
                !stepUp -> null
                user.username in identity.phonesDue && factors[user.username]?.phone == null -> "digital-identity-has-phone"
                user.password.isEmpty() -> "digital-identity-has-password"
                user.username in identity.emailsDue && user.email.isBlank() -> "digital-identity-has-email"
                user.username in identity.phoneConfirmationsDue -> "digital-identity-has-verified-phone"
                user.username in identity.emailConfirmationsDue -> "digital-identity-has-verified-email"
                user.username in identity.recentAuthenticationsDue -> "session-has-recent-authentication"
                identity.category(grant) != "ORANGE" -> "session-can-access-orange"
                identity.fido.lastUafUse(user.pseudonymId)
                    ?.let { System.currentTimeMillis() - it > IdentityStandIn.RECENT_UAF_SECONDS * 1000 } == true -> "digital-identity-has-recent-uaf-credential"
                else -> null
            }
            val permitted = resource == user.realmId || resource.startsWith(user.realmId + "/") || (stepUp && remediation == null)
            val advice = JsonObject().apply { addProperty("resourceId", resource); addProperty("actionId", action) }
            responses.add(JsonObject().apply {
                addProperty("decision", if (permitted) "PERMIT" else "DENY")
                add("advice", JsonArray().apply { add(advice) })
                if (remediation != null) add("remediation", JsonArray().apply {
                    add(JsonObject().apply { addProperty("type", "remediation"); addProperty("id", "irn:intuit::identity:remediation/$remediation") })
                })
                if (!permitted) add("cause", JsonArray().apply { add(JsonObject().apply { addProperty("reason", "not_in_realm") }) })
            })
        }
        return JsonObject().apply { add("responses", responses) }
    }
}
