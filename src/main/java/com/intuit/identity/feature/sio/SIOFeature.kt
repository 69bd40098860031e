/*
 * Fronts the sign-in flows by forwarding each call to one of two lazily created GraphQL-backed
 * services. The SignInService handles password, identifier and verifier-token evaluation; the
 * SIOService handles the other single-step requests. Most methods pass their arguments straight
 * through. continueAuthenticationWithPassword also reads the signed-in user from the authorization
 * client's secure data and maps the result to an AuthResult. Both services share the same
 * GraphQLService and clientId.
 */
package com.intuit.identity.feature.sio

import com.intuit.identity.IdentityClient
import com.intuit.identity.IntuitIdentityGraphQLException
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.feature.sio.exception.AccessDeniedException
import com.intuit.identity.feature.sio.http.AuthResult
import com.intuit.identity.feature.sio.http.SIOService
import com.intuit.identity.feature.sio.http.SignInService
import com.intuit.identity.feature.sio.http.graphql.GraphQLSIOService
import com.intuit.identity.feature.sio.http.graphql.GraphQLSignInService
import com.intuit.identity.feature.sio.http.graphql.models.InitializeVerifierWithCredentialRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithAccessTokenRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithConsentRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithDigitalIdentityRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithIdentifiersRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithPasswordRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithTimeBasedOneTimePasswordRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithVerifierTokenRequest
import com.intuit.identity.http.graphql.GraphQLService
import com.intuit.identity.internal.signinup.signin.model.AuthenticationResult
import com.intuit.spc.authorization.handshake.internal.http.data.UserIdentifierInfo
import com.intuit.spc.authorization.handshake.internal.http.data.ius.Policy

/**
 * graphQLService and clientId are handed to both services. identityClient supplies the
 * authorization client that the sign-in service uses and that is read after a password sign-in.
 */
