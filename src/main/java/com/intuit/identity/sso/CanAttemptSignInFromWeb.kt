/*
 * Decides whether a sign-in-from-web attempt may go ahead. When Play services are available and
 * shouldCheckPlayInstallReferrer allows it for the stored attempt time, the function reads the
 * install referrer. A parsed SignInFromWebInstallReferrerPayload is saved to secure data, and the
 * result of isValidSession is returned. Otherwise a stored pseudonym is checked the same way, and
 * the attempt data is reset when the session is not valid. With no pseudonym, the data is reset
 * and the result is false.
 */
package com.intuit.identity.sso

import com.intuit.identity.AuthorizationClient
import com.intuit.identity.telemetry.logging.TaggedIdentityLogger
import com.intuit.iip.installreferrer.InstallReferrerManager
import com.intuit.iip.installreferrer.SignInFromWebInstallReferrerPayload
import com.intuit.iip.sso.SignInFromWebAuthorizationClient
import com.intuit.spc.authorization.handshake.internal.security.resetSignInFromWebAttempt
import java.util.Date

suspend fun AuthorizationClient.canAttemptSignInFromWeb(): Boolean {
    val logger = TaggedIdentityLogger("Identity/SignInFromWeb")
    val playInstallReferrerPayload =
        if (
            InstallReferrerManager.isGooglePlayServicesAvailable(contextInternal) &&
            InstallReferrerManager.shouldCheckPlayInstallReferrer(secureDataInternal.signInFromWebAttemptDateTime)
        ) {
            InstallReferrerManager.obtainReferrerDetails(contextInternal)
        } else {
            null
        }?.let {
            // A null or empty referrer string gives null here, so control falls through to the
            // stored-pseudonym check.
            val parsedPayload =
                if (!it.installReferrer.isNullOrEmpty()) InstallReferrerManager.parsePlayInstallReferrer(it.installReferrer) else null

            when (parsedPayload) {
                is SignInFromWebInstallReferrerPayload -> {
                    // Both fields are written before the validity check below runs.
                    secureDataInternal.transactionAsync {
                        signInFromWebUserIdPseudonym = parsedPayload.userIdPseudonym
                        signInFromWebAttemptDateTime = Date(parsedPayload.referrerClickTimestamp.toLong())
                    }

                    SignInFromWebAuthorizationClient.isValidSession(this)
                }
                else -> null
            }
        }

    // A non-null result means a referrer payload was parsed, so its answer wins even when it is
    // false.
    if (playInstallReferrerPayload != null) return playInstallReferrerPayload

    secureDataInternal.signInFromWebUserIdPseudonym?.let {
        val didParseValidSession = SignInFromWebAuthorizationClient.isValidSession(this).apply {
            if (this) {
                logger.d("Attempt made within session timeout interval time.")
            } else {
                logger.d(
                    "Clearing signInFromWebUserIdPseudonym from secure data to mark completion of handling App Links " +
                            "/ Play Install Referrer for Sign In From Web since it's past the session timeout time window."
                )
                secureDataInternal.resetSignInFromWebAttempt()
            }
        }

        // Returns from the whole function from inside let, so the code after this block runs only
        // when no pseudonym is stored.
        return didParseValidSession
    }

    logger.d("userIdPseudonym is null hence cannot attempt sign in from web.")
    secureDataInternal.resetSignInFromWebAttempt()
    return false
}
