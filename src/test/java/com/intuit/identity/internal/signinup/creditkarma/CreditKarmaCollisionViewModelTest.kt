package com.intuit.identity.internal.signinup.creditkarma

import android.net.Uri
import com.intuit.identity.IdentityTestSession
import com.intuit.spc.authorization.ui.signin.identifierfirst.AccountIdentifier
import com.intuit.spc.authorization.ui.signin.identifierfirst.IdentifierType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The partner collision screen's model on the identity stand-in: sign-in through the partner's web page. */
@RunWith(RobolectricTestRunner::class)
class CreditKarmaCollisionViewModelTest {

    @Test
    fun aWebSignInThatFailsAfterTheRedirectShowsAnError() {
        val client = IdentityTestSession.client("credit-karma-collision-app")
        val model = CreditKarmaCollisionViewModel(client, CreditKarmaCollisionFragment.Config.WebExperience(
            AccountIdentifier("ida@example.com", IdentifierType.USERNAME_OR_EMAIL, true),
            CreditKarmaCollisionFragment.InitiatingMetricsContext.SignIn, emptyMap(), false
        ))
        // The screen's fragment collects the web view's errors on the main thread.
        val shown = CoroutineScope(Dispatchers.Main.immediate).async { model.loadWebViewError.first() }
        // The partner page sends the user back without a code (the user declined).
        val declined = Uri.parse(client.authorizationClient.configurationUtilInternal.redirectUrlScheme +
            "://oauth2.example/nativeredirect/v1?error=access_denied")
        val end = System.currentTimeMillis() + IdentityTestSession.TIMEOUT_MS
        while (!model.handleUri(declined)) {
            check(System.currentTimeMillis() < end) { "no web sign-in request" }
            IdentityTestSession.idleFor(10)
        }
        IdentityTestSession.idleFor(200)
        assertTrue("the failed sign-in is shown", shown.isCompleted)
    }
}
