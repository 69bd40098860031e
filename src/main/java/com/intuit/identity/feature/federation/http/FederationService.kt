/*
 * Declares the suspending federation calls: account link creation, plus two sign-ins from a
 * partner id token that both return an IdentityProviderTokenResult. Every call takes IntuitBaggage
 * and an intent feature name. Being suspend, they must run in a coroutine.
 */
package com.intuit.identity.feature.federation.http

import com.intuit.identity.CallContext
import com.intuit.identity.InitiationContext
import com.intuit.identity.SecurityCategory

/** The federation server: partner id tokens exchanged for sessions, and account links. */
internal interface FederationService {
    /**
     * Returns Unit, so the outcome reaches the caller only as normal completion or a thrown
     * exception.
     */
    suspend fun createAccountLink(intuitBaggage: IntuitBaggage, federationToken: String, intentFeatureName: String)

    /**
     * Its parameters and result type match signInWithIdentityProvider exactly. callContext tells a
     * user-started call from a prefetch.
     */
    suspend fun requestAccessToken(
        intendedSecurityCategory: SecurityCategory,
        partnerIdToken: String,
        scopes: List<String>,
        intuitBaggage: IntuitBaggage,
        initiationContext: InitiationContext,
        intentFeatureName: String,
        callContext: CallContext,
    ): IdentityProviderTokenResult

    suspend fun signInWithIdentityProvider(
        intendedSecurityCategory: SecurityCategory,
        partnerIdToken: String,
        scopes: List<String>,
        intuitBaggage: IntuitBaggage,
        initiationContext: InitiationContext,
        intentFeatureName: String,
        callContext: CallContext,
    ): IdentityProviderTokenResult
}
