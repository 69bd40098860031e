/*
 * Stand-in for the identity SDK's servers (com.intuit.identity; the real ones can't be had): the OAuth server
 * (client activation, the token endpoint with its client-credentials, authorization-code and refresh-token grants,
 * revocation), the web sign-in page that a web sign-in request opens, and the native sign-in GraphQL operations
 * (sign in with identifiers, which offers the password option, with password, and with the verifier token of a FIDO
 * authentication; an email that two users share is answered with the choice of one of them, whose digital identity
 * then goes on to the password; a user whose password must be changed is offered its update, which the credential
 * GraphQL operation makes, and one whose consent is due is asked for it, which the consent service takes (it keeps each
 * consent given or withheld); one asked for a phone while he has none is offered its collection; a user whose
 * sign-in asks for a captcha is answered with the captcha remediation until the request carries a token that the
 * captcha page gave for a right answer; the SDK's FIDO calls go to IdentityFidoStandIn, its federation calls to
 * IdentityFederationStandIn), answering from its own users and the clients and tokens it issued, kept in memory. Codes
 * are checked against those it issued, for the client and redirect URI they were issued to; tokens expire after
 * ACCESS_TOKEN_SECONDS and REFRESH_TOKEN_SECONDS. StandInServers serves it under /<the SDK's host>/..., and sets the
 * setting HOST_PROPERTY (the SDK's ConfigurationUtil reads it) so that the SDK's hosts point here.
 */
