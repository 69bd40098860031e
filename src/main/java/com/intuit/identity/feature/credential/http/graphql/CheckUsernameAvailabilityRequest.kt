/*
 * Builds a GraphQL request that asks whether a username is available, optionally limited to some
 * tenants. The constructor arguments are wrapped in an input object, which is wrapped in a
 * variables object, and the query sends them as its single `$input` argument. The response result
 * carries `__typename` plus either an availability flag or an error message.
 */
package com.intuit.identity.feature.credential.http.graphql

import com.intuit.identity.IdentityTenant
import com.intuit.identity.http.graphql.GraphQLQuery
import com.intuit.identity.http.graphql.GraphQLRequest
import kotlinx.serialization.Serializable

internal class CheckUsernameAvailabilityRequest(
    username: String,
    tenantIds: List<IdentityTenant>? = null
) : GraphQLRequest<CheckUsernameAvailabilityRequest.CheckUsernameAvailabilityVariables, CheckUsernameAvailabilityRequest.CheckUsernameAvailabilityResponse> {
    /**
     * Writing `${"$"}` puts a literal dollar sign in the query text, so Kotlin does not read
     * `$input` as a string template.
     */
    override val query = GraphQLQuery<CheckUsernameAvailabilityVariables>(
        query = """
            query (${"$"}input: Identity_DigitalIdentityUsernameAvailableInput!) {
                identityDigitalIdentityUsernameAvailable(input: ${"$"}input) {
                    __typename
                    ... on Identity_CredentialAvailableSuccess {
                        available
                    }
                    ... on Identity_CredentialUnauthorizedError {
                        message
                    }
                    ... on Identity_CredentialInvalidInputError {
                        message
                    }
                }
            }
        """.trimIndent(),
        variables = CheckUsernameAvailabilityVariables(
            CheckUsernameAvailabilityInput(
                username,
                tenantIds?.map { it.namespaceId }
            )
        )
    )

    @Serializable
    data class CheckUsernameAvailabilityVariables(
        val input: CheckUsernameAvailabilityInput
    )

    /**
     * The serialized key names come from these property names, so `tenantId` is the key used even
     * though it holds a list.
     */
    @Serializable
    data class CheckUsernameAvailabilityInput(
        val username: String,
        val tenantId: List<String>?
    )

    /**
     * The property name matches the query's root field, which lets the response JSON key map onto
     * it.
     */
    @Serializable
    data class CheckUsernameAvailabilityResponse(
        val identityDigitalIdentityUsernameAvailable: CredentialAvailableResult
    )
}
