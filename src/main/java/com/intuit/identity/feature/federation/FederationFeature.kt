/*
 * Handles federated sign-in and account linking by passing calls to an OkHttp-backed federation
 * service that is built lazily. For sign-in, the API version in the testing configuration decides
 * which service method runs, and both choices get the same arguments. Account linking is passed
 * straight through.
 */
package com.intuit.identity.feature.federation

import com.intuit.identity.CallContext
import com.intuit.identity.IdentityClient
import com.intuit.identity.IdentityConfiguration
import com.intuit.identity.InitiationContext
import com.intuit.identity.SecurityCategory
import com.intuit.identity.feature.federation.http.FederationService
import com.intuit.identity.feature.federation.http.IdentityProviderTokenResult
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.feature.federation.http.okhttp.OkHttpFederationService
import com.intuit.identity.http.okhttp.OkHttpService
import com.intuit.identity.oauth.OAuthClient

internal class FederationFeature(val httpService: OkHttpService, val oAuthClient: OAuthClient, val identityClient: IdentityClient) {
    /**
     * Built on first access from the three constructor dependencies, and that one instance is
     * reused afterwards.
     */
    val federationService: FederationService by lazy {
        OkHttpFederationService(httpService, oAuthClient, identityClient)
    }

    suspend fun signInWithIdentityProvider(
        intendedSecurityCategory: SecurityCategory,
        partnerIdToken: String,
        scopes: List<String>,
        intuitBaggage: IntuitBaggage,
        initiationContext: InitiationContext,
        intentFeatureName: String,
        callContext: CallContext
    ): IdentityProviderTokenResult {
        // The when picks a function reference, which is then called at once with the argument list
        // below, so both service methods must take these parameters in this order.
        return when(identityClient.authorizationClient.testingConfiguration.federationServiceAPIVersion)  {
            // Only V1 uses signInWithIdentityProvider. Every other version value goes to
            // requestAccessToken.
            IdentityConfiguration.TestingConfiguration.FederationServiceAPIVersion.V1 -> federationService::signInWithIdentityProvider
            else -> federationService::requestAccessToken
        }(intendedSecurityCategory, partnerIdToken, scopes, intuitBaggage, initiationContext, intentFeatureName, callContext)
    }

    suspend fun createAccountLink(
        intuitBaggage: IntuitBaggage,
        federationToken: String,
        intentFeatureName: String
    ) {
        // Nothing is returned, and any exception from the service reaches the caller.
        federationService.createAccountLink(intuitBaggage, federationToken, intentFeatureName)
    }
}
