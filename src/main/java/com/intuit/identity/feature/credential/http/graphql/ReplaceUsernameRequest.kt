/*
 * Builds the GraphQL mutation that asks the server to replace a username with the one passed to
 * the constructor. The new username is nested in an input object, which is nested in the variables
 * object. The response deserializes into a wrapper around the mutation's result field.
 */
package com.intuit.identity.feature.credential.http.graphql

import com.intuit.identity.http.graphql.GraphQLQuery
import com.intuit.identity.http.graphql.GraphQLRequest
import kotlinx.serialization.Serializable

/**
 * The constructor parameter is used only to build the variables, and it is not kept as a property.
 */
internal class ReplaceUsernameRequest(newUsername: String) :
    GraphQLRequest<ReplaceUsernameRequest.ReplaceUsernameVariables, ReplaceUsernameRequest.ReplaceUsernameResponse> {
    /**
     * Each outcome selects __typename so callers can tell which result type came back. The five
     * error types also return a message. ${'$'} puts a literal dollar sign into the raw string,
     * where a bare $ would start a Kotlin string template.
     */
    override val query = GraphQLQuery(
        // language=GraphQL
        query = """
        mutation IdentityDigitalIdentityReplaceUsername(${'$'}input: Identity_ReplaceUsernameInput!) {
            identityDigitalIdentityReplaceUsername(input: ${'$'}input) {
                __typename
                ... on Identity_ReplaceUsernameSuccess {
                    __typename
                }
                ... on Identity_CredentialUnauthorizedError {
                    message
                }
                ... on Identity_CredentialInvalidInputError {
                    message
                }
                ... on Identity_DigitalIdentityLockedOutError {
                    message
                }
                 ... on Identity_DigitalIdentityUsernameMatchesExistingError {
                    message
                }
                 ... on Identity_DigitalIdentityUsernameUnavailableError {
                    message
                }
            }
        }""".trimIndent(),
        variables = ReplaceUsernameVariables(
            ReplaceUsernameInput(
                newUsername = newUsername,
            ),
        ),
    )

    /**
     * Serializes as {"input": {...}}, which matches the query's $input argument.
     */
    @Serializable
    data class ReplaceUsernameVariables(
        val input: ReplaceUsernameInput,
    )

    @Serializable
    data class ReplaceUsernameInput(
        val newUsername: String,
    )

    /**
     * The property name must match the mutation's field name in the response data for
     * deserialization to map it.
     */
    @Serializable
    data class ReplaceUsernameResponse(
        val identityDigitalIdentityReplaceUsername: ReplaceUsernamePayload,
    )
}
