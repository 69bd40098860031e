/*
 * Runs the features of IdentityClient, one flow per test, under Robolectric against identity
 * servers started by StandInServers. setUp clears IdentityLibrary.isInitialized so that
 * initialisation runs again for each test's application, then builds a client with a Production
 * configuration. tearDown restores the token lifetimes on IdentityStandIn that some tests shorten.
 * run starts suspend work on Dispatchers.IO and steps the main looper from the test thread, and
 * refused expects a throwable of a given type. Effects are read back on the server side through
 * IdentityAccountStandIn's texts, TOTP codes, web sessions and logged events. TestAndroidKeyStore
 * supplies an in-memory "AndroidKeyStore" provider for the metrics test.
 */
package com.intuit.identity

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.intuit.authz.Authorization
import com.intuit.authz.AuthorizationDecision
import com.intuit.authz.StepUpAuthorizationPolicy
import com.intuit.identity.config.ConfigurationController
import com.intuit.identity.feature.contactinfostatus.ContactInfoStatusResult
import com.intuit.identity.feature.federation.http.IdentityProviderTokenResult
import com.intuit.identity.feature.federation.http.createIntuitInitiationContextBaggage
import com.intuit.identity.feature.profile.UpdateProfileResult
import com.intuit.identity.feature.profile.http.graphql.RetrieveDigitalIdentityRequest.IdentityCredential
import com.intuit.identity.http.graphql.GraphQLException
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.internal.IdentityLibrary
import com.intuit.identity.network.AuthChallenge
import com.intuit.identity.transactions.dataobjects.ChallengeOption
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException
import com.intuit.spc.authorization.handshake.internal.http.data.RecordContactInfoStatusAction
import com.intuit.spc.authorization.handshake.internal.http.responses.validate.EmailStatusType
import com.intuit.spc.authorization.handshake.internal.transactions.mfa.BaseMFATransaction
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.GraphQLVerifySession
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.VerifyOneTimePasswordException
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.VerifyOneTimePasswordResult
import com.meltetec.standin.StandInServers
import com.meltetec.standin.identity.IdentityAccountStandIn
import com.meltetec.standin.identity.IdentityFederationStandIn
import com.meltetec.standin.identity.IdentityStandIn
import java.net.URL
import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import kotlinx.coroutines.delay
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The identity SDK's jobs through IdentityClient against the identity stand-in (StandInServers): sign in by
 * password, by a texted one-time password and the verifier token it gives (evaluate auth), by a time-based one-time
 * password, by the access token; sign up; the current user; token refresh; AuthZ decisions; risk profiling; federation; email validation; the profile's digital identity; the profile's account info and its update; the remote logging of the auth metrics.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityClientJobsTest {

    /**
     * A new client is built in each setUp, so no client state carries over between tests.
     */
    private lateinit var client: IdentityClient

    @Before
    fun setUp() {
        // The servers are started before the library is initialised and the client built.
        StandInServers.start()
        // Each test has its own application: the SDK is initialised for it.
        IdentityLibrary.isInitialized = false
        // The delegate drops every metric event.
        initializeIntuitIdentity(ApplicationProvider.getApplicationContext<Application>(), object : MetricEventBroadcasterDelegate {
            override fun eventOccurred(event: IdentityMetricEvent) = Unit
        })
        client = IdentityClient(
            IdentityConfiguration(
                environment = IdentityEnvironment.Production,
                appToken = AppToken("jobs-app-token"),
                assetAlias = AssetAlias("Intuit.example.mobile"),
                assetId = AssetId("1000000001"),
                termsOfServiceUrl = URL("https://www.example/terms"),
                intuitAppGroup = IntuitAppGroup.Identity,
                scopes = listOf("openid", "profile")
            )
        )
    }

    @After
    fun tearDown() {
        // IdentityStandIn's lifetimes are shared across tests, so they are put back to 3600 s for
        // access and 100 × 24 × 3600 = 8,640,000 s for refresh.
        IdentityStandIn.ACCESS_TOKEN_SECONDS = 3600L
        IdentityStandIn.REFRESH_TOKEN_SECONDS = 100L * 24 * 3600
        IdentityLibrary.isInitialized = false
    }

    /** Runs [block] on IO while this thread runs the main looper, as an app's main thread would; at most a minute. */
    private fun <T> run(block: suspend () -> T): T {
        // The block runs in a scope of its own on IO while this thread keeps idling the main
        // looper, since the SDK posts work to it.
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        val deadline = System.currentTimeMillis() + 60_000
        // After the deadline the looper is no longer idled, but await below still waits for the
        // block to finish.
        while (!call.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // await returns the block's value or rethrows its exception, which is what lets refused
        // catch failures from inside run.
        return runBlocking { call.await() }
    }

    /**
     * Returns the caught throwable when it is an E and rethrows any other kind; fail sits outside
     * the try, so its AssertionError is never taken for an E.
     */
    private inline fun <reified E : Throwable> refused(block: () -> Unit): E {
        try {
            block()
        } catch (e: Throwable) {
            if (e is E) return e
            throw e
        }
        fail("Expected ${E::class.simpleName}")
        // fail always throws, and this throw only gives the function a path that ends in type E.
        throw AssertionError()
    }

    /**
     * Yields null when there is no current user at all.
     */
    private fun username() = run { client.getCurrentUser()?.username }

    /** The options that signing in with identifiers offers [username]. */
    private fun options(username: String): List<ChallengeOption> =
        (run { client.startAuthentication(null, null, username, null, null, false, null) } as AuthResult.ChallengeRequired).challengeOptions

    @Test
    fun signInByPasswordMakesTheCurrentUserAndSignOutEndsIt() {
        val changes = mutableListOf<String?>()
        // Collects every change of the currentUser flow into changes until the collector is
        // cancelled.
        val watch = CoroutineScope(Dispatchers.IO).async { client.currentUser.collect { changes += it?.username } }
        refused<IntuitIdentityException> { run { client.startAuthentication("ida", "wrong-password") } }
        // After the refused sign-in there is a current user, but its username is empty.
        assertEquals("", username())

        run { client.startAuthentication("ida", "stand-in-id-pass-1") }
        val user = run { client.getCurrentUser() }!!
        assertEquals("ida", user.username)
        assertEquals("ps-5001", user.userIdPseudonym)
        assertEquals(IdentityAuthorizationState.SignedIn, user.authorizationState)
        // A signed-in user produces a non-blank Authorization header value.
        assertTrue(run { user.getAuthorizationHeaderValue() }.isNotBlank())

        // signOut is called directly on the test thread, outside run.
        client.authorizationClient.signOut(SignOutReason.UserInitiated)
        // The user object remains after sign-out, in the SignedOut state.
        assertEquals(IdentityAuthorizationState.SignedOut, run { client.getCurrentUser() }!!.authorizationState)
        watch.cancel()
        // Once the user signed in, the flow published the username at least once; the collected
        // list is the failure message.
        assertTrue(changes.toString(), "ida" in changes)
    }

    @Test
    fun aTextedOneTimePasswordGivesAVerifierTokenThatSignsInOnce() {
        val option = options("cal").first { it.type == AuthChallenge.SMS_OTP }
        // The verify session is built for the SMS option with client credentials turned on.
        val session = GraphQLVerifySession(option, useClientCredentials = true)
        run { session.requestCode(client, BaseMFATransaction.ChallengeType.SMS) }
        // The code the server sent is read from IdentityAccountStandIn.texts, keyed by phone
        // number.
        val code = IdentityAccountStandIn.texts.getValue("+16505550103")

        // The wrong code is always different from the real one: "111111" if the real code is
        // "000000", and "000000" otherwise.
        val wrong = if (code == "000000") "111111" else "000000"
        refused<VerifyOneTimePasswordException> { run { session.verifyCode(client, wrong, BaseMFATransaction.ChallengeType.SMS) } }
        assertTrue(run { session.verifyCode(client, code, BaseMFATransaction.ChallengeType.SMS) } is VerifyOneTimePasswordResult.Passed)

        // Evaluating auth spends the verifier token that the passed verification produced, and
        // signs the user in.
        assertTrue(run { client.evaluateAuth(true, null, null, false, null) } is AuthResult.Passed)
        assertEquals("cal", username())
        // The token is spent: evaluating it again is refused.
        refused<Exception> { run { client.evaluateAuth(true, null, null, false, null) } }
    }

    @Test
    fun aTimeBasedOneTimePasswordSignsInAndAWrongOneIsRefused() {
        val option = options("cal").first { it.type == AuthChallenge.TIME_BASED_OTP }
        // The TOTP step counts 30-second windows since the epoch, so 95,000 ms gives step 3.
        val step = System.currentTimeMillis() / 30_000
        val code = IdentityAccountStandIn.totp(IdentityAccountStandIn.TOTP_SECRET, step)
        // This code is computed five steps, or 150 seconds, ahead of the current window, and the
        // test expects the server to refuse it.
        val wrong = IdentityAccountStandIn.totp(IdentityAccountStandIn.TOTP_SECRET, step + 5)
        refused<IntuitIdentityException> { run { client.signInWithTimeBasedOneTimePassword(wrong, option.optionID, true) } }

        assertTrue(run { client.signInWithTimeBasedOneTimePassword(code, option.optionID, true) } is VerifyOneTimePasswordResult.Passed)
        assertEquals("cal", username())
    }

    @Test
    fun theAccessTokenSignsInAgainForANewSessionOfItsLifetime() {
        IdentityStandIn.ACCESS_TOKEN_SECONDS = 600L
        run { client.startAuthentication("ben", "stand-in-id-pass-2") }
        // The access token duration reported here is the 600-second lifetime set on the server.
        assertEquals(600L, run { client.getAccessTokenDuration() })
        val first = run { client.getCurrentUser()!!.getAuthorizationHeaderValue() }

        val result = run { client.signInWithAccessToken() }
        assertEquals("ben", (result as AuthResult.Passed).userIdentifierInfo.username)
        // Signing in with the access token yields a different Authorization header value.
        assertNotEquals(first, run { client.getCurrentUser()!!.getAuthorizationHeaderValue() })
    }

    @Test
    fun aCallAfterTheAccessTokenExpiredRefreshesItAndSucceeds() {
        // The first token lives 2 s, and the lifetime is put back to 3600 s before the refresh so
        // that the refreshed token gets an hour.
        IdentityStandIn.ACCESS_TOKEN_SECONDS = 2L
        run { client.startAuthentication("ida", "stand-in-id-pass-1") }
        val expired = run { client.getCurrentUser()!!.getAuthorizationHeaderValue() }
        IdentityStandIn.ACCESS_TOKEN_SECONDS = 3600L
        // The sleep runs 0.5 s past the first token's expiry.
        Thread.sleep(2_500)

        // The authorize call goes through even though the old token has expired, and the header
        // that follows is a new one.
        assertTrue(run { client.authZController.authorize("9130350000000001") } is AuthorizationDecision.Permit)
        assertNotEquals(expired, run { client.getCurrentUser()!!.getAuthorizationHeaderValue() })
        assertEquals(3600L, run { client.getAccessTokenDuration() })
    }

    @Test
    fun aSessionWhoseRefreshTokenExpiredEndsWithTheSignedOutEvent() {
        IdentityStandIn.ACCESS_TOKEN_SECONDS = 1L
        // The refresh token outlives the access token by only a second, so both have expired after
        // the 2.5 s sleep.
        IdentityStandIn.REFRESH_TOKEN_SECONDS = 2L
        run { client.startAuthentication("ida", "stand-in-id-pass-1") }
        assertEquals(2L, run { client.getRefreshTokenDuration() })
        // The wait for the first identity event begins before the sleep, so the SignedOut event is
        // not missed.
        val signedOut = CoroutineScope(Dispatchers.IO).async { client.identityEvents.first() }
        Thread.sleep(2_500)

        // Asking for a header once both tokens have expired throws the signed-out exception.
        refused<IntuitIdentityUserSignedOutException> { run { client.getCurrentUser()!!.getAuthorizationHeaderValue() } }
        assertEquals(IdentityEvent.SignedOut, run { withTimeout(10_000) { signedOut.await() } })
        assertEquals(IdentityAuthorizationState.SignedOut, run { client.getCurrentUser() }!!.authorizationState)
    }

    @Test
    fun signUpSignsTheNewUserInAndItsNameCannotBeTakenAgain() {
        Robolectric.buildActivity(Activity::class.java).setup()
        // The random suffix gives every run a fresh name, which the test needs because a name that
        // has been taken is refused.
        val name = "dana-" + UUID.randomUUID().toString().take(8)
        // The client ID that sign-up needs comes from the OAuth client.
        val clientId = run { client.oAuthClient.getClientIdAndSecret().clientId }
        fun signUp() = run {
            client.signUpFeature.signUp(
                name, "$name@example.com", null, "Stand-in-pass-9", "US", "94040", null, null, clientId,
                null, null, null, null, null, null
            )
        }
        assertEquals(name, signUp().username)
        // Sign-up stores the new user in a transaction of its own, after which the current user flow publishes it.
        run { withTimeout(10_000) { client.currentUser.first { it?.username == name } } }

        // A second sign-up with the same name is refused.
        refused<Exception> { signUp() }
    }

    @Test
    fun authZPermitsTheUsersRealmDeniesAnotherAndKeepsTheDecision() {
        run { client.startAuthentication("ida", "stand-in-id-pass-1") }
        val authZ = client.authZController
        assertTrue(run { authZ.authorize("9130350000000001") } is AuthorizationDecision.Permit)
        // The user is permitted one realm and denied the other.
        assertTrue(run { authZ.authorize("9130350000000002") } is AuthorizationDecision.Deny)

        assertTrue(run { authZ.isAuthorized("9130350000000001/invoices", Authorization.Action.Read) } is AuthorizationDecision.Permit)
        // The decision for this resource and action is read back from the decisions the controller
        // kept.
        val kept = authZ.getDecisionInfo("9130350000000001/invoices", Authorization.Action.Read.name) { true }
        assertTrue(kept?.decision is AuthorizationDecision.Permit)
        // A step-up policy is met by the user's sign-in.
        assertTrue(run { client.getCurrentUser()!!.authorize(listOf(StepUpAuthorizationPolicy.NativeAccountManagerAccess)) })
    }

    @Test
    fun theConfigurationFileIsFetchedFromItsHost() {
        run { client.updateConfigurationIfNeeded() }
        // The configuration fetched from the host reports file version 3.
        assertEquals(3, ConfigurationController.config.remoteConfigurationFileVersion)
    }

    @Test
    fun theContactInfoStatusNoLongerAsksForWhatTheUserRecorded() {
        run { client.startAuthentication("ben", "stand-in-id-pass-2") }
        val feature = client.contactInfoStatusFeature
        // status() casts the result to Success and requires that it carries a response.
        fun status() = (run { feature.checkContactInfoStatus(null) } as ContactInfoStatusResult.Success).checkContactInfoStatusResponse!!
        // Other classes may have recorded ben's phone already; a new name is recorded here.
        val name = "Ben-" + UUID.randomUUID().toString().take(6)
        val recorded = run {
            feature.recordContactInfoStatus(
                RecordContactInfoStatusAction.CONTINUE, null, null, name, "Stand-in", "+16505550102",
                false, false, true, true, false, null
            )
        }
        // The recorded result itself is the failure message.
        assertTrue(recorded.toString(), recorded is ContactInfoStatusResult.Success)
        val after = status()
        assertEquals(false, after.phoneUpdateRequired)
        assertEquals(false, after.fullNameUpdateRequired)
        // The name just recorded is the user's only full name.
        assertEquals(name, after.user!!.fullName!!.single().firstName)
    }

    @Test
    fun hydrationSetsTheWebSessionCookieOfTheSignedInUser() {
        run { client.startAuthentication("ida", "stand-in-id-pass-1") }
        run { client.getCurrentUser()!!.hydrateWebSessionInternal("https://app.example/home", "9130350000000001") }
        // orEmpty lets the regex run on an empty string when no cookie is set, in which case
        // session comes out null.
        val cookie = android.webkit.CookieManager.getInstance().getCookie("https://app.example").orEmpty()
        // The pattern captures the word characters and hyphens that follow stand_in_web_session=.
        val session = Regex("stand_in_web_session=([\\w-]+)").find(cookie)?.groupValues?.get(1)
        // The captured session ID must map to the signed-in user's pseudonym in
        // IdentityAccountStandIn.webSessions; the cookie string is the failure message.
        assertEquals(cookie, "ps-5001", session?.let { IdentityAccountStandIn.webSessions[it] })
    }

    @Test
    fun riskProfilingGivesTheAppsProfilingSessionAndKeepsIt() {
        val headers = run { client.performRiskProfiling() }
        val data = headers["intuit_risk_profiling_data"].orEmpty()
        // The value is the app token, then "&", then 36 characters of hex digits and hyphens, the
        // length of a UUID laid out 8-4-4-4-12.
        assertTrue(headers.toString(), data.matches(Regex("jobs-app-token&[0-9a-f-]{36}")))
        // The session is kept for the requests that follow.
        assertEquals(headers, run { client.performRiskProfiling() })
    }

    @Test
    fun federationSignsThePartnersAccountInOnceItIsLinkedToTheUser() {
        val federation = client.federationFeature
        // A random account means the partner account starts out unlinked in every run.
        val account = "ck-" + UUID.randomUUID().toString().take(8)
        fun signIn() = run {
            federation.signInWithIdentityProvider(
                SecurityCategory.Orange, IdentityFederationStandIn.partnerIdToken(account), listOf("openid"),
                createIntuitInitiationContextBaggage(InitiationContext.User()), InitiationContext.User(), "stand-in", CallContext.UIContext
            )
        }
        // Not linked yet: v1 refuses it; v2 asks for a sign-in and gives the federation token that links it.
        val refusal = refused<IdentityServerException> { signIn() }
        // Under the default API version an unlinked account is refused with NO_LINK_FOUND.
        assertEquals(IdentityServerException.IdentityServerErrorType.NO_LINK_FOUND, refusal.identityServerErrorType)
        // Switches this client's configuration to the V2 federation API for the rest of the test.
        client.configuration.testingConfiguration.federationServiceAPIVersion = IdentityConfiguration.TestingConfiguration.FederationServiceAPIVersion.V2
        val next = (signIn() as IdentityProviderTokenResult.SignInRequired).nextStepData
        run { client.startAuthentication("ben", "stand-in-id-pass-2") }
        run { federation.createAccountLink(next.intuitBaggage, next.federationToken, "stand-in") }
        // The user signs out, so the next federation sign-in is what signs the user back in.
        client.authorizationClient.signOut(SignOutReason.UserInitiated)

        val session = (signIn() as IdentityProviderTokenResult.NothingElseRequired).authenticationSession
        // The session names the partner account as its secured external user ID.
        assertEquals(account, session.intuitBaggage.securedExternalUserId)
        // The federation session is handed to the client directly, outside run, and the current
        // user then becomes the linked account's user.
        client.handleAuthenticationTokenSession(false, session, InitiationContext.User())
        assertEquals("ben", username())
        assertEquals(IdentityAuthorizationState.SignedIn, run { client.getCurrentUser() }!!.authorizationState)
    }

    @Test
    fun emailValidationRefusesWhatIsNoAddressAndSuggestsTheDomainThatASlipMissed() {
        val feature = client.profileValidationFeature
        // Three cases follow: a well-formed address is VALID, a misspelt domain is a WARNING that
        // suggests the corrected address, and a string with no "@" is an ERROR.
        assertEquals(EmailStatusType.VALID, run { feature.validateEmail("new.user@example.com") }.statusType)
        val slip = run { feature.validateEmail("new.user@exmaple.com") }
        assertEquals(EmailStatusType.WARNING, slip.statusType)
        assertEquals("new.user@example.com", slip.suggestedEmail)
        assertEquals(EmailStatusType.ERROR, run { feature.validateEmail("new.user.example.com") }.statusType)
    }

    @Test
    fun theProfileGivesTheSignedInUsersDigitalIdentityWithItsCredentials() {
        run { client.startAuthentication("ida", "stand-in-id-pass-1") }
        val identity = run { client.profileFeature.retrieveDigitalIdentity() }.identityDigitalIdentity
        assertEquals("ps-5001", identity.pseudonymId)
        val credentials = identity.credentials.edges.map { it.node }
        // The credentials must include the user's email credential and a password credential.
        assertTrue(credentials.toString(), IdentityCredential.EmailCredential("ida@example.com") in credentials)
        assertTrue(credentials.toString(), IdentityCredential.PasswordCredential in credentials)
    }

    @Test
    fun aProfileUpdateShowsInTheAccountInfoAndARefusedCountryComesBackAsAFailure() {
        run { client.startAuthentication("ben", "stand-in-id-pass-2") }
        val feature = client.profileFeature
        val name = "Ben-" + UUID.randomUUID().toString().take(6)
        // A three-letter country code is accepted.
        assertEquals(UpdateProfileResult.Success, run { feature.updateUserProfile(firstName = name, lastName = "Stand-in", iso3Country = "CAN") })
        val person = run { feature.retrieveMyAccountInfo() }.accountProfile!!.personInfo!!
        assertEquals(name, person.name!!.givenName)
        assertEquals("Stand-in", person.name!!.familyName)
        assertEquals("CAN", person.contactInfo!!.addresses.single().displayAddress!!.country)
        // The two-letter "CA" comes back as a Failure wrapping a GraphQLException with the
        // INVALID_COUNTRY code.
        val refused = run { feature.updateUserProfile(iso3Country = "CA") }
        assertEquals("INVALID_COUNTRY", ((refused as UpdateProfileResult.Failure).exception as GraphQLException).errors.single().extensions?.errorCode)
        // The refused update leaves the stored country unchanged.
        assertEquals("CAN", run { feature.retrieveMyAccountInfo() }.accountProfile!!.personInfo!!.contactInfo!!.addresses.single().displayAddress!!.country)
    }

    @Test
    fun theAuthMetricsOfASignInReachTheRemoteLogging() {
        // The store encrypts each event with a key of the AndroidKeyStore, which Robolectric has not.
        val keyStore = TestAndroidKeyStore()
        // Security.addProvider appends the provider under the name "AndroidKeyStore", so lookups
        // that name that provider reach it.
        Security.addProvider(keyStore)
        try {
            run { client.updateConfigurationIfNeeded() }
            run { client.startAuthentication("ben", "stand-in-id-pass-2") }
            // Sent by the remote logger's timer every 30 seconds: up to three rounds (the first may come too early).
            run {
                // The 95-second limit covers three 30-second rounds of the timer, 90 s, plus 5 s
                // to spare.
                withTimeout(95_000) {
                    // Every 200 ms it scans a copy of the logged events for an api_request event
                    // of the user with pseudonym ps-5002.
                    while (IdentityAccountStandIn.loggedEvents.toList().none {
                            it.getAsJsonObject("user")?.get("userIdPseudonym")?.asString == "ps-5002" &&
                                it.getAsJsonObject("event")?.get("name")?.asString == "api_request"
                        }) delay(200)
                }
            }
        } finally {
            // The provider is removed by name even when the wait fails.
            Security.removeProvider(keyStore.name)
        }
    }
}

/** The device's AndroidKeyStore for the auth metrics' AES key, which Robolectric lacks: keys made by alias, in memory. */
class TestAndroidKeyStore : Provider("AndroidKeyStore", "1.0", "the device keystore for tests") {
    /**
     * JCA looks these service classes up by name and creates them through their no-argument
     * constructors.
     */
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
    }

    /**
     * A key store that only reads: its keys all come from the shared keys map that Generator
     * fills, certificates are always null, loading and storing do nothing, and every setter
     * throws.
     */
    class Store : KeyStoreSpi() {
        /**
         * Returns a SecretKeyEntry when the alias is known and null when it is not.
         */
        override fun engineGetEntry(alias: String, protection: KeyStore.ProtectionParameter?) = keys[alias]?.let { KeyStore.SecretKeyEntry(it) }
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineSize() = keys.size
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        /**
         * Keys cannot be stored from outside, so the only keys present are those Generator made.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = throw KeyStoreException("not kept")
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw KeyStoreException("not kept")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw KeyStoreException("not kept")
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
    }

    /**
     * Makes an AES key for the alias named in the KeyGenParameterSpec and records it under that
     * alias in keys.
     */
    class Generator : KeyGeneratorSpi() {
        private var alias = ""
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        /**
         * Any spec other than a KeyGenParameterSpec makes the cast throw a ClassCastException.
         */
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) { alias = (params as KeyGenParameterSpec).keystoreAlias }
        /**
         * This provider was appended after the JVM's own, so this plain lookup of "AES" is served
         * by one of those, producing a 256-bit key that is then kept under the alias.
         */
        override fun engineGenerateKey(): SecretKey = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().also { keys[alias] = it }
    }

    companion object {
        /**
         * The map is shared by every Store and Generator the framework creates, and it is not
         * cleared when the provider is removed.
         */
        val keys = ConcurrentHashMap<String, SecretKey>()
    }
}
