/*
 * Declares the sign-up contract. One suspending call takes the user's identifiers, credentials,
 * locale and app context, and returns the new account's username and pseudonym plus an optional
 * authorization code. Most inputs are nullable; only appGroup and assetAlias must be given.
 */
package com.intuit.identity.feature.signup.http

import com.intuit.identity.AssetAlias
import com.intuit.identity.IdentityTenant
import com.intuit.identity.IntuitAppGroup
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.SecurityCategory
import com.intuit.identity.SignUpInitiationContext
import com.intuit.identity.feature.federation.http.IntuitBaggage

interface SignUpService {

    @Throws(IntuitIdentityInternalException::class)
    suspend fun signUp(
        username: String?,
        email: String?,
        phoneNumber: String?,
        password: String?,
        countryCode: String?,
        postalCode: String?,
        appGroup: IntuitAppGroup,
        assetAlias: AssetAlias,
        clientId: String?,
        securityCategory: SecurityCategory?,
        identityTenant: IdentityTenant?,
        riskProfilingHeaders: Map<String, String>?,
        federationToken: String?,
        initiationContext: SignUpInitiationContext?,
        isAutomaticIdentityProviderSignUp: Boolean?,
        intuitBaggage: IntuitBaggage?,
    ): SignUpResponse

    /**
     * username and userIdPseudonym are non-null, so the GraphQL implementation throws instead of
     * building this when either is missing from the reply.
     */
    data class SignUpResponse(
        val username: String,
        val userIdPseudonym: String,
        val authorizationCode: String?
    )

}
