/*
 * Sends one GraphQL email-validation request and maps its result variant into a
 * ValidateEmailResult. Before running, the call is set to client authorization, an email
 * risk-profiling context, a required flow identifier and a named metric.
 */
package com.intuit.identity.feature.profilevalidation.http.graphql

import com.intuit.identity.feature.profilevalidation.ValidateEmailResult
import com.intuit.identity.feature.profilevalidation.http.ProfileValidationService
import com.intuit.identity.http.graphql.GraphQLService
import com.intuit.identity.http.interceptors.authorization.AuthorizationCredentialType
import com.intuit.identity.http.interceptors.flowidentifier.FlowIdentifierType
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext
import com.intuit.spc.authorization.handshake.internal.http.responses.validate.EmailStatusType

internal class GraphQLProfileValidationService(
    private val graphQLService: GraphQLService
) : ProfileValidationService {

    override suspend fun validateEmail(email: String): ValidateEmailResult {
        val request = ValidateEmailRequest(email)

        // The two serializers encode this request's variables and decode its response body.
        val call = graphQLService.request(
            request,
            ValidateEmailRequest.ValidateEmailVariables.serializer(),
            ValidateEmailRequest.ValidateEmailResponse.serializer()
        )
            .authorization(AuthorizationCredentialType.Client)
            .riskProfile(RiskProfilerCallingContext.PROFILE_VALIDATION_EMAIL)
            .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
            .broadcastMetric("ValidateEmail")

        val response = call.execute()
        // Because this when is the return value, it must cover every result variant, so each
        // variant maps to exactly one EmailStatusType.
        return when (val result = response.dataAssertNoErrors.identityValidateEmail) {
            is ValidateEmailRequest.ValidateEmailResult.ValidateEmailSuccess -> {
                // Success carries no suggestion, so suggestedEmail is always null here.
                ValidateEmailResult(EmailStatusType.VALID, null)
            }
            is ValidateEmailRequest.ValidateEmailResult.ValidateEmailError -> {
                // Error and warning differ only in status; both forward the result's
                // suggestedEmail.
                ValidateEmailResult(EmailStatusType.ERROR, result.suggestedEmail)
            }
            is ValidateEmailRequest.ValidateEmailResult.ValidateEmailWarning -> {
                ValidateEmailResult(EmailStatusType.WARNING, result.suggestedEmail)
            }
        }
    }
}