package com.meltetec.standin.identity

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class IdentityStandIn : HttpHandler {

    companion object {
        /** The setting the SDK's ConfigurationUtil reads: every identity host becomes <its value>/<host>. */
        const val HOST_PROPERTY = "intuit.identity.host"

        /** The SDK's hosts that this stand-in answers for, production and end-to-end. */
        val HOSTS = listOf(
            "oauth.platform.example", "oauth-e2e.platform.example",
            "identity.api.example", "identity-e2e.api.example",
            "accounts.example", "accounts-e2e.example",
            "authz-decision.api.example", "authz-decision-e2e.api.example",
            "logging.api.example", "logging-e2e.api.example",
            "authclient.config-cdn.example", "authclient-e2e.config-cdn.example",
            "consent.platform.example", "consent-e2e.platform.example",
        )

        /** Lifetimes of the tokens issued from now on; a test may shorten them. */
        @Volatile var ACCESS_TOKEN_SECONDS = 3600L
        @Volatile var REFRESH_TOKEN_SECONDS = 100L * 24 * 3600

        /** The consents the signed-in users gave (true) or withheld: "username consent type" (e.g. "ida MARKETING_PREFERENCES") -> given. */
        val consents = ConcurrentHashMap<String, Boolean>()

        /** How long a UAF credential's last use counts as recent for a step-up; a test may shorten it. */
        @Volatile var RECENT_UAF_SECONDS = 30L * 24 * 3600
    }

    class User(val username: String, var password: String, val pseudonymId: String, val realmId: String, var email: String)

    /** The identity users: they sign in with these names and passwords. */
    val users = java.util.concurrent.CopyOnWriteArrayList(listOf(
        User("ida", "stand-in-id-pass-1", "ps-5001", "9130350000000001", "ida@example.com"),
        User("ben", "stand-in-id-pass-2", "ps-5002", "9130350000000002", "ben@example.com"),
        // Two accounts of one person: signing in with their email asks which of them.
        User("dot", "stand-in-id-pass-4", "ps-5004", "9130350000000004", "dot@example.com"),
        User("dot-books", "stand-in-id-pass-4", "ps-5005", "9130350000000005", "dot@example.com"),
        User("eve", "stand-in-id-pass-5", "ps-5006", "9130350000000006", "eve@example.com"),
        User("uma", "stand-in-id-pass-19", "ps-5019", "9130350000000019", "uma@example.com"),
        User("fay", "stand-in-id-pass-6", "ps-5007", "9130350000000007", "fay@example.com"),
        User("gil", "stand-in-id-pass-7", "ps-5008", "9130350000000008", "gil@example.com"),
        // Signs in with a passkey once one is registered (IdentityPasskeyStandIn keeps them).
        User("ivy", "stand-in-id-pass-9", "ps-5010", "9130350000000010", "ivy@example.com"),
        User("jay", "stand-in-id-pass-10", "ps-5011", "9130350000000011", "jay@example.com"),
        User("lea", "stand-in-id-pass-12", "ps-5013", "9130350000000013", "lea@example.com"),
        // Has no email until his step-up asks for one.
        User("max", "stand-in-id-pass-13", "ps-5014", "9130350000000014", ""),
        User("ned", "stand-in-id-pass-14", "ps-5015", "9130350000000015", "ned@example.com"),
    ))

    /** The users whose password sign-in asks them to change their password first (eve's and uma's expired). */
    val passwordUpdates: MutableSet<String> = ConcurrentHashMap.newKeySet<String>().apply { add("eve"); add("uma") }

    /** The users whose password sign-in asks for their consent to the use of their tax info first (fay's not given). */
    val consentsDue: MutableSet<String> = ConcurrentHashMap.newKeySet<String>().apply { add("fay") }

    /** The users whose every password sign-in asks for a captcha first (gil's). */
    val captchasDue: MutableSet<String> = ConcurrentHashMap.newKeySet<String>().apply { add("gil") }

    /** The users whose step-up (AuthZ) asks for a phone, the SDK's phone remediation, while they have none (jay's). */
    val phonesDue: MutableSet<String> = ConcurrentHashMap.newKeySet<String>().apply { add("jay") }

    /** The users whose step-up asks them to confirm their phone by a texted code, the SDK's verified-phone remediation (kit's). */
    val phoneConfirmationsDue: MutableSet<String> = ConcurrentHashMap.newKeySet<String>().apply { add("kit") }

    /** The users whose step-up asks for an email, the SDK's email remediation, while they have none (max's). */
    val emailsDue: MutableSet<String> = ConcurrentHashMap.newKeySet<String>().apply { add("max") }

    /** The users whose step-up asks them to confirm their email by a code sent to it, the SDK's verified-email remediation (lea's). */
    val emailConfirmationsDue: MutableSet<String> = ConcurrentHashMap.newKeySet<String>().apply { add("lea") }

    /** The users whose step-up asks them to authenticate again (a code verified), the SDK's recent-authentication remediation (ned's). */
    val recentAuthenticationsDue: MutableSet<String> = ConcurrentHashMap.newKeySet<String>().apply { add("ned") }

    /**
     * The users whose sessions reach the ORANGE security category only when made by two factors (the password, then a
     * texted code); a session of one is GREEN, and their step-up, which needs ORANGE, is denied with the SDK's
     * session-can-access-orange remediation (pia's).
     */
    val twoFactorCategories: MutableSet<String> = ConcurrentHashMap.newKeySet<String>().apply { add("pia") }

    /** The security category of [grant]'s session: GREEN for one factor of a user in twoFactorCategories, else ORANGE. */
    fun category(grant: Grant): String = if (grant.user?.username in twoFactorCategories && grant.factors.size < 2) "GREEN" else "ORANGE"

    /** Captcha question id -> its answer; captcha tokens given for right answers, each good for one request. */
    private val captchaQuestions = ConcurrentHashMap<String, Int>()
    private val captchaTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** A refusal; with [remediation], the SDK's remediation of that id (its intuit_remediations header) is asked for. */
    private class Refused(val status: Int, val error: String, val remediation: String? = null) : Exception(error)

    /** A token or code: whom it was issued to, for which client, until when (epoch millis), the factors its session was made by. */
    class Grant(val user: User?, val clientId: String, val expiresAt: Long, val redirectUri: String? = null, val factors: Set<String> = emptySet())

    private val clients = ConcurrentHashMap<String, String>()
    /** "app token/device id" -> the client activated for that device. */
    private val deviceClients = ConcurrentHashMap<String, String>()
    private val accessTokens = ConcurrentHashMap<String, Grant>()
    private val refreshTokens = ConcurrentHashMap<String, Grant>()
    private val codes = ConcurrentHashMap<String, Grant>()

    /** The SDK's FIDO calls: registration, authentication (which gives verifier tokens), deletion, list. */
    val fido = IdentityFidoStandIn()

    /** The federation server: partner id tokens exchanged for sessions of the users their accounts are linked to. */
    private val federation = IdentityFederationStandIn(this)

    /** One-time passwords, sign-up, sign-in with an access token, AuthZ (IdentityAccountStandIn). */
    private val accounts = IdentityAccountStandIn(this)

    /** Remote sign-in approval: requests from another device, approved or denied by their user. */
    val partner = IdentityPartnerStandIn { name -> users.firstOrNull { it.username.equals(name, ignoreCase = true) }?.pseudonymId }

    /** Sign-in option id -> the user that signing in with identifiers found. */
    private val passwordOptions = ConcurrentHashMap<String, User>()

    /** Digital identity selection option id -> the users it offers (their pseudonyms stand as legacy auth ids). */
    private val selectionOptions = ConcurrentHashMap<String, List<User>>()

    override fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath.removePrefix("/").substringAfter('/')
        val body = exchange.requestBody.let { if (exchange.requestHeaders.getFirst("Content-Encoding") == "gzip") java.util.zip.GZIPInputStream(it) else it }
            .readBytes().toString(Charsets.UTF_8)
        accounts.answer(exchange, path, body)?.let { (status, type, text) -> return send(exchange, status, type, text) }
        val (status, type, text) = try {
            when (path) {
                "oauth2/v1/clients" -> json(activateClient(exchange, form(body)))
                "oauth2/v1/tokens/bearer" -> json(token(exchange, form(body)))
                "oauth2/v1/tokens/revoke" -> { client(exchange); form(body)["token"]?.let { revoke(it) }; json(JsonObject()) }
                "oauth2/v1/tokens/sso/auth_code" -> json(ssoAuthCode(exchange, form(body)))
                "signin/graphql" -> json(signIn(exchange, JsonParser.parseString(body).asJsonObject))
                "v1/digital-identity/graphql" -> json(credential(exchange, JsonParser.parseString(body).asJsonObject))
                "v1/users/consent" -> json(consent(exchange, JsonParser.parseString(body).asJsonObject))
                "app/sign-in" -> return webSignIn(exchange, body)
                "recaptcha-native.html" -> return captcha(exchange, body)
                else -> (federation.answer(exchange, path, body) ?: fido.answer(path, body, runCatching { bearer(exchange).user?.pseudonymId }.getOrNull())
                    ?: partner.answer(path, body, runCatching { bearer(exchange).user?.pseudonymId }.getOrNull()))
                    ?.let { (status, json) -> Triple(status, "application/json", json.toString()) }
                    ?: throw Refused(404, "not_found")
            }
        } catch (refused: Refused) {
            refused.remediation?.let { exchange.responseHeaders.add("intuit_remediations", it) }
            Triple(refused.status, "application/json", JsonObject().apply { addProperty("error", refused.error) }.toString())
        }
        send(exchange, status, type, text)
    }

    private fun json(body: JsonObject) = Triple(200, "application/json", body.toString())

    private fun send(exchange: HttpExchange, status: Int, type: String, text: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun form(body: String): Map<String, String> = body.split('&').filter { it.contains('=') }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    /**
     * Activates a device's client for the app token. A device (the request's intuit_deviceid) that activates again,
     * as the SDK does to send its client context before each refresh, keeps its client, so its tokens stay valid.
     */
    private fun activateClient(exchange: HttpExchange, form: Map<String, String>): JsonObject {
        val appToken = form["x_app_token"]
        if (appToken.isNullOrEmpty()) throw Refused(400, "invalid_request")
        val device = exchange.requestHeaders.getFirst("intuit_deviceid")?.let { "$appToken/$it" }
        val id = device?.let { deviceClients[it] } ?: ("client-" + UUID.randomUUID().toString().take(8)).also {
            clients[it] = UUID.randomUUID().toString().replace("-", "")
            if (device != null) deviceClients[device] = it
        }
        return JsonObject().apply { addProperty("client_id", id); addProperty("client_secret", clients[id]) }
    }

    /** The client of the request's Basic authorization, which must be one this stand-in activated. */
    private fun client(exchange: HttpExchange): String {
        val header = exchange.requestHeaders.getFirst("Authorization") ?: throw Refused(401, "invalid_client")
        val (id, secret) = String(Base64.getDecoder().decode(header.removePrefix("Basic ").trim())).split(':', limit = 2)
            .let { it[0] to it.getOrElse(1) { "" } }
        if (clients[id] != secret) throw Refused(401, "invalid_client")
        return id
    }

    private fun token(exchange: HttpExchange, form: Map<String, String>): JsonObject {
        val clientId = client(exchange)
        val now = System.currentTimeMillis()
        return when (form["grant_type"]) {
            "client_credentials" -> issue(null, clientId, withRefresh = false)
            "authorization_code" -> {
                val code = codes.remove(form["code"].orEmpty())
                if (code == null || code.clientId != clientId || code.expiresAt < now || (code.redirectUri != null && code.redirectUri != form["redirect_uri"])) {
                    throw Refused(400, "invalid_grant")
                }
                issue(code.user, clientId, withRefresh = true)
            }
            "refresh_token" -> {
                val grant = refreshTokens[form["refresh_token"].orEmpty()]
                if (grant == null || grant.clientId != clientId || grant.expiresAt < now) throw Refused(400, "invalid_grant")
                issue(grant.user, clientId, withRefresh = false, grant.factors).apply { addProperty("refresh_token", form["refresh_token"]) }
                    .apply { addProperty("x_refresh_token_expires_in", (grant.expiresAt - now) / 1000) }
            }
            else -> throw Refused(400, "unsupported_grant_type")
        }
    }

    /** App-to-App SSO: a code for another activated client, given for the user of this client's refresh token. */
    private fun ssoAuthCode(exchange: HttpExchange, form: Map<String, String>): JsonObject {
        val clientId = client(exchange)
        val grant = refreshTokens[form["refresh_token"].orEmpty()]
        if (grant?.user == null || grant.clientId != clientId || grant.expiresAt < System.currentTimeMillis()) throw Refused(400, "invalid_grant")
        val destination = form["client_id"].orEmpty()
        if (!clients.containsKey(destination)) throw Refused(400, "invalid_client")
        val code = UUID.randomUUID().toString()
        codes[code] = Grant(grant.user, destination, System.currentTimeMillis() + 600_000)
        return JsonObject().apply { addProperty("code", code) }
    }

    /** A new access token (and refresh token) for [user], or for the client itself when null, of a session made by [factors]. */
    fun issue(user: User?, clientId: String, withRefresh: Boolean, factors: Set<String> = emptySet()): JsonObject {
        val now = System.currentTimeMillis()
        // Shaped as a JWT whose subject is the user's pseudonym (the client's id for a client token): the SDK reads it.
        val claims = JsonObject().apply { addProperty("sub", user?.pseudonymId ?: clientId); addProperty("jti", UUID.randomUUID().toString()) }
        val access = listOf("{\"alg\":\"none\"}", claims.toString(), UUID.randomUUID().toString())
            .joinToString(".") { Base64.getEncoder().withoutPadding().encodeToString(it.toByteArray()) }
        accessTokens[access] = Grant(user, clientId, now + ACCESS_TOKEN_SECONDS * 1000, factors = factors)
        return JsonObject().apply {
            addProperty("access_token", access)
            addProperty("token_type", "bearer")
            addProperty("expires_in", ACCESS_TOKEN_SECONDS)
            if (withRefresh && user != null) {
                val refresh = UUID.randomUUID().toString()
                refreshTokens[refresh] = Grant(user, clientId, now + REFRESH_TOKEN_SECONDS * 1000, factors = factors)
                addProperty("refresh_token", refresh)
                addProperty("x_refresh_token_expires_in", REFRESH_TOKEN_SECONDS)
            }
        }
    }

    private fun revoke(token: String) {
        accessTokens.remove(token)
        refreshTokens.remove(token)
    }

    /** The bearer token of the request, which must be one this stand-in issued and that has not expired. */
    private fun bearer(exchange: HttpExchange): Grant {
        val token = exchange.requestHeaders.getFirst("Authorization")?.substringAfter(' ')?.trim()
        val grant = token?.let { accessTokens[it] }
        if (grant == null || grant.expiresAt < System.currentTimeMillis()) throw Refused(401, "invalid_token")
        return grant
    }

    /** The unexpired grant of the request's bearer token, or null. */
    fun grant(exchange: HttpExchange): Grant? = runCatching { bearer(exchange) }.getOrNull()

    /** The client whose secret is [secret], or null. */
    fun clientOfSecret(secret: String?): String? = clients.entries.firstOrNull { it.value == secret }?.key

    /** A new authorization code for [user] and the client, to be exchanged with [redirectUri]. */
    fun issueCode(user: User, clientId: String, redirectUri: String?): String =
        UUID.randomUUID().toString().also { codes[it] = Grant(user, clientId, System.currentTimeMillis() + 600_000, redirectUri) }

    /** The native sign-in GraphQL operations. */
    private fun signIn(exchange: HttpExchange, request: JsonObject): JsonObject {
        bearer(exchange)
        val query = request.get("query")?.asString.orEmpty()
        val input = request.getAsJsonObject("variables")?.getAsJsonObject("input") ?: JsonObject()
        val data = JsonObject()
        when {
            "identityNativeSignInWithPassword" in query ->
                data.add("identityNativeSignInWithPassword", signInWithPassword(input, exchange.requestHeaders.getFirst("intuit_captcha_response")))
            "identityNativeSignInWithIdentifiers" in query -> data.add("identityNativeSignInWithIdentifiers", signInWithIdentifiers(input))
            "identityNativeSignInWithVerifierToken" in query ->
                data.add("identityNativeSignInWithVerifierToken", signInWithVerifierToken(input))
            "identityNativeSignInWithDigitalIdentity" in query ->
                data.add("identityNativeSignInWithDigitalIdentity", signInWithDigitalIdentity(input))
            else -> throw Refused(400, "unknown_operation")
        }
        return JsonObject().apply { add("data", data); add("errors", null) }
    }

    private fun signInWithPassword(input: JsonObject, captchaToken: String?): JsonObject {
        val clientId = clients.entries.firstOrNull { it.value == input.get("clientSecret")?.asString }?.key
            ?: return result("Identity_NativeSignInWithPasswordAccessDenied", "ACCESS_DENIED").apply { add("code", null) }
        val user = input.get("optionId")?.takeIf { it.isJsonPrimitive }?.let { passwordOptions[it.asString] }
            ?: users.firstOrNull { it.username.equals(input.get("username")?.takeIf { it.isJsonPrimitive }?.asString, ignoreCase = true) }
        if (user != null && user.username in captchasDue && !captchaTokens.remove(captchaToken.orEmpty())) {
            throw Refused(403, "captcha_required", "irn:intuit::identity:remediation/recaptcha")
        }
        if (user == null || user.password.isEmpty() || user.password != input.get("password")?.asString) {
            return result("Identity_NativeSignInIncorrectUsernameOrPassword", "INCORRECT_USERNAME_OR_PASSWORD")
        }
        // A password to be changed or a consent not given: the session comes with the option to give it first.
        val due = when (user.username) {
            in passwordUpdates -> JsonObject().apply {
                addProperty("__typename", "Identity_NativeSignInCollectPasswordCredentialOption")
                addProperty("optionType", "CollectPasswordCredentialOption")
                addProperty("isUpdate", true)
            }
            in consentsDue -> JsonObject().apply {
                addProperty("__typename", "Identity_NativeSignInCollect7216ConsentOption")
                addProperty("optionType", "CollectUsername7216Option")
            }
            else -> accounts.proofingOption(user) ?: accounts.collectPhoneOption(user)
        }
        if (due != null) {
            return signedIn("Identity_NativeSignInWithPasswordSomethingElseRequired", user, clientId).apply {
                addProperty("successCode", "SOMETHING_ELSE_REQUIRED")
                add("automaticOptionSelection", null)
                add("options", JsonArray().apply { add(due) })
            }
        }
        // Two-step verification: the session comes with the user's one-time password options, one to be answered.
        accounts.secondFactorOptions(user)?.let { options ->
            return signedIn("Identity_NativeSignInWithPasswordSomethingElseRequired", user, clientId).apply {
                addProperty("successCode", "SOMETHING_ELSE_REQUIRED")
                add("automaticOptionSelection", null)
                add("options", JsonArray().apply { options.forEach(::add) })
            }
        }
        return signedIn("Identity_NativeSignInWithPasswordNothingElseRequired", user, clientId, setOf("password"))
    }

    /**
     * The credential GraphQL operation: the signed-in user's new password replaces the one it has (the same one is
     * refused as used before) or is its first (a user without one), and a password that had to be changed no longer
     * has to.
     */
    private fun credential(exchange: HttpExchange, request: JsonObject): JsonObject {
        if ("identityCreateOrReplacePasswordCredential" !in request.get("query")?.asString.orEmpty()) throw Refused(400, "unknown_operation")
        val user = bearer(exchange).user
        val password = request.getAsJsonObject("variables")?.getAsJsonObject("input")?.get("newPassword")?.takeIf { it.isJsonPrimitive }?.asString
        fun error(typename: String, message: String) = JsonObject().apply { addProperty("__typename", typename); addProperty("message", message) }
        val result = when {
            user == null -> error("Identity_CredentialUnauthorizedError", "A user's access token is needed.")
            password.isNullOrEmpty() -> error("Identity_CredentialInvalidInputError", "A new password is needed.")
            password == user.password -> error("Identity_CredentialPasswordAlreadyUsedError", "This password was used before.")
            else -> {
                val status = if (user.password.isEmpty()) "NEW_CREDENTIAL" else "REPLACED_CREDENTIAL"
                user.password = password
                passwordUpdates.remove(user.username)
                JsonObject().apply {
                    addProperty("__typename", "Identity_CreateOrReplacePasswordCredentialSuccess")
                    addProperty("status", status)
                }
            }
        }
        return JsonObject().apply { add("data", JsonObject().apply { add("identityCreateOrReplacePasswordCredential", result) }) }
    }

    /** The consent service: the signed-in user's consents given or withheld, kept in [consents]; a consent that was due no longer is. */
    private fun consent(exchange: HttpExchange, request: JsonObject): JsonObject {
        val user = bearer(exchange).user ?: throw Refused(401, "invalid_token")
        request.getAsJsonArray("consent")?.forEach {
            consents[user.username + " " + it.asJsonObject.get("consentType")?.asString] = it.asJsonObject.get("isConsented")?.asBoolean == true
        }
        if (request.getAsJsonArray("consent")?.any { it.asJsonObject.get("isConsented")?.asBoolean == true } == true) consentsDue.remove(user.username)
        return JsonObject()
    }

    /** The user chosen from a selection option's users goes on to its options (password first); a used option has expired. */
    private fun signInWithDigitalIdentity(input: JsonObject): JsonObject {
        val clientId = clients.entries.firstOrNull { it.value == input.get("clientSecret")?.asString }?.key
            ?: return result("Identity_NativeSignInWithDigitalIdentityAccessDenied", "ACCESS_DENIED").apply { add("code", null) }
        val user = input.get("optionId")?.takeIf { it.isJsonPrimitive }?.let { selectionOptions.remove(it.asString) }
            ?.firstOrNull { it.pseudonymId == input.get("legacyAuthId")?.asString }
            ?: return result("Identity_NativeSignInWithDigitalIdentityExpiredOption", "EXPIRED_OPTION")
        return signedIn("Identity_NativeSignInWithDigitalIdentitySomethingElseRequired", user, clientId).apply {
            addProperty("successCode", "SOMETHING_ELSE_REQUIRED")
            addProperty("automaticOptionSelection", 0)
            add("options", userOptions(user))
        }
    }

    /** A FIDO authentication's or a code's verifier token signs in the user it was given for, once, with the factors it proves. */
    private fun signInWithVerifierToken(input: JsonObject): JsonObject {
        val clientId = clients.entries.firstOrNull { it.value == input.get("clientSecret")?.asString }?.key
            ?: return result("Identity_NativeSignInWithVerifierTokenAccessDenied", "ACCESS_DENIED").apply { add("code", null) }
        val (pseudonym, factors) = input.get("verifierToken")?.takeIf { it.isJsonPrimitive }?.asString
            ?.let { token -> fido.takeVerifierToken(token)?.let { it to setOf("fido") } ?: accounts.takeVerifierToken(token) } ?: (null to emptySet())
        val user = users.firstOrNull { it.pseudonymId == pseudonym }
            ?: return result("Identity_NativeSignInWithVerifierTokenExpiredVerifierToken", "EXPIRED_VERIFIER_TOKEN")
        return signedIn("Identity_NativeSignInWithVerifierTokenNothingElseRequired", user, clientId, factors)
    }

    /** A sign-in result of [typename] with a new OAuth2 session of [user] for the client, made by [factors]. */
    fun signedIn(typename: String, user: User, clientId: String, factors: Set<String> = emptySet()): JsonObject {
        val tokens = issue(user, clientId, withRefresh = true, factors)
        return JsonObject().apply {
            addProperty("__typename", typename)
            addProperty("successCode", "NOTHING_ELSE_REQUIRED")
            add("oauth2Session", JsonObject().apply {
                add("accessToken", JsonObject().apply {
                    addProperty("token", tokens.get("access_token").asString)
                    addProperty("expiresInSeconds", tokens.get("expires_in").asLong)
                })
                add("refreshToken", JsonObject().apply {
                    addProperty("token", tokens.get("refresh_token").asString)
                    addProperty("expiresInSeconds", tokens.get("x_refresh_token_expires_in").asLong)
                })
                add("digitalIdentity", JsonObject().apply {
                    addProperty("username", user.username)
                    addProperty("usernameMachineGenerated", false)
                    addProperty("pseudonymId", user.pseudonymId)
                })
                add("principalAccounts", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("accountId", user.realmId)
                        add("profileId", null)
                        addProperty("trustedImpersonator", false)
                        addProperty("accountType", "ORGANIZATION")
                    })
                })
            })
        }
    }

    /** The user named by username or email gets the password option; nobody found, no options. */
    private fun signInWithIdentifiers(input: JsonObject): JsonObject {
        fun field(name: String) = input.get(name)?.takeIf { it.isJsonPrimitive }?.asString
        val found = users.filter {
            it.username.equals(field("username"), ignoreCase = true) || it.email.equals(field("email"), ignoreCase = true)
        }.takeIf { it.isNotEmpty() } ?: return result("Identity_NativeSignInWithIdentifiersNoOptionsFound", "NO_OPTIONS_FOUND")
        return JsonObject().apply {
            addProperty("__typename", "Identity_NativeSignInWithIdentifiersSomethingElseRequired")
            addProperty("successCode", "SOMETHING_ELSE_REQUIRED")
            addProperty("automaticOptionSelection", 0)
            add("options", if (found.size == 1) userOptions(found.single()) else JsonArray().apply {
                // Several users of one email: which of them signs in is chosen first.
                val optionId = UUID.randomUUID().toString()
                selectionOptions[optionId] = found
                add(JsonObject().apply {
                    addProperty("__typename", "Identity_NativeSignInDigitalIdentitySelectionOption")
                    addProperty("optionType", "DigitalIdentitySelectionOption")
                    addProperty("id", optionId)
                    add("digitalIdentities", JsonArray().apply {
                        found.forEach { user ->
                            add(JsonObject().apply {
                                addProperty("legacyAuthId", user.pseudonymId)
                                addProperty("pseudonymId", user.pseudonymId)
                                addProperty("displayName", user.username)
                                add("lastSignInDate", null)
                                add("identityProviderPartner", null)
                            })
                        }
                    })
                })
            })
        }
    }

    /** [user]'s sign-in options: a passkey when the user has one (chosen first), the password if any, then its one-time passwords. */
    private fun userOptions(user: User) = JsonArray().apply {
        accounts.passkeyOption(user)?.let(::add)
        if (user.password.isNotEmpty()) {
            val optionId = UUID.randomUUID().toString()
            passwordOptions[optionId] = user
            add(JsonObject().apply {
                addProperty("__typename", "Identity_NativeSignInPasswordOption")
                addProperty("optionType", "PasswordOption")
                addProperty("id", optionId)
            })
        }
        accounts.options(user).forEach(::add)
    }

    private fun result(typename: String, errorCode: String) = JsonObject().apply {
        addProperty("__typename", typename)
        addProperty("errorCode", errorCode)
    }

    /**
     * The page a web sign-in request opens: a form for the user's name and password; sent back, it redirects to the
     * request's redirect URI with a code for the client, the request's state and the username.
     */
    private fun webSignIn(exchange: HttpExchange, body: String) {
        val query = form(exchange.requestURI.rawQuery.orEmpty())
        if (exchange.requestMethod == "POST") {
            val fields = form(body)
            val user = users.firstOrNull { it.username.equals(fields["username"], ignoreCase = true) }
            val clientId = fields["client_id"].orEmpty()
            if (user != null && user.password.isNotEmpty() && user.password == fields["password"] && clients.containsKey(clientId)) {
                val code = UUID.randomUUID().toString()
                codes[code] = Grant(user, clientId, System.currentTimeMillis() + 600_000, fields["redirect_uri"])
                val location = fields["redirect_uri"] + "?code=" + enc(code) + "&state=" + enc(fields["state"].orEmpty()) +
                    "&x_username=" + enc(user.username)
                exchange.responseHeaders.add("Location", location)
                exchange.sendResponseHeaders(302, -1)
                exchange.close()
                return
            }
            return send(exchange, 200, "text/html", page(fields, "Incorrect username or password."))
        }
        send(exchange, 200, "text/html", page(query, null))
    }

    private fun enc(value: String) = URLEncoder.encode(value, "UTF-8")

    /**
     * The captcha page (the SDK's captcha screen opens it with its redirect_url): a sum to answer; the right answer
     * redirects to the redirect URL with a captcha token, a wrong one shows a new sum.
     */
    private fun captcha(exchange: HttpExchange, body: String) {
        val fields = if (exchange.requestMethod == "POST") form(body) else form(exchange.requestURI.rawQuery.orEmpty())
        val redirect = fields["redirect_url"].orEmpty()
        if (exchange.requestMethod == "POST") {
            val answer = captchaQuestions.remove(fields["question"].orEmpty())
            if (answer != null && answer.toString() == fields["answer"]?.trim()) {
                val token = UUID.randomUUID().toString()
                captchaTokens.add(token)
                exchange.responseHeaders.add("Location", redirect + "?captcha_token=" + enc(token))
                exchange.sendResponseHeaders(302, -1)
                exchange.close()
                return
            }
        }
        val (a, b) = java.util.Random().let { it.nextInt(9) + 1 to it.nextInt(9) + 1 }
        val id = UUID.randomUUID().toString()
        captchaQuestions[id] = a + b
        val error = if (exchange.requestMethod == "POST") "<p id=\"error\">Wrong answer, try again.</p>" else ""
        send(exchange, 200, "text/html", "<html><body><h1>Are you a person?</h1>$error<form method=\"post\">" +
            "<input type=\"hidden\" name=\"redirect_url\" value=\"${redirect.replace("\"", "&quot;")}\">" +
            "<input type=\"hidden\" name=\"question\" value=\"$id\"><label>What is $a + $b?</label>" +
            "<input name=\"answer\"><button type=\"submit\">Continue</button></form></body></html>")
    }

    private fun page(fields: Map<String, String>, error: String?): String {
        val hidden = listOf("client_id", "redirect_uri", "state").joinToString("") {
            "<input type=\"hidden\" name=\"$it\" value=\"${fields[it].orEmpty().replace("\"", "&quot;")}\">"
        }
        return "<html><body><h1>Sign in</h1>" + (error?.let { "<p id=\"error\">$it</p>" } ?: "") +
            "<form method=\"post\">$hidden<input name=\"username\"><input name=\"password\" type=\"password\">" +
            "<button type=\"submit\">Sign in</button></form></body></html>"
    }
}
