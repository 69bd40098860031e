/*
 * Declares the low-level sign-in calls as suspend functions. Each takes the input type nested in
 * one request model, such as SignInWithPasswordRequest, and returns that same model's result type.
 * An optional IntuitBaggage goes alongside every call. The password, consent,
 * verifier-initialization, time-based one-time password and verifier-token calls also take a
 * useClientCredentials flag. None of the parameters has a default, so every caller must pass each
 * argument explicitly.
 */
package com.intuit.identity.feature.sio.http

import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.feature.sio.http.graphql.models.InitializeVerifierWithCredentialRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithAccessTokenRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithConsentRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithDigitalIdentityRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithIdentifiersRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithPasswordRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithTimeBasedOneTimePasswordRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithVerifierTokenRequest

internal interface SIOService {
    /**
     * isFlowStart appears only on this call. No other member of this interface takes it.
     */
    suspend fun signInWithPassword(input: SignInWithPasswordRequest.SignInWithPasswordInput, useClientCredentials: Boolean, isFlowStart: Boolean, intuitBaggage: IntuitBaggage?): SignInWithPasswordRequest.SignInWithPasswordResult

    /**
     * This call takes no useClientCredentials flag, unlike most of the other calls here.
     */
    suspend fun signInWithAccessToken(input: SignInWithAccessTokenRequest.SignInWithAccessTokenInput, intuitBaggage: IntuitBaggage?): SignInWithAccessTokenRequest.SignInWithAccessTokenResult

    suspend fun signInWithConsent(input: SignInWithConsentRequest.Input, useClientCredentials: Boolean, intuitBaggage: IntuitBaggage?): SignInWithConsentRequest.Result

    /**
     * Like the access-token call, this call takes only the input and the baggage.
     */
    suspend fun signInWithDigitalIdentity(input: SignInWithDigitalIdentityRequest.SignInWithDigitalIdentityInput, intuitBaggage: IntuitBaggage?): SignInWithDigitalIdentityRequest.SignInWithDigitalIdentityResult

    suspend fun initializeVerifierWithCredential(input: InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialInput, useClientCredentials: Boolean, intuitBaggage: IntuitBaggage?): InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult

    suspend fun signInWithTimeBasedOneTimePassword(input: SignInWithTimeBasedOneTimePasswordRequest.SignInWithTimeBasedOneTimePasswordInput, useClientCredentials: Boolean, intuitBaggage: IntuitBaggage?): SignInWithTimeBasedOneTimePasswordRequest.SignInWithTimeBasedOneTimePasswordResult

    /**
     * Unlike every other member, baggage comes before the trailing flag here. Named arguments
     * avoid swapping skipRemediations with the other parameters.
     */
    suspend fun signInWithIdentifiers(input: SignInWithIdentifiersRequest.SignInWithIdentifiersInput, intuitBaggage: IntuitBaggage?, skipRemediations: Boolean): SignInWithIdentifiersRequest.SignInWithIdentifiersResult

    suspend fun signInWithVerifierToken(input: SignInWithVerifierTokenRequest.SignInWithVerifierTokenInput, useClientCredentials: Boolean, intuitBaggage: IntuitBaggage?): SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult
}
