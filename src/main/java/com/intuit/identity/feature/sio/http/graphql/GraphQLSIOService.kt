/*
 * Implements the sign-in service contract by turning each call into a GraphQL request sent through
 * the injected GraphQLService, and returns one result field read from the response data. Every
 * method runs the same chain: wrap the input in its request model, build a request with that
 * model's variables and response serializers, and add the client-id and baggage headers. It then
 * picks an authorization credential type, a flow identifier policy, a risk-profiling context and a
 * metric name, executes the request, and reads the data through dataAssertNoErrors. The class
 * keeps no mutable state; the methods share only the GraphQL service, the client id and the two
 * header key constants.
 */
package com.intuit.identity.feature.sio.http.graphql

import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.feature.sio.http.SIOService
import com.intuit.identity.feature.sio.http.graphql.models.InitializeVerifierWithCredentialRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithAccessTokenRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithConsentRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithDigitalIdentityRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithIdentifiersRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithPasswordRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithTimeBasedOneTimePasswordRequest
import com.intuit.identity.feature.sio.http.graphql.models.SignInWithVerifierTokenRequest
import com.intuit.identity.http.graphql.GraphQLService
import com.intuit.identity.http.interceptors.authorization.AuthorizationCredentialType
import com.intuit.identity.http.interceptors.flowidentifier.FlowIdentifierType
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext

/**
 * clientId is nullable and is handed unchanged to the client-id header on every request, so a null
 * here reaches every call's header builder as null.
 */
