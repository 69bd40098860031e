package com.intuit.iip.sso

import com.intuit.identity.AuthorizationClient
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Whether a sign-in from the web, handed over by an app link or the Play install referrer, may
 * still be continued in the app.
 */
object SignInFromWebAuthorizationClient {

    /** How long after the web sign-in's click the app may continue it. */
    private val SESSION_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(30)

    /**
     * True when a web user's pseudonym is stored and its attempt was made within the session
     * timeout (a click time in the future does not count).
     */
    fun isValidSession(authorizationClient: AuthorizationClient): Boolean {
        val userIdPseudonym = authorizationClient.secureDataInternal.signInFromWebUserIdPseudonym
        val attemptDateTime = authorizationClient.secureDataInternal.signInFromWebAttemptDateTime
        if (userIdPseudonym == null || attemptDateTime == null) return false
        val elapsedMillis = Date().time - attemptDateTime.time
        return elapsedMillis in 0..SESSION_TIMEOUT_MILLIS
    }
}