internal class SIOFeature(
    private val graphQLService: GraphQLService,
    private val clientId: String?,
    private val identityClient: IdentityClient
) {
    /**
     * Built once on first access and reused afterward, so callers that only use SIOService methods
     * never construct the sign-in service.
     */
    private val signInService: SignInService by lazy {
        GraphQLSignInService(identityClient.authorizationClient, graphQLService, clientId)
    }
    private val sioService: SIOService by lazy {
        GraphQLSIOService(graphQLService, clientId)
    }

    suspend fun initializeVerifierWithCredential(
        input: InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialInput,
        useClientCredentials: Boolean,
        intuitBaggage: IntuitBaggage? = null
    ): InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult {
        return sioService.initializeVerifierWithCredential(input, useClientCredentials, intuitBaggage)
    }

    suspend fun signInWithAccessToken(
        input: SignInWithAccessTokenRequest.SignInWithAccessTokenInput,
        intuitBaggage: IntuitBaggage?
    ): SignInWithAccessTokenRequest.SignInWithAccessTokenResult {
        return sioService.signInWithAccessToken(input, intuitBaggage)
    }

    suspend fun signInWithDigitalIdentity(
        input: SignInWithDigitalIdentityRequest.SignInWithDigitalIdentityInput,
        intuitBaggage: IntuitBaggage?
    ): SignInWithDigitalIdentityRequest.SignInWithDigitalIdentityResult {
        return sioService.signInWithDigitalIdentity(input, intuitBaggage)
    }

    /**
     * Overloads the identifier-based startAuthentication below; the input type picks which one
     * runs. This one sends no useClientCredentials flag or baggage, and returns the raw
     * AuthenticationResult instead of mapping it to AuthResult.
     */
    suspend fun startAuthentication(
        input: SignInWithPasswordRequest.SignInWithPasswordInput
    ): AuthenticationResult {
        return signInService.signInWithPassword(input, intuitBaggage = null)
    }

    suspend fun continueAuthenticationWithPassword(
        input: SignInWithPasswordRequest.SignInWithPasswordInput,
        useClientCredentials: Boolean,
        intuitBaggage: IntuitBaggage?
    ): AuthResult {
        val signInWithPasswordResult = signInService.signInWithPassword(input, useClientCredentials, intuitBaggage = intuitBaggage)
        // Username and pseudonym are read only after the sign-in call returns, so they reflect the
        // secure data at that point rather than before sign-in. The third UserIdentifierInfo
        // argument is always false.
        val userIdentifierInfo = identityClient.authorizationClient.secureDataInternal.run {
            UserIdentifierInfo(username, userIdPseudonym, false)
        }
        // The when covers both AuthenticationResult kinds. Completed becomes Passed, and
        // ChallengesAvailable becomes ChallengeRequired with its challenge options; both carry the
        // same user info.
        return when (signInWithPasswordResult) {
            is AuthenticationResult.Completed -> AuthResult.Passed(userIdentifierInfo)
            is AuthenticationResult.ChallengesAvailable -> AuthResult.ChallengeRequired(
                signInWithPasswordResult.challengeOptions,
                userIdentifierInfo
            )
        }
    }

    @Throws(IntuitIdentityGraphQLException::class, AccessDeniedException::class)
    suspend fun startAuthentication(
        input: SignInWithIdentifiersRequest.SignInWithIdentifiersInput,
        targetAal: Int?,
        policies: List<Policy>?,
        redirectUrl: String?,
        forceRestrictedModeWhenChallengePresent: Boolean,
        accessToken: String?,
        intuitBaggage: IntuitBaggage?,
        skipRemediations: Boolean
    ): AuthResult {
        return signInService.signInWithIdentifiers(
            input,
            targetAal = targetAal,
            policies = policies.orEmpty(),
            redirectUrl = redirectUrl,
            forceRestrictedModeWhenChallengePresent = forceRestrictedModeWhenChallengePresent,
            accessToken = accessToken,
            baggage = intuitBaggage,
            skipRemediations = skipRemediations
        )
    }

    /**
     * Evaluates a verifier token through the sign-in service, with the same targetAal, policies,
     * redirect and restricted-mode options as identifier sign-in; null policies become an empty
     * list.
     */
    suspend fun evaluateAuth(
        input: SignInWithVerifierTokenRequest.SignInWithVerifierTokenInput,
        useClientCredentials: Boolean,
        targetAal: Int?,
        policies: List<Policy>?,
        redirectUrl: String?,
        forceRestrictedModeWhenChallengePresent: Boolean,
        accessToken: String?,
        intuitBaggage: IntuitBaggage?
    ): AuthResult {
        return signInService.evaluateAuth(
            input,
            useClientCredentials,
            targetAal = targetAal,
            policies = policies.orEmpty(),
            redirectUrl = redirectUrl,
            forceRestrictedModeWhenChallengePresent = forceRestrictedModeWhenChallengePresent,
            accessToken = accessToken,
            intuitBaggage = intuitBaggage
        )
    }

    /**
     * Plain passthrough to SIOService, and the same holds for the two methods below;
     * useClientCredentials and baggage are forwarded unchanged.
     */
    suspend fun signInWithTimeBasedOneTimePassword(
        input: SignInWithTimeBasedOneTimePasswordRequest.SignInWithTimeBasedOneTimePasswordInput,
        useClientCredentials: Boolean,
        intuitBaggage: IntuitBaggage?
    ): SignInWithTimeBasedOneTimePasswordRequest.SignInWithTimeBasedOneTimePasswordResult {
        return sioService.signInWithTimeBasedOneTimePassword(input, useClientCredentials, intuitBaggage)
    }

    suspend fun signInWithVerifierToken(
        input: SignInWithVerifierTokenRequest.SignInWithVerifierTokenInput,
        useClientCredentials: Boolean,
        intuitBaggage: IntuitBaggage?
    ): SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult {
        return sioService.signInWithVerifierToken(input, useClientCredentials, intuitBaggage)
    }

    suspend fun signInWithConsent(
        input: SignInWithConsentRequest.Input,
        useClientCredentials: Boolean,
        intuitBaggage: IntuitBaggage?
    ): SignInWithConsentRequest.Result {
        return sioService.signInWithConsent(input, useClientCredentials, intuitBaggage)
    }
}