internal class GraphQLSIOService(
        @JvmField val graphQLService: GraphQLService,
        @JvmField val clientId: String?
) : SIOService {
    /**
     * The credential type comes from useClientCredentials: true sends Client credentials and false
     * sends User credentials. Baggage is set with the plain header call and
     * intuitBaggage?.toHeader(), so a null baggage passes a null header value. Most other methods
     * use intuitBaggageHeader instead. The flow identifier policy is
     * GenerateFlowIdentifierIfRequired.
     */
    override suspend fun initializeVerifierWithCredential(input: InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialInput, useClientCredentials: Boolean, intuitBaggage: IntuitBaggage?): InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult {
        val request = InitializeVerifierWithCredentialRequest(input)
        return graphQLService.request(request, InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialVariables.serializer(), InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResponse.serializer())
                .header(CLIENT_ID_HEADER_KEY, clientId)
                .header(BAGGAGE_HEADER_KEY, intuitBaggage?.toHeader())
                .authorization(if (useClientCredentials) AuthorizationCredentialType.Client else AuthorizationCredentialType.User)
                .flowIdentifier(FlowIdentifierType.GenerateFlowIdentifierIfRequired)
                .riskProfile(RiskProfilerCallingContext.SIO_INITIALIZE_VERIFIER_WITH_CREDENTIAL)
                .broadcastMetric(apiName = "InitializeVerifierWithCredential")
                .execute()
                .dataAssertNoErrors
                .identityNativeInitializeVerifierWithCredential
    }

    /**
     * Always authorizes with User credentials because there is no useClientCredentials parameter,
     * so the caller must already hold a user credential for this call. Like the
     * verifier-credential call, it sets baggage through the plain header call and uses
     * GenerateFlowIdentifierIfRequired.
     */
    override suspend fun signInWithAccessToken(input: SignInWithAccessTokenRequest.SignInWithAccessTokenInput, intuitBaggage: IntuitBaggage?): SignInWithAccessTokenRequest.SignInWithAccessTokenResult {
        val request = SignInWithAccessTokenRequest(input)
        return graphQLService.request(request, SignInWithAccessTokenRequest.SignInWithAccessTokenVariables.serializer(), SignInWithAccessTokenRequest.SignInWithAccessTokenResponse.serializer())
                .header(CLIENT_ID_HEADER_KEY, clientId)
                .header(BAGGAGE_HEADER_KEY, intuitBaggage?.toHeader())
                .authorization(AuthorizationCredentialType.User)
                .flowIdentifier(FlowIdentifierType.GenerateFlowIdentifierIfRequired)
                .riskProfile(RiskProfilerCallingContext.SIO_ACCESS_TOKEN)
                .broadcastMetric(apiName = "SignInWithAccessToken")
                .execute()
                .dataAssertNoErrors
                .identityNativeSignInWithAccessToken
    }

    /**
     * Uses the FlowIdentifierRequired policy, not one of the generate policies, so this step is
     * configured to continue an existing flow. The response model names its field result rather
     * than an identityNative-prefixed name, so the final property read differs from the other
     * methods.
     */
    override suspend fun signInWithConsent(input: SignInWithConsentRequest.Input, useClientCredentials: Boolean, intuitBaggage: IntuitBaggage?): SignInWithConsentRequest.Result {
        val request = SignInWithConsentRequest(input)
        return graphQLService.request(request, SignInWithConsentRequest.Variables.serializer(), SignInWithConsentRequest.Response.serializer())
                .header(CLIENT_ID_HEADER_KEY, clientId)
                .intuitBaggageHeader(intuitBaggage)
                .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
                .authorization(if (useClientCredentials) AuthorizationCredentialType.Client else AuthorizationCredentialType.User)
                .riskProfile(RiskProfilerCallingContext.SIO_WITH_CONSENT)
                .broadcastMetric(apiName = "SignInWithConsent")
                .execute()
                .dataAssertNoErrors
                .result
    }

    /**
     * Always authorizes with Client credentials and always uses GenerateFlowIdentifier. The caller
     * has no way to choose user credentials or to reuse an existing flow identifier for this call.
     */
    override suspend fun signInWithDigitalIdentity(input: SignInWithDigitalIdentityRequest.SignInWithDigitalIdentityInput, intuitBaggage: IntuitBaggage?): SignInWithDigitalIdentityRequest.SignInWithDigitalIdentityResult {
        val request = SignInWithDigitalIdentityRequest(input)
        return graphQLService.request(request, SignInWithDigitalIdentityRequest.SignInWithDigitalIdentityVariables.serializer(), SignInWithDigitalIdentityRequest.SignInWithDigitalIdentityResponse.serializer())
                .header(CLIENT_ID_HEADER_KEY, clientId)
                .intuitBaggageHeader(intuitBaggage)
                .authorization(AuthorizationCredentialType.Client)
                .flowIdentifier(FlowIdentifierType.GenerateFlowIdentifier)
                .riskProfile(RiskProfilerCallingContext.SIO_DIGITAL_IDENTITY)
                .broadcastMetric(apiName = "SignInWithDigitalIdentity")
                .execute()
                .dataAssertNoErrors
                .identityNativeSignInWithDigitalIdentity
    }

    /**
     * The let step calls skipRemediations() on the builder only when skipRemediations is true and
     * otherwise passes the same builder on. It sits before execute, so the option is set before
     * the request is sent. Apart from that, it always uses Client credentials and
     * GenerateFlowIdentifier, like the digital identity call.
     */
    override suspend fun signInWithIdentifiers(input: SignInWithIdentifiersRequest.SignInWithIdentifiersInput, intuitBaggage: IntuitBaggage?, skipRemediations: Boolean): SignInWithIdentifiersRequest.SignInWithIdentifiersResult {
        val request = SignInWithIdentifiersRequest(input)
        return graphQLService.request(request, SignInWithIdentifiersRequest.SignInWithIdentifiersVariables.serializer(), SignInWithIdentifiersRequest.SignInWithIdentifiersResponse.serializer())
                .header(CLIENT_ID_HEADER_KEY, clientId)
                .intuitBaggageHeader(intuitBaggage)
                .flowIdentifier(FlowIdentifierType.GenerateFlowIdentifier)
                .riskProfile(RiskProfilerCallingContext.SIO_IDENTIFIERS)
                .authorization(AuthorizationCredentialType.Client)
                .broadcastMetric(apiName = "SignInWithIdentifiers")
                .let { if (skipRemediations) it.skipRemediations() else it }
                .execute()
                .dataAssertNoErrors
                .identityNativeSignInWithIdentifiers
    }

    /**
     * Two flags shape the request. isFlowStart selects the flow policy: true gives
     * GenerateFlowIdentifier and false gives FlowIdentifierRequired. useClientCredentials selects
     * Client or User. For example, a first attempt with isFlowStart = true and
     * useClientCredentials = true sends Client credentials and asks for a new flow identifier. A
     * later retry with both flags false sends User credentials and requires an existing flow
     * identifier.
     */
    override suspend fun signInWithPassword(input: SignInWithPasswordRequest.SignInWithPasswordInput, useClientCredentials: Boolean, isFlowStart: Boolean, intuitBaggage: IntuitBaggage?): SignInWithPasswordRequest.SignInWithPasswordResult {
        val request = SignInWithPasswordRequest(input)
        return graphQLService.request(request, SignInWithPasswordRequest.SignInWithPasswordVariables.serializer(), SignInWithPasswordRequest.SignInWithPasswordResponse.serializer())
                .header(CLIENT_ID_HEADER_KEY, clientId)
                .intuitBaggageHeader(intuitBaggage)
                .flowIdentifier(if (isFlowStart) FlowIdentifierType.GenerateFlowIdentifier else FlowIdentifierType.FlowIdentifierRequired)
                .riskProfile(RiskProfilerCallingContext.SIO_PASSWORD)
                .authorization(if (useClientCredentials) AuthorizationCredentialType.Client else AuthorizationCredentialType.User)
                .broadcastMetric(apiName = "SignInWithPassword")
                .execute()
                .dataAssertNoErrors
                .identityNativeSignInWithPassword
    }

    /**
     * Always requires an existing flow identifier (FlowIdentifierRequired), so this step is
     * configured to follow an earlier step in the same flow. The caller chooses only between
     * Client and User credentials through useClientCredentials.
     */
    override suspend fun signInWithTimeBasedOneTimePassword(input: SignInWithTimeBasedOneTimePasswordRequest.SignInWithTimeBasedOneTimePasswordInput, useClientCredentials: Boolean, intuitBaggage: IntuitBaggage?): SignInWithTimeBasedOneTimePasswordRequest.SignInWithTimeBasedOneTimePasswordResult {
        val request = SignInWithTimeBasedOneTimePasswordRequest(input)
        return graphQLService.request(request, SignInWithTimeBasedOneTimePasswordRequest.SignInWithTimeBasedOneTimePasswordVariables.serializer(), SignInWithTimeBasedOneTimePasswordRequest.SignInWithTimeBasedOneTimePasswordResponse.serializer())
                .header(CLIENT_ID_HEADER_KEY, clientId)
                .intuitBaggageHeader(intuitBaggage)
                .authorization(if (useClientCredentials) AuthorizationCredentialType.Client else AuthorizationCredentialType.User)
                .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
                .riskProfile(RiskProfilerCallingContext.SIO_TIME_BASED_ONE_TIME_PASSWORD)
                .broadcastMetric(apiName = "SignInWithTimeBasedOneTimePassword")
                .execute()
                .dataAssertNoErrors
                .identityNativeSignInWithTimeBasedOneTimePassword
    }

    /**
     * Uses GenerateFlowIdentifierIfRequired, the same policy as the access-token and
     * verifier-credential calls. The credential type is picked from useClientCredentials in the
     * same way as the password and one-time-password calls.
     */
    override suspend fun signInWithVerifierToken(input: SignInWithVerifierTokenRequest.SignInWithVerifierTokenInput, useClientCredentials: Boolean, intuitBaggage: IntuitBaggage?): SignInWithVerifierTokenRequest.SignInWithVerifierTokenResult {
        val request = SignInWithVerifierTokenRequest(input)
        return graphQLService.request(request, SignInWithVerifierTokenRequest.SignInWithVerifierTokenVariables.serializer(), SignInWithVerifierTokenRequest.SignInWithVerifierTokenResponse.serializer())
                .header(CLIENT_ID_HEADER_KEY, clientId)
                .intuitBaggageHeader(intuitBaggage)
                .flowIdentifier(FlowIdentifierType.GenerateFlowIdentifierIfRequired)
                .authorization(if (useClientCredentials) AuthorizationCredentialType.Client else AuthorizationCredentialType.User)
                .riskProfile(RiskProfilerCallingContext.SIO_VERIFIER_TOKEN)
                .broadcastMetric(apiName = "SignInWithVerifierToken")
                .execute()
                .dataAssertNoErrors
                .identityNativeSignInWithVerifierToken
    }

    /**
     * Header names shared by every request built in this class; changing either one changes the
     * header name on all eight calls at once.
     */
    companion object {
        private const val CLIENT_ID_HEADER_KEY = "intuit_clientid"
        private const val BAGGAGE_HEADER_KEY = "intuit_baggage"
    }
}
