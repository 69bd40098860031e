/*
 * Builds a partner web sign-in request for an AuthorizationClient. It activates the client when
 * required, issues a fresh random state token stored in lastSignInStateToken, and adds a
 * risk-profiling session id when profiling succeeds. It then asks the configuration utility for
 * the partner URL and pairs it with the redirect scheme. The response handler later accepts a
 * redirect only if it carries this stored state token.
 */
package com.intuit.identity.partnerauth

import com.intuit.identity.AuthorizationClient
import com.intuit.identity.IntuitIdentityException
import com.intuit.identity.IntuitIdentityWrappedException
import com.intuit.identity.WebSignInRequest
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext
import com.intuit.spc.authorization.handshake.internal.http.requests.activateClient
import java.util.UUID

@Throws(IntuitIdentityException::class)
suspend fun AuthorizationClient.retrievePartnerSignInUrlInternal(
    partnerId: String,
    allowSignUp: Boolean,
    extraParameters: Map<String, String>
): WebSignInRequest {
    return try {
        if (isActivationRequiredInternal) {
            httpClientInternal.activateClient()
        }
        val clientId = secureDataInternal.clientId
            ?: throw IntuitIdentityException(message = "Invalid authorization state")
        // Each call overwrites the stored token, so a response to any earlier URL from this client
        // fails the state check.
        val stateToken = UUID.randomUUID().toString().also {
            lastSignInStateToken = it
        }
        // A profiling error does not stop sign-in; the URL is simply built with a null session id.
        val riskProfileSessionId = riskProfiler.getCachedOrDoProfile(
            RiskProfilerCallingContext.RETRIEVE_PARTNER_SIGN_IN_URL
        ).let { result ->
            if (result.error == null) result.sessionId else null
        }
        val url = configurationUtilInternal.getPartnerSignInUrl(
            partnerId,
            offeringId,
            clientId,
            scopes,
            stateToken,
            riskProfileSessionId,
            allowSignUp,
            extraParameters,
            uniqueIdentifier
        )

        WebSignInRequest(url, configurationUtilInternal.redirectUrlScheme)
    } catch (e: IntuitIdentityException) {
        throw e
    } catch (e: Exception) {
        throw IntuitIdentityWrappedException(e)
    }
}
