/*
 * Declares the higher-level sign-in operations that return domain results, AuthenticationResult or
 * AuthResult, instead of raw request results. Two of them also take the target assurance level,
 * policies, redirect URL, access token and a restricted-mode flag that shape the resulting
 * AuthResult.
 */
package com.intuit.identity.feature.sio.http

import com.intuit.identity.IntuitIdentityGraphQLException
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.feature.sio.exception.AccessDeniedException
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithIdentifiersRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithPasswordRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithVerifierTokenRequest
import com.intuit.identity.internal.signinup.signin.model.AuthenticationResult
import com.intuit.spc.authorization.handshake.internal.http.data.ius.Policy

internal interface SignInService {
    /**
     * Defaults let callers pass only the input. They are useClientCredentials true, isFlowStart
     * false and no baggage.
     */
    suspend fun signInWithPassword(
        input: SignInWithPasswordRequest.SignInWithPasswordInput,
        useClientCredentials: Boolean = true,
        isFlowStart: Boolean = false,
        intuitBaggage: IntuitBaggage? = null
    ): AuthenticationResult

    /**
     * The Throws annotation only informs Java callers. Kotlin does not force callers to handle
     * these exceptions.
     */
    @Throws(IntuitIdentityGraphQLException::class, AccessDeniedException::class)
    suspend fun signInWithIdentifiers(
        input: SignInWithIdentifiersRequest.SignInWithIdentifiersInput,
        targetAal: Int?,
        policies: List<Policy>,
        redirectUrl: String?,
        forceRestrictedModeWhenChallengePresent: Boolean,
        accessToken: String?,
        baggage: IntuitBaggage?,
        skipRemediations: Boolean
    ): AuthResult

    /**
     * Takes the same assurance, policy, redirect and access-token parameters as
     * signInWithIdentifiers, but starts from a verifier-token input. It has no skipRemediations
     * flag.
     */
    suspend fun evaluateAuth(
        input: SignInWithVerifierTokenRequest.SignInWithVerifierTokenInput,
        useClientCredentials: Boolean,
        targetAal: Int?,
        policies: List<Policy>,
        redirectUrl: String?,
        forceRestrictedModeWhenChallengePresent: Boolean,
        accessToken: String?,
        intuitBaggage: IntuitBaggage?
    ): AuthResult
}
