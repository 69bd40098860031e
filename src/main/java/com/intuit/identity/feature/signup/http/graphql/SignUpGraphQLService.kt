/*
 * Implements sign-up over GraphQL. The call's arguments are flattened into a SignUpRequest and
 * sent through the shared GraphQLService with client credentials, and the reply is reduced to a
 * SignUpService.SignUpResponse. The test-account flag comes from the injected testing
 * configuration, not from the caller, so every request from one instance carries the same value.
 */
package com.intuit.identity.feature.signup.http.graphql

import com.intuit.identity.AssetAlias
import com.intuit.identity.IdentityConfiguration
import com.intuit.identity.IdentityTenant
import com.intuit.identity.IntuitAppGroup
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.SecurityCategory
import com.intuit.identity.SignUpInitiationContext
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.feature.signup.http.SignUpService
import com.intuit.identity.http.graphql.GraphQLService
import com.intuit.identity.http.interceptors.authorization.AuthorizationCredentialType
import com.intuit.identity.http.interceptors.flowidentifier.FlowIdentifierType

internal class SignUpGraphQLService(
    private val graphQLService: GraphQLService,
    private val testingConfiguration: IdentityConfiguration.TestingConfiguration
) : SignUpService {

    @Throws(IntuitIdentityInternalException::class)
    override suspend fun signUp(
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
        intuitBaggage: IntuitBaggage?
    ): SignUpService.SignUpResponse {

        // Typed inputs are sent as their text or value strings. A null clientId becomes an empty
        // string and null risk headers become an empty map, while the other nullable fields pass
        // through as null.
        val signUpRequest = SignUpRequest(
            username = username,
            email = email,
            phoneNumber = phoneNumber,
            password = password,
            countryCode = countryCode,
            postalCode = postalCode,
            assetAlias = assetAlias.value,
            clientId = clientId.orEmpty(),
            securityCategory = securityCategory?.text,
            identityTenant = identityTenant,
            appGroup = appGroup.text,
            riskProfilingHeaders = riskProfilingHeaders.orEmpty(),
            isTestAccount = testingConfiguration.createTestAccounts,
            federationToken = federationToken,
            initiationContext = initiationContext,
            isAutomaticIdentityProviderSignUp = isAutomaticIdentityProviderSignUp,
        )

        // The request is authorized with client credentials, carries the caller's baggage header
        // and a newly generated flow identifier, and reports a metric named SignUp. Its data is
        // then read through dataAssertNoErrors.
        val response = graphQLService
            .request(
                signUpRequest,
                SignUpRequest.SignUpVariables.serializer(),
                SignUpRequest.SignUpResponse.serializer()
            )
            .authorization(
                credentialType = AuthorizationCredentialType.Client
            )
            .intuitBaggageHeader(intuitBaggage)
            .flowIdentifier(FlowIdentifierType.GenerateFlowIdentifier)
            .broadcastMetric("SignUp")
            .execute()
            .dataAssertNoErrors

        // The reply is rejected with IntuitIdentityInternalException if digitalIdentityInfo is
        // absent or its username or pseudonymId is null, because SignUpResponse requires both
        // values; the authorization code may still be null.
        return if (response.personAccountAndDigitalIdentity.digitalIdentityInfo?.username == null ||
            response.personAccountAndDigitalIdentity.digitalIdentityInfo?.pseudonymId == null) {
            throw IntuitIdentityInternalException(message = "Username or pseudonymId is null")
        } else {
            // These !! assertions cannot fail, because the condition above has already checked
            // both fields for null.
            return SignUpService.SignUpResponse(
                username = response.personAccountAndDigitalIdentity.digitalIdentityInfo?.username!!,
                userIdPseudonym = response.personAccountAndDigitalIdentity.digitalIdentityInfo?.pseudonymId!!,
                authorizationCode = response.personAccountAndDigitalIdentity.oAuthInfo?.authorizationCode
            )
        }
    }

}
