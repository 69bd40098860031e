/*
 * Drives partner sign-in through the authorization client: it fetches a partner sign-in URL, has
 * the partner page answer it over HTTP and passes the redirect back to the client. The first test
 * answers an older request, then makes a newer one. It checks that the older answer is refused
 * with a state mismatch and leaves the signed-in user unchanged, and that the newer answer signs
 * in. The second test checks that the view model reads the federation next step from a challenge
 * already emitted on its flow.
 */
package com.intuit.identity.partnerauth

import com.intuit.identity.IdentityProvider
import com.intuit.identity.IdentityTestSession
import com.intuit.identity.InitiationContext
import com.intuit.identity.IntentFeatureName
import com.intuit.identity.OptionRoute
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.feature.sio.http.graphql.models.common.FederationNextStep
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInFederationNextStepType
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Partner sign-in through the authorization client's public calls: the partner's sign-in page (the stand-in's) answers
 * the URL of the last request only; an answer that carries an older request's state is refused.
 */
@RunWith(RobolectricTestRunner::class)
class PartnerSignInTest {

    /** The partner page's answer (its redirect) for [url], as [user] signs in on it. */
    private fun answer(url: String, user: String): String {
        // Splits the raw query into a map without URL-decoding, so values are posted back in the
        // encoded form they arrived in. A part without '=' maps to itself.
        val query = URI(url).rawQuery.split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
        val page = URL(url).openConnection() as HttpURLConnection
        // Redirects are not followed, so the page's answer stays readable in the Location header.
        page.instanceFollowRedirects = false
        page.doOutput = true
        page.outputStream.use {
            // Sends client_id, state and redirect_uri back from the request along with the user's
            // credentials; the state ties this answer to its request.
            it.write((listOf("client_id", "state", "redirect_uri").joinToString("&") { key -> "$key=${query[key]}" } +
                "&username=$user&password=" + if (user == "ida") "stand-in-id-pass-1" else "stand-in-id-pass-2").toByteArray())
        }
        return page.getHeaderField("Location")
    }

    @Test
    fun signsInWithTheAnswerToTheLastRequestOnly() {
        val client = IdentityTestSession.client("partner-sign-in-app")
        val auth = client.authorizationClient
        // The store outlives a test class: the one who signs in here is not the one signed in before.
        val before = IdentityTestSession.onIo { client.getCurrentUser() }?.username
        // Picking the user who was not signed in before lets the final assertion show that the
        // sign-in really happened.
        val user = if (before == "ben") "ida" else "ben"
        // This answer carries the first request's state, which the next retrievePartnerSignInUrl
        // call supersedes.
        val older = IdentityTestSession.onIo { answer(auth.retrievePartnerSignInUrl(IdentityProvider.Google.partnerId, false, emptyMap()).url, user) }
        val request = IdentityTestSession.onIo { auth.retrievePartnerSignInUrl(IdentityProvider.Google.partnerId, false, emptyMap()) }
        assertTrue(request.url.contains("offer_option_to_sign_up=false"))

        val refused = IdentityTestSession.onIo {
            runCatching { auth.signInWithPartnerSignInResponseUrl(older, IdentityProvider.Google, InitiationContext.User()) }
        }
        assertEquals("State mismatch", refused.exceptionOrNull()?.message)
        assertEquals(before, IdentityTestSession.onIo { client.getCurrentUser() }?.username)

        IdentityTestSession.onIo { auth.signInWithPartnerSignInResponseUrl(answer(request.url, user), IdentityProvider.Google, InitiationContext.User()) }
        assertEquals(user, IdentityTestSession.onIo { client.getCurrentUser() }!!.username)
    }

    @Test
    fun theNextStepOfAChallengeAlreadyShownIsReadWithoutWaitingForAnother() {
        val model = PartnerSignInViewModel(IdentityTestSession.client("partner-sign-in-app"), "no-token", IntentFeatureName.TurboTax, "none", "google")
        val nextStep = FederationNextStep(SignInFederationNextStepType.IdentityProviderOnly, emptyList())
        IdentityTestSession.onIo { model._authResultFlow.emit(AuthResult.ChallengeRequired(emptyList(), federationNextStep = nextStep)) }
        val data = IdentityTestSession.onIo { model.getFederationNextStepData() }
        assertEquals(OptionRoute.IdentityProvider, data?.optionRoute)
    }
}
